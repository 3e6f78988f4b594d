/*
 * Binds the settings_item_layout layout: a MaterialCardView root with text views, images, two
 * LinearLayouts and an included sleep-timer section. The included section is exposed as a nested
 * SleepTimerPickerBinding rather than as a raw view. inflate builds the tree and calls bind, which
 * looks up each child in a fixed order. Partway through, bind hands the included view to
 * SleepTimerPickerBinding.bind, so a failure inside that section surfaces from the nested call.
 * The result is an immutable binding whose fields give callers direct access to every named view,
 * including those of the included picker.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class SettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView amToggleBtn;

  @NonNull
  public final ImageView chevronImg;

  @NonNull
  public final MaterialTextView endTxt;

  @NonNull
  public final MaterialTextView fmToggleBtn;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * This is a binding, not a view. Its getRoot returns the included LinearLayout, and its fields
   * give that section's buttons and TimePicker.
   */
  @NonNull
  public final SleepTimerPickerBinding timePickerInclude;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout toggleLayout;

  private SettingsItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView amToggleBtn, @NonNull ImageView chevronImg,
      @NonNull MaterialTextView endTxt, @NonNull MaterialTextView fmToggleBtn,
      @NonNull ImageView iconImg, @NonNull LinearLayout itemLayout,
      @NonNull SleepTimerPickerBinding timePickerInclude, @NonNull MaterialTextView title,
      @NonNull LinearLayout toggleLayout) {
    this.rootView = rootView;
    this.amToggleBtn = amToggleBtn;
    this.chevronImg = chevronImg;
    this.endTxt = endTxt;
    this.fmToggleBtn = fmToggleBtn;
    this.iconImg = iconImg;
    this.itemLayout = itemLayout;
    this.timePickerInclude = timePickerInclude;
    this.title = title;
    this.toggleLayout = toggleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card root is added to parent by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is am_toggle_btn, chevron_img, end_txt, fm_toggle_btn, icon_img,
    // item_layout, time_picker_include, title, toggle_layout. The first absent id in that order is
    // reported.
    missingId: {
      id = R.id.am_toggle_btn;
      MaterialTextView amToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (amToggleBtn == null) {
        break missingId;
      }

      id = R.id.chevron_img;
      ImageView chevronImg = ViewBindings.findChildViewById(rootView, id);
      if (chevronImg == null) {
        break missingId;
      }

      id = R.id.end_txt;
      MaterialTextView endTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTxt == null) {
        break missingId;
      }

      id = R.id.fm_toggle_btn;
      MaterialTextView fmToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (fmToggleBtn == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.time_picker_include;
      // The include is first found as a plain View, because its type is only checked when the
      // nested bind casts it to LinearLayout.
      View timePickerInclude = ViewBindings.findChildViewById(rootView, id);
      if (timePickerInclude == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a child of the included
      // layout, such as btn_cancel, or a ClassCastException. Because it runs before the title and
      // toggle_layout lookups, a fault in the include is reported ahead of a missing title.
      SleepTimerPickerBinding binding_timePickerInclude = SleepTimerPickerBinding.bind(timePickerInclude);

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      // The root cast to MaterialCardView runs last, after every child and the nested binding are
      // resolved.
      return new SettingsItemLayoutBinding((MaterialCardView) rootView, amToggleBtn, chevronImg,
          endTxt, fmToggleBtn, iconImg, itemLayout, binding_timePickerInclude, title, toggleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
