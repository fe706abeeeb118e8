/*
 * Binds the profile screen from fragment_profile: a code field and spinner, several text-input
 * fields and their two TextInputLayout wrappers, a page title, and edit and delete-account
 * buttons. inflate creates the tree unattached and forwards it to bind. bind checks all twelve
 * required child IDs in alphabetical order of ID and builds the binding only when each one is
 * present. The fields are final and public, so a screen reads them as soon as bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * code and mobile are AppCompatEditText, while email, firstName, secondName and txtphone are
   * plain EditText, so AppCompat-specific calls compile only on the first two.
   */
  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final Spinner codeSpinner;

  @NonNull
  public final AppCompatButton deleteAccount;

  @NonNull
  public final AppCompatButton editButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextInputLayout layoutCode;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  @NonNull
  public final AppCompatEditText mobile;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final EditText secondName;

  @NonNull
  public final EditText txtphone;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText code,
      @NonNull Spinner codeSpinner, @NonNull AppCompatButton deleteAccount,
      @NonNull AppCompatButton editButton, @NonNull EditText email, @NonNull EditText firstName,
      @NonNull TextInputLayout layoutCode, @NonNull TextInputLayout layoutPhoneNumber,
      @NonNull AppCompatEditText mobile, @NonNull TextView pageTitle,
      @NonNull EditText secondName, @NonNull EditText txtphone) {
    this.rootView = rootView;
    this.code = code;
    this.codeSpinner = codeSpinner;
    this.deleteAccount = deleteAccount;
    this.editButton = editButton;
    this.email = email;
    this.firstName = firstName;
    this.layoutCode = layoutCode;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.mobile = mobile;
    this.pageTitle = pageTitle;
    this.secondName = secondName;
    this.txtphone = txtphone;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; the addView below requires a non-null
    // parent once attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when attachToParent is true a missing-view exception
    // leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The checks run in a fixed order, so when several views are absent the exception names only
    // the earliest one, for example code before txtphone.
    missingId: {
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

      id = R.id.deleteAccount;
      AppCompatButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The lookup ID is edit but the field is editButton; renaming either side means updating
      // this pairing as well.
      id = R.id.edit;
      AppCompatButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.mobile;
      AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.secondName;
      EditText secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.txtphone;
      EditText txtphone = ViewBindings.findChildViewById(rootView, id);
      if (txtphone == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the lookups above do not check its type, so a
      // different root fails here with ClassCastException after all twelve children are found.
      return new FragmentProfileBinding((LinearLayout) rootView, code, codeSpinner, deleteAccount,
          editButton, email, firstName, layoutCode, layoutPhoneNumber, mobile, pageTitle,
          secondName, txtphone);
    }
    // Control reaches this line only through a break, with id still holding the ID whose lookup
    // returned null; getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
