/*
 * Holds typed references to the LinearLayout root of the list_item_favorites layout and to the
 * seven child views callers need, so they read fields instead of looking views up by id. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child by id in a
 * fixed order and either returns a fully filled binding or throws, naming the first id it could
 * not find. Every field is final and is set once by the private constructor, which only bind
 * calls.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class ListItemFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView TextCountry;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imageFlagMIN;

  @NonNull
  public final LinearLayout linearLayoutFavorites;

  @NonNull
  public final MaterialTextView textFR;

  @NonNull
  public final MaterialTextView textName;

  private ListItemFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView TextCountry, @NonNull ImageView btnPlay,
      @NonNull ImageView btnRemove, @NonNull ImageView imageFlagMIN,
      @NonNull LinearLayout linearLayoutFavorites, @NonNull MaterialTextView textFR,
      @NonNull MaterialTextView textName) {
    this.rootView = rootView;
    this.TextCountry = TextCountry;
    this.btnPlay = btnPlay;
    this.btnRemove = btnRemove;
    this.imageFlagMIN = imageFlagMIN;
    this.linearLayoutFavorites = linearLayoutFavorites;
    this.textFR = textFR;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. Passing the
    // parent still lets the inflater build layout params for the root. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if btn_play is absent, TextCountry has already been found, id holds
    // R.id.btn_play, and the later lookups never run. Reaching the return means all seven lookups
    // succeeded.
    missingId: {
      id = R.id.TextCountry;
      MaterialTextView TextCountry = ViewBindings.findChildViewById(rootView, id);
      if (TextCountry == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imageFlagMIN;
      ImageView imageFlagMIN = ViewBindings.findChildViewById(rootView, id);
      if (imageFlagMIN == null) {
        break missingId;
      }

      id = R.id.linearLayoutFavorites;
      LinearLayout linearLayoutFavorites = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFavorites == null) {
        break missingId;
      }

      id = R.id.textFR;
      MaterialTextView textFR = ViewBindings.findChildViewById(rootView, id);
      if (textFR == null) {
        break missingId;
      }

      id = R.id.textName;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ListItemFavoritesBinding((LinearLayout) rootView, TextCountry, btnPlay, btnRemove,
          imageFlagMIN, linearLayoutFavorites, textFR, textName);
    }
    // getResourceName turns the numeric id into its resource name for the message. The exception
    // type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
