/*
 * Binds one list_item_country row. inflate creates the row, and bind resolves the flag image, the
 * name text, the checkbox image, the divider, the header card and the header text by id. The root
 * LinearLayout itself fills the linearLayoutCountry field rather than being looked up, so rootView
 * and linearLayoutCountry refer to the same object. A binding exists only when all six looked-up
 * views are found; otherwise bind throws a NullPointerException naming the first absent id.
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

public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CountryFlag;

  @NonNull
  public final MaterialTextView CountryName;

  @NonNull
  public final ImageView countryCheckbox;

  /**
   * Held as a plain View, so any widget type under the id divider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final MaterialTextView headerTxt;

  /**
   * Same object as rootView; bind fills it from the root instead of a lookup.
   */
  @NonNull
  public final LinearLayout linearLayoutCountry;

  private ListItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView CountryFlag,
      @NonNull MaterialTextView CountryName, @NonNull ImageView countryCheckbox,
      @NonNull View divider, @NonNull MaterialCardView headerCard, @NonNull MaterialTextView headerTxt,
      @NonNull LinearLayout linearLayoutCountry) {
    this.rootView = rootView;
    this.CountryFlag = CountryFlag;
    this.CountryName = CountryName;
    this.countryCheckbox = countryCheckbox;
    this.divider = divider;
    this.headerCard = headerCard;
    this.headerTxt = headerTxt;
    this.linearLayoutCountry = linearLayoutCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row itself; parent only shapes its layout params,
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id at the view that was not found.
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

      id = R.id.header_card;
      // Declared as MaterialCardView, so the element under header_card must be that type or the
      // assignment's cast throws ClassCastException.
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.header_txt;
      MaterialTextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      // Taken from the root by cast instead of searched for, since the lookups here only cover
      // views below rootView; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout linearLayoutCountry = (LinearLayout) rootView;

      // The first argument and linearLayoutCountry are both the same cast of rootView.
      return new ListItemCountryBinding((LinearLayout) rootView, CountryFlag, CountryName,
          countryCheckbox, divider, headerCard, headerTxt, linearLayoutCountry);
    }
    // For example, if every view through divider is found but header_card is absent, id is
    // R.id.header_card and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
