/*
 * Binds the settings screen inflated from fragment_settings2: a page title, a version label, a
 * nested back-button section, and eleven menu rows. Each row is a LinearLayout with an icon, and
 * most rows also have a divider View. inflate creates the tree detached and passes it to bind.
 * bind checks thirty-four child IDs one after another and constructs the binding only if each one
 * is found. The section under bl is wrapped by BackButtonBinding.bind during the same pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FragmentSettingsBinding {
  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final ImageView aboutUsIcon;

  /**
   * Divider fields are plain View, so only View methods are available on them; nine of the eleven
   * rows have one, and country and notifications have none.
   */
  @NonNull
  public final View aboutUsLine;

  /**
   * Holds the nested binding returned by BackButtonBinding.bind for the view with ID bl, not that
   * view itself; no separate field keeps the bl view.
   */
  @NonNull
  public final BackButtonBinding blSection;

  @NonNull
  public final LinearLayout changePassword;

  @NonNull
  public final ImageView changePasswordIcon;

  @NonNull
  public final View changePasswordLine;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final ImageView contactUsIcon;

  @NonNull
  public final View contactUsLine;

  @NonNull
  public final LinearLayout cookiePolicies;

  @NonNull
  public final ImageView cookiePoliciesIcon;

  @NonNull
  public final View cookiePoliciesLine;

  @NonNull
  public final LinearLayout country;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final LinearLayout deliveryPolicy;

  @NonNull
  public final ImageView deliveryPolicyIcon;

  @NonNull
  public final View deliveryPolicyLine;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final View moreLine;

  @NonNull
  public final LinearLayout myProfile;

  @NonNull
  public final ImageView myProfileIcon;

  @NonNull
  public final View myProfileLine;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final ImageView notificationsIcon;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final View privacyPolicyLine;

  @NonNull
  public final LinearLayout termsAndPolicy;

  @NonNull
  public final ImageView termsAndPolicyIcon;

  @NonNull
  public final View termsAndPolicyLine;

  @NonNull
  public final TextView version;

  /**
   * The constructor is private, so bind is the only path to an instance, and bind's null checks
   * cover every view it looks up before any field is set.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull ImageView aboutUsIcon, @NonNull View aboutUsLine,
      @NonNull BackButtonBinding blSection, @NonNull LinearLayout changePassword,
      @NonNull ImageView changePasswordIcon, @NonNull View changePasswordLine,
      @NonNull LinearLayout contactUs, @NonNull ImageView contactUsIcon,
      @NonNull View contactUsLine, @NonNull LinearLayout cookiePolicies,
      @NonNull ImageView cookiePoliciesIcon, @NonNull View cookiePoliciesLine,
      @NonNull LinearLayout country, @NonNull ImageView countryIcon,
      @NonNull LinearLayout deliveryPolicy, @NonNull ImageView deliveryPolicyIcon,
      @NonNull View deliveryPolicyLine, @NonNull LinearLayout moreLayout,
      @NonNull ImageView moreIcon, @NonNull View moreLine, @NonNull LinearLayout myProfile,
      @NonNull ImageView myProfileIcon, @NonNull View myProfileLine,
      @NonNull LinearLayout notifications, @NonNull ImageView notificationsIcon,
      @NonNull TextView pageTitle, @NonNull LinearLayout privacyPolicy,
      @NonNull ImageView privacyPolicyIcon, @NonNull View privacyPolicyLine,
      @NonNull LinearLayout termsAndPolicy, @NonNull ImageView termsAndPolicyIcon,
      @NonNull View termsAndPolicyLine, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsIcon = aboutUsIcon;
    this.aboutUsLine = aboutUsLine;
    this.blSection = blSection;
    this.changePassword = changePassword;
    this.changePasswordIcon = changePasswordIcon;
    this.changePasswordLine = changePasswordLine;
    this.contactUs = contactUs;
    this.contactUsIcon = contactUsIcon;
    this.contactUsLine = contactUsLine;
    this.cookiePolicies = cookiePolicies;
    this.cookiePoliciesIcon = cookiePoliciesIcon;
    this.cookiePoliciesLine = cookiePoliciesLine;
    this.country = country;
    this.countryIcon = countryIcon;
    this.deliveryPolicy = deliveryPolicy;
    this.deliveryPolicyIcon = deliveryPolicyIcon;
    this.deliveryPolicyLine = deliveryPolicyLine;
    this.moreLayout = moreLayout;
    this.moreIcon = moreIcon;
    this.moreLine = moreLine;
    this.myProfile = myProfile;
    this.myProfileIcon = myProfileIcon;
    this.myProfileLine = myProfileLine;
    this.notifications = notifications;
    this.notificationsIcon = notificationsIcon;
    this.pageTitle = pageTitle;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.privacyPolicyLine = privacyPolicyLine;
    this.termsAndPolicy = termsAndPolicy;
    this.termsAndPolicyIcon = termsAndPolicyIcon;
    this.termsAndPolicyLine = termsAndPolicyLine;
    this.version = version;
  }

  /**
   * Returns the same view that was given to bind or produced by inflate.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView only when attachToParent is true means a null
    // parent is allowed only in the unattached case.
    View root = inflater.inflate(R.layout.fragment_settings2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing-view exception is thrown with the root already
    // added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The thirty-four lookups run in the order of the fields, so the error message reports only
    // the first missing ID in that order. For example, if both about_us and version are absent,
    // only about_us is named.
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      // Most icon IDs append IMG and most divider IDs append Line to the row's ID, while the
      // fields use Icon and Line on camel-cased names.
      id = R.id.about_usIMG;
      ImageView aboutUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsIcon == null) {
        break missingId;
      }

      id = R.id.about_usLine;
      View aboutUsLine = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLine == null) {
        break missingId;
      }

      // bl is looked up as a plain View because only its presence is checked here; typed access to
      // its contents comes from BackButtonBinding.bind on the next step.
      id = R.id.bl;
      View blView = ViewBindings.findChildViewById(rootView, id);
      if (blView == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so if it throws, the later IDs are never
      // checked and no missingId message is produced for them.
      BackButtonBinding blSection = BackButtonBinding.bind(blView);

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_passwordIMG;
      ImageView changePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordIcon == null) {
        break missingId;
      }

      id = R.id.change_passwordLine;
      View changePasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLine == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.contact_usIMG;
      ImageView contactUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactUsIcon == null) {
        break missingId;
      }

      id = R.id.contact_usLine;
      View contactUsLine = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLine == null) {
        break missingId;
      }

      id = R.id.cookie_policies;
      LinearLayout cookiePolicies = ViewBindings.findChildViewById(rootView, id);
      if (cookiePolicies == null) {
        break missingId;
      }

      id = R.id.cookie_policiesIMG;
      ImageView cookiePoliciesIcon = ViewBindings.findChildViewById(rootView, id);
      if (cookiePoliciesIcon == null) {
        break missingId;
      }

      id = R.id.cookie_policiesLine;
      View cookiePoliciesLine = ViewBindings.findChildViewById(rootView, id);
      if (cookiePoliciesLine == null) {
        break missingId;
      }

      // The country row has an icon but no divider, so its lookups stop after countryIMG.
      id = R.id.country;
      LinearLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryIMG;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.delivery_policy;
      LinearLayout deliveryPolicy = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPolicy == null) {
        break missingId;
      }

      id = R.id.delivery_policyIMG;
      ImageView deliveryPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPolicyIcon == null) {
        break missingId;
      }

      // Unlike its neighbours, this divider ID is camel case, deliveryPolicyLine, not
      // delivery_policyLine; the lookup must use the exact ID.
      id = R.id.deliveryPolicyLine;
      View deliveryPolicyLine = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPolicyLine == null) {
        break missingId;
      }

      // This row's fields are renamed from their IDs: lytMore to moreLayout, lytMoreIMG to
      // moreIcon and lytMore_usLine to moreLine.
      id = R.id.lytMore;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.lytMoreIMG;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.lytMore_usLine;
      View moreLine = ViewBindings.findChildViewById(rootView, id);
      if (moreLine == null) {
        break missingId;
      }

      id = R.id.myProfile;
      LinearLayout myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.myProfileIMG;
      ImageView myProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileIcon == null) {
        break missingId;
      }

      id = R.id.myProfileLine;
      View myProfileLine = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLine == null) {
        break missingId;
      }

      // The notifications row has a container and an icon but no divider lookup, like the country
      // row above.
      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notificationsIMG;
      ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policyIMG;
      ImageView privacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policyLine;
      View privacyPolicyLine = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLine == null) {
        break missingId;
      }

      id = R.id.terms_and_policy;
      LinearLayout termsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicy == null) {
        break missingId;
      }

      id = R.id.terms_and_policyIMG;
      ImageView termsAndPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyIcon == null) {
        break missingId;
      }

      id = R.id.terms_and_policyLine;
      View termsAndPolicyLine = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyLine == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      // The arguments follow the constructor's parameter order. Many share a type, such as the
      // eleven row LinearLayouts, so a swap would still compile and bind the wrong views.
      return new FragmentSettingsBinding((LinearLayout) rootView, aboutUs, aboutUsIcon, aboutUsLine,
          blSection, changePassword, changePasswordIcon, changePasswordLine, contactUs,
          contactUsIcon, contactUsLine, cookiePolicies, cookiePoliciesIcon, cookiePoliciesLine,
          country, countryIcon, deliveryPolicy, deliveryPolicyIcon, deliveryPolicyLine, moreLayout,
          moreIcon, moreLine, myProfile, myProfileIcon, myProfileLine, notifications,
          notificationsIcon, pageTitle, privacyPolicy, privacyPolicyIcon, privacyPolicyLine,
          termsAndPolicy, termsAndPolicyIcon, termsAndPolicyLine, version);
    }
    // id still holds the ID of the failed lookup when control arrives here through break;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
