/*
 * Binds the fragment_favorites layout to typed fields. The inflate methods build the view tree,
 * then bind looks up the list, the empty-state animation, the empty-state container and the title
 * text by id, and hands them with the root to the private constructor. A binding is built only
 * when all four views are found. Otherwise bind throws a NullPointerException naming the first
 * absent id, so a layout edit that drops or renames one of these ids fails at bind time.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView ListViewFavorites;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final MaterialTextView textViewFavorites;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView ListViewFavorites, @NonNull LottieAnimationView emptyAnimation,
      @NonNull LinearLayout emptyLayout, @NonNull MaterialTextView textViewFavorites) {
    this.rootView = rootView;
    this.ListViewFavorites = ListViewFavorites;
    this.emptyAnimation = emptyAnimation;
    this.emptyLayout = emptyLayout;
    this.textViewFavorites = textViewFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent; parent
    // only supplies layout params, and attaching is done by hand below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before searching, so at a break id still holds the id that failed; when
    // several views are absent, this order decides which one is reported.
    missingId: {
      id = R.id.ListViewFavorites;
      ListView ListViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ListViewFavorites == null) {
        break missingId;
      }

      id = R.id.empty_animation;
      LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.textViewFavorites;
      MaterialTextView textViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavorites == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, ListViewFavorites,
          emptyAnimation, emptyLayout, textViewFavorites);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
