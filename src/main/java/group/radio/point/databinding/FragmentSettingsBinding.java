/*
 * Binds the fragment_settings layout. inflate builds the tree, and bind resolves seven direct
 * views by id: the rate button, the content container and scroll view, the title and subtitle
 * texts, and the version row and its text. It also wraps each of six included rows (contact us,
 * privacy, signal, sleep timer, support, terms) in a nested SettingsItemLayoutBinding, so callers
 * reach a row's inner views through that object. The root, the seven views and the six nested
 * bindings reach the private constructor only when every id is found. The first absent id ends
 * bind with a NullPointerException naming it.
 */
package group.radio.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import group.radio.point.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnRateUs;

  /**
   * Holds the nested binding built over the view under R.id.contact_us_include, not the view
   * itself; its members are those of SettingsItemLayoutBinding.
   */
  @NonNull
  public final SettingsItemLayoutBinding contactUsInclude;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * Like contactUsInclude, each Include field wraps one included row. All six share a type, so
   * they differ only by the id each was looked up under.
   */
  @NonNull
  public final SettingsItemLayoutBinding privacyInclude;

  @NonNull
  public final SettingsItemLayoutBinding signalInclude;

  @NonNull
  public final SettingsItemLayoutBinding sleepTimerInclude;

  @NonNull
  public final SettingsItemLayoutBinding supportInclude;

  @NonNull
  public final SettingsItemLayoutBinding termsInclude;

  @NonNull
  public final MaterialTextView txtSubtitle;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final MaterialTextView versionTxt;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnRateUs, @NonNull SettingsItemLayoutBinding contactUsInclude,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView contentScroll,
      @NonNull SettingsItemLayoutBinding privacyInclude,
      @NonNull SettingsItemLayoutBinding signalInclude,
      @NonNull SettingsItemLayoutBinding sleepTimerInclude,
      @NonNull SettingsItemLayoutBinding supportInclude,
      @NonNull SettingsItemLayoutBinding termsInclude, @NonNull MaterialTextView txtSubtitle,
      @NonNull MaterialTextView txtTitle, @NonNull LinearLayout versionLayout,
      @NonNull MaterialTextView versionTxt) {
    this.rootView = rootView;
    this.btnRateUs = btnRateUs;
    this.contactUsInclude = contactUsInclude;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.privacyInclude = privacyInclude;
    this.signalInclude = signalInclude;
    this.sleepTimerInclude = sleepTimerInclude;
    this.supportInclude = supportInclude;
    this.termsInclude = termsInclude;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.versionLayout = versionLayout;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root, not parent; parent, if given, only
    // shapes layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_rate_us;
      MaterialTextView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.contact_us_include;
      // An included row is looked up as a plain View, since its type comes from the included
      // layout; the null check comes first so the nested bind below receives only a found view.
      View contactUsInclude = ViewBindings.findChildViewById(rootView, id);
      if (contactUsInclude == null) {
        break missingId;
      }
      // The local View is used only to build this binding; the constructor receives the binding,
      // not the view.
      SettingsItemLayoutBinding binding_contactUsInclude = SettingsItemLayoutBinding.bind(contactUsInclude);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.privacy_include;
      View privacyInclude = ViewBindings.findChildViewById(rootView, id);
      if (privacyInclude == null) {
        break missingId;
      }
      SettingsItemLayoutBinding binding_privacyInclude = SettingsItemLayoutBinding.bind(privacyInclude);

      id = R.id.signal_include;
      View signalInclude = ViewBindings.findChildViewById(rootView, id);
      if (signalInclude == null) {
        break missingId;
      }
      // Same pattern as the other includes: check the found view, then wrap it at once, before the
      // next id is searched.
      SettingsItemLayoutBinding binding_signalInclude = SettingsItemLayoutBinding.bind(signalInclude);

      id = R.id.sleep_timer_include;
      View sleepTimerInclude = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerInclude == null) {
        break missingId;
      }
      SettingsItemLayoutBinding binding_sleepTimerInclude = SettingsItemLayoutBinding.bind(sleepTimerInclude);

      id = R.id.support_include;
      View supportInclude = ViewBindings.findChildViewById(rootView, id);
      if (supportInclude == null) {
        break missingId;
      }
      SettingsItemLayoutBinding binding_supportInclude = SettingsItemLayoutBinding.bind(supportInclude);

      id = R.id.terms_include;
      View termsInclude = ViewBindings.findChildViewById(rootView, id);
      if (termsInclude == null) {
        break missingId;
      }
      SettingsItemLayoutBinding binding_termsInclude = SettingsItemLayoutBinding.bind(termsInclude);

      id = R.id.txt_subtitle;
      MaterialTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_txt;
      MaterialTextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The six nested bindings share one type, so a swapped argument would compile yet attach,
      // for example, the privacy row's binding to termsInclude.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnRateUs,
          binding_contactUsInclude, contentLayout, contentScroll, binding_privacyInclude,
          binding_signalInclude, binding_sleepTimerInclude, binding_supportInclude,
          binding_termsInclude, txtSubtitle, txtTitle, versionLayout, versionTxt);
    }
    // If every view through content_scroll is found but privacy_include is absent, id here is
    // R.id.privacy_include and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
