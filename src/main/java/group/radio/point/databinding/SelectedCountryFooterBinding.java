/*
 * Wraps the selected_country_footer layout, whose LinearLayout root is the only view exposed.
 * inflate builds it and calls bind, which checks the root for null and casts it; no child lookup
 * happens.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class SelectedCountryFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SelectedCountryFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCountryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedCountryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_country_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCountryFooterBinding bind(@NonNull View rootView) {
    // This explicit check runs despite the annotation: a null root throws NullPointerException
    // with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SelectedCountryFooterBinding((LinearLayout) rootView);
  }
}
