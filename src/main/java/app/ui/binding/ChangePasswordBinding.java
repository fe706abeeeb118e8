/*
 * Binds the change password screen: three password inputs, a button, a toolbar and an included
 * back bar that gets its own nested binding. Both inflate overloads create the layout detached and
 * pass it to bind. bind resolves the children in order, binding the included bar as soon as it is
 * found. It returns the full binding, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class ChangePasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included bar rather than a plain view.
   */
  @NonNull
  public final BackButtonBinding includedBar;

  @NonNull
  public final AppCompatButton changePasswordButton;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Toolbar toolbar;

  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonBinding includedBar,
      @NonNull AppCompatButton changePasswordButton, @NonNull EditText confirmPassword,
      @NonNull EditText newPassword, @NonNull EditText oldPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.changePasswordButton = changePasswordButton;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the result is a standalone root that the caller
   * places, e.g. as an activity content view.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is activity_change_password even though the class name omits "activity";
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id bl is the root of an included layout, so it is located first and then
      // passed to BackButtonBinding.bind.
      id = R.id.bl;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining ids are checked, so anything it throws escapes
      // before a later missing id would be reported.
      BackButtonBinding includedBar_binding = BackButtonBinding.bind(includedBar);

      id = R.id.changepassword;
      AppCompatButton changePasswordButton =
          ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // The ids confrmpswd, newpswd and oldpswd map to the confirmPassword, newPassword and
      // oldPassword fields.
      id = R.id.confrmpswd;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.newpswd;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldpswd;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // The toolbar field is read from id toolbar2.
      id = R.id.toolbar2;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast follows all lookups; a root of another type throws
      // ClassCastException here.
      return new ChangePasswordBinding((LinearLayout) rootView, includedBar_binding,
          changePasswordButton, confirmPassword, newPassword, oldPassword, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
