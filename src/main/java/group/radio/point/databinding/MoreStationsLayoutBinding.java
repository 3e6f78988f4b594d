/*
 * Binds the more_stations_layout layout: a ConstraintLayout root with a LinearLayout,
 * sheet_items_layout, and a MaterialTextView, txt_title. inflate builds the tree and delegates to
 * bind, which looks up both children and returns an immutable binding. If a child is missing, bind
 * throws an exception naming the first one it failed to find.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

/**
 * @noinspection ALL
 */
public final class MoreStationsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a container reference. The binding exposes it but adds no children to it.
   */
  @NonNull
  public final LinearLayout sheetItemsLayout;

  @NonNull
  public final MaterialTextView txtTitle;

  private MoreStationsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sheetItemsLayout, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.sheetItemsLayout = sheetItemsLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreStationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreStationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.more_stations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreStationsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // sheet_items_layout is checked before txt_title, so if both are absent the message names
      // sheet_items_layout.
      id = R.id.sheet_items_layout;
      LinearLayout sheetItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemsLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new MoreStationsLayoutBinding((ConstraintLayout) rootView, sheetItemsLayout, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
