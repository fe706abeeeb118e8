/*
 * Gives typed access to the views of the activity_phone_add layout. These are a ConstraintLayout
 * root with three text fields (code, email, mobile), three TextInputLayouts, a code spinner, three
 * check boxes, several text views, a back frame, three linear layouts and a register button.
 * inflate builds the tree and passes the root to bind. bind looks up nineteen children by id
 * beneath the root in id-name order. Only when all are found does bind cast the root and construct
 * the instance. The first absent id is reported in a NullPointerException, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class PhoneAddBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox allergyCheckBox;

  @NonNull
  public final TextView allergyText;

  @NonNull
  public final AppCompatCheckBox checkBoxPrivacyAndCookieConditions;

  @NonNull
  public final AppCompatCheckBox checkBoxTermsConditions;

  /**
   * Edit text found by the id code. It and codeSpinner are separate lookups, so both ids must
   * exist.
   */
  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final Spinner codeSpinner;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView hiText;

  /**
   * layoutCode, layoutEmail and layoutPhoneNumber are looked up on their own ids, apart from the
   * edit texts code, email and mobile. The layout must define all six ids.
   */
  @NonNull
  public final TextInputLayout layoutCode;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  /**
   * Bound from the id ll1. secondLinearLayout and thirdLinearLayout take ll2 and ll3 the same way.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final AppCompatEditText mobile;

  @NonNull
  public final TextView privacyAndCookieConditions;

  @NonNull
  public final AppCompatButton register;

  @NonNull
  public final TextView termsConditions;

  /**
   * Many parameters share a type: three AppCompatCheckBox, four TextView, three AppCompatEditText,
   * three TextInputLayout and three LinearLayout. Swapping two in bind's call compiles but binds
   * the wrong views.
   */
  private PhoneAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox allergyCheckBox, @NonNull TextView allergyText,
      @NonNull AppCompatCheckBox checkBoxPrivacyAndCookieConditions,
      @NonNull AppCompatCheckBox checkBoxTermsConditions, @NonNull AppCompatEditText code,
      @NonNull Spinner codeSpinner, @NonNull AppCompatEditText email, @NonNull FrameLayout flBack,
      @NonNull TextView hiText, @NonNull TextInputLayout layoutCode,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutPhoneNumber,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull AppCompatEditText mobile,
      @NonNull TextView privacyAndCookieConditions, @NonNull AppCompatButton register,
      @NonNull TextView termsConditions) {
    this.rootView = rootView;
    this.allergyCheckBox = allergyCheckBox;
    this.allergyText = allergyText;
    this.checkBoxPrivacyAndCookieConditions = checkBoxPrivacyAndCookieConditions;
    this.checkBoxTermsConditions = checkBoxTermsConditions;
    this.code = code;
    this.codeSpinner = codeSpinner;
    this.email = email;
    this.flBack = flBack;
    this.hiText = hiText;
    this.layoutCode = layoutCode;
    this.layoutEmail = layoutEmail;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.mobile = mobile;
    this.privacyAndCookieConditions = privacyAndCookieConditions;
    this.register = register;
    this.termsConditions = termsConditions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The later addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow id-name order, so if allergyText and register are both absent, allergyText
      // is the one named in the error.
      id = R.id.allergyCheckBox;
      AppCompatCheckBox allergyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allergyCheckBox == null) {
        break missingId;
      }

      id = R.id.allergyText;
      TextView allergyText = ViewBindings.findChildViewById(rootView, id);
      if (allergyText == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacyAndCookieConditions;
      AppCompatCheckBox checkBoxPrivacyAndCookieConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacyAndCookieConditions == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsConditions;
      AppCompatCheckBox checkBoxTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsConditions == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeSpinner;
      Spinner codeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (codeSpinner == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.hiText;
      TextView hiText = ViewBindings.findChildViewById(rootView, id);
      if (hiText == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.privacyAndCookieConditions;
      TextView privacyAndCookieConditions = ViewBindings.findChildViewById(rootView, id);
      if (privacyAndCookieConditions == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      // The cast comes only after all nineteen lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new PhoneAddBinding((ConstraintLayout) rootView, allergyCheckBox, allergyText,
          checkBoxPrivacyAndCookieConditions, checkBoxTermsConditions, code, codeSpinner, email,
          flBack, hiText, layoutCode, layoutEmail, layoutPhoneNumber, firstLinearLayout,
          secondLinearLayout, thirdLinearLayout, mobile, privacyAndCookieConditions, register,
          termsConditions);
    }
    // id holds the failed lookup, such as R.id.ll2 when only that layout is missing, and
    // getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
