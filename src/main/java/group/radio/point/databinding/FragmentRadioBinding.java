/*
 * Binds the fragment_radio layout. The inflate methods build the view tree, and bind resolves
 * twenty child views by id, from the flag image and country name through the play button, progress
 * bar, seek bar and the custom RulerView, then passes them with the root to the private
 * constructor. Lookups run in a fixed order and stop at the first absent view, so a binding exists
 * only when all twenty are found, and a missing id surfaces as a NullPointerException naming it.
 * Every field is final and public, so callers read views directly and the references never change
 * after construction.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;
import group.radio.point.ui.custom.RulerView;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Top element of fragment_radio; bind casts it to ConstraintLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView FlagIMG;

  @NonNull
  public final MaterialTextView NameCountry;

  @NonNull
  public final ImageView chevronIcon;

  /**
   * Typed as LinearLayout, because that is what the lookup under R.id.frameLayout assigns it to.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView imageFavorites;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutCountry;

  /**
   * A second ConstraintLayout, found among the root's descendants under R.id.main_content, so it
   * is a view other than rootView.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final MaterialTextView moreStationsBtn;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView textNameSTR;

  @NonNull
  public final MaterialTextView textViewId;

  /**
   * Custom view type from group.radio.point.ui.custom, checked for presence like the platform
   * widgets.
   */
  @NonNull
  public final RulerView viewRuler;

  private FragmentRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView FlagIMG,
      @NonNull MaterialTextView NameCountry, @NonNull ImageView chevronIcon,
      @NonNull LinearLayout frameLayout, @NonNull ImageView imageFavorites,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayoutCountry, @NonNull ConstraintLayout mainContent,
      @NonNull MaterialTextView moreStationsBtn, @NonNull ImageButton play,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull MaterialTextView subtitleTxt, @NonNull MaterialTextView textNameSTR,
      @NonNull MaterialTextView textViewId, @NonNull RulerView viewRuler) {
    this.rootView = rootView;
    this.FlagIMG = FlagIMG;
    this.NameCountry = NameCountry;
    this.chevronIcon = chevronIcon;
    this.frameLayout = frameLayout;
    this.imageFavorites = imageFavorites;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutCountry = linearLayoutCountry;
    this.mainContent = mainContent;
    this.moreStationsBtn = moreStationsBtn;
    this.play = play;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.subtitleTxt = subtitleTxt;
    this.textNameSTR = textNameSTR;
    this.textViewId = textViewId;
    this.viewRuler = viewRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout root, not parent; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.FlagIMG;
      // findChildViewById is generic, so the declared type is enforced by a cast at this
      // assignment. A view of another type under this id throws ClassCastException instead of
      // reaching the missing-id report.
      ImageView FlagIMG = ViewBindings.findChildViewById(rootView, id);
      if (FlagIMG == null) {
        break missingId;
      }

      id = R.id.NameCountry;
      MaterialTextView NameCountry = ViewBindings.findChildViewById(rootView, id);
      if (NameCountry == null) {
        break missingId;
      }

      // Field names follow the ids, with underscores folded into camel case, so chevron_icon is
      // held as chevronIcon, while ids already in mixed case, like FlagIMG, keep their spelling.
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageFavorites;
      ImageView imageFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorites == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCountry;
      LinearLayout linearLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCountry == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.more_stations_btn;
      MaterialTextView moreStationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreStationsBtn == null) {
        break missingId;
      }

      id = R.id.play;
      // The element with id play must be an ImageButton or a subclass, or the assignment's cast
      // fails.
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitle_txt;
      MaterialTextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.textNameSTR;
      MaterialTextView textNameSTR = ViewBindings.findChildViewById(rootView, id);
      if (textNameSTR == null) {
        break missingId;
      }

      id = R.id.textViewId;
      MaterialTextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.viewRuler;
      // Last check; past it every local above is non-null, which the constructor's @NonNull
      // parameters expect.
      RulerView viewRuler = ViewBindings.findChildViewById(rootView, id);
      if (viewRuler == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the ImageViews imageLeft, imageRight and imageView7, so swapping two would still
      // compile but bind the wrong view.
      return new FragmentRadioBinding((ConstraintLayout) rootView, FlagIMG, NameCountry, chevronIcon,
          frameLayout, imageFavorites, imageLeft, imageRight, imageView7, imageView8, linearLayout8,
          linearLayoutCountry, mainContent, moreStationsBtn, play, progressBar, seekBar, subtitleTxt,
          textNameSTR, textViewId, viewRuler);
    }
    // id holds the value set just before the failed lookup; for example, if every view through
    // progress_bar is found but seek_bar is absent, this resolves R.id.seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
