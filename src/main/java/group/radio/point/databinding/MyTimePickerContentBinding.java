/*
 * Binds the my_time_picker_content layout: a ConstraintLayout root holding two Buttons, close and
 * save, and three NumberPickers for hours, minutes and seconds, each paired with its own
 * LinearLayout container. inflate builds the tree and hands it to bind, which looks up all eight
 * children in a fixed order. bind returns an immutable binding only if every lookup succeeds, and
 * otherwise throws an exception naming the first missing id. Callers reach each picker and its
 * container through separate fields.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class MyTimePickerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final NumberPicker hours;

  /**
   * This is looked up by its own id, independent of hours. The binding does not check that the
   * picker sits inside this container.
   */
  @NonNull
  public final LinearLayout hoursContainer;

  @NonNull
  public final NumberPicker minutes;

  @NonNull
  public final LinearLayout minutesContainer;

  @NonNull
  public final Button save;

  @NonNull
  public final NumberPicker seconds;

  @NonNull
  public final LinearLayout secondsContainer;

  private MyTimePickerContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button close,
      @NonNull NumberPicker hours, @NonNull LinearLayout hoursContainer,
      @NonNull NumberPicker minutes, @NonNull LinearLayout minutesContainer, @NonNull Button save,
      @NonNull NumberPicker seconds, @NonNull LinearLayout secondsContainer) {
    this.rootView = rootView;
    this.close = close;
    this.hours = hours;
    this.hoursContainer = hoursContainer;
    this.minutes = minutes;
    this.minutesContainer = minutesContainer;
    this.save = save;
    this.seconds = seconds;
    this.secondsContainer = secondsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTimePickerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTimePickerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added to parent by hand, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.my_time_picker_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTimePickerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The check order is close, hours, hours_container, minutes, minutes_container, save, seconds,
    // seconds_container. For example, if both minutes and seconds are missing, the exception names
    // minutes, because it is checked first.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hours;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so
      // none of these ids may belong to the root.
      NumberPicker hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hours_container;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursContainer == null) {
        break missingId;
      }

      id = R.id.minutes;
      NumberPicker minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutes_container;
      LinearLayout minutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (minutesContainer == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.seconds_container;
      LinearLayout secondsContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondsContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, but only after all eight
      // lookups have passed.
      return new MyTimePickerContentBinding((ConstraintLayout) rootView, close, hours,
          hoursContainer, minutes, minutesContainer, save, seconds, secondsContainer);
    }
    // The message carries the full resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
