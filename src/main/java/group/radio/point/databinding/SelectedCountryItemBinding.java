/*
 * Binds the selected_country_item layout, whose LinearLayout root holds a flag ImageView, a name
 * MaterialTextView, a checkbox ImageView, a divider View and a content LinearLayout. inflate
 * builds the tree and passes it to bind. bind finds the five children in a fixed order and takes
 * the sixth field straight from the root, then returns an immutable binding. A missing child makes
 * bind throw an exception naming its id.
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
public final class SelectedCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CountryFlag;

  @NonNull
  public final MaterialTextView CountryName;

  @NonNull
  public final ImageView countryCheckbox;

  /**
   * This field is typed as a plain View, so the divider can be any view class without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemContentLayout;

  /**
   * This field holds the same object as rootView, because bind fills it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout linearLayoutCountry;

  private SelectedCountryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView CountryFlag,
      @NonNull MaterialTextView CountryName, @NonNull ImageView countryCheckbox,
      @NonNull View divider, @NonNull LinearLayout itemContentLayout,
      @NonNull LinearLayout linearLayoutCountry) {
    this.rootView = rootView;
    this.CountryFlag = CountryFlag;
    this.CountryName = CountryName;
    this.countryCheckbox = countryCheckbox;
    this.divider = divider;
    this.itemContentLayout = itemContentLayout;
    this.linearLayoutCountry = linearLayoutCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params unless attachToParent is true. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.selected_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCountryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is CountryFlag, CountryName, country_checkbox, divider,
    // item_content_layout. For example, if the flag and the divider are both missing, the message
    // names CountryFlag.
    missingId: {
      id = R.id.CountryFlag;
      ImageView CountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (CountryFlag == null) {
        break missingId;
      }

      id = R.id.CountryName;
      MaterialTextView CountryName = ViewBindings.findChildViewById(rootView, id);
      if (CountryName == null) {
        break missingId;
      }

      id = R.id.country_checkbox;
      ImageView countryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (countryCheckbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_content_layout;
      LinearLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this view is taken from rootView
      // itself. No lookup can fail for it, and the cast matches the one on the next line.
      LinearLayout linearLayoutCountry = (LinearLayout) rootView;

      return new SelectedCountryItemBinding((LinearLayout) rootView, CountryFlag, CountryName,
          countryCheckbox, divider, itemContentLayout, linearLayoutCountry);
    }
    // Only the five looked-up ids can reach this point, because the root-derived field never
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
