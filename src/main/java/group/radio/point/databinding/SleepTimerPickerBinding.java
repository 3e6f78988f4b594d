/*
 * Binds the sleep_timer_picker layout: a LinearLayout root holding two action MaterialTextViews,
 * btn_cancel and btn_start, four MaterialTextViews named first_min to fourth_min, and a
 * TimePicker. inflate builds the tree and hands it to bind. SettingsItemLayoutBinding.bind also
 * calls bind on the copy of this layout included there. bind looks up all seven children in a
 * fixed order and returns an immutable binding, or throws an exception naming the first id it
 * cannot find.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class SleepTimerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnStart;

  @NonNull
  public final MaterialTextView firstMin;

  @NonNull
  public final MaterialTextView fourthMin;

  @NonNull
  public final MaterialTextView secondMin;

  @NonNull
  public final MaterialTextView thirdMin;

  /**
   * This is the only non-text child. Its value and listeners are left to callers; the binding only
   * holds the reference.
   */
  @NonNull
  public final TimePicker timePicker;

  private SleepTimerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnStart,
      @NonNull MaterialTextView firstMin, @NonNull MaterialTextView fourthMin,
      @NonNull MaterialTextView secondMin, @NonNull MaterialTextView thirdMin,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.firstMin = firstMin;
    this.fourthMin = fourthMin;
    this.secondMin = secondMin;
    this.thirdMin = thirdMin;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepTimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since the view is added to it directly.
    View root = inflater.inflate(R.layout.sleep_timer_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTimerPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The check order is btn_cancel, btn_start, first_min, fourth_min, second_min, third_min,
    // time_picker. For example, if second_min and time_picker are both absent, the message names
    // second_min.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView only. When called from the settings layout,
      // rootView is the included view, so these ids are resolved within that section.
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.first_min;
      MaterialTextView firstMin = ViewBindings.findChildViewById(rootView, id);
      if (firstMin == null) {
        break missingId;
      }

      id = R.id.fourth_min;
      MaterialTextView fourthMin = ViewBindings.findChildViewById(rootView, id);
      if (fourthMin == null) {
        break missingId;
      }

      id = R.id.second_min;
      MaterialTextView secondMin = ViewBindings.findChildViewById(rootView, id);
      if (secondMin == null) {
        break missingId;
      }

      id = R.id.third_min;
      MaterialTextView thirdMin = ViewBindings.findChildViewById(rootView, id);
      if (thirdMin == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven children
      // have been found.
      return new SleepTimerPickerBinding((LinearLayout) rootView, btnCancel, btnStart, firstMin,
          fourthMin, secondMin, thirdMin, timePicker);
    }
    // When this is reached through SettingsItemLayoutBinding, the message names an id from this
    // layout, not from the settings layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
