/*
 * Holds typed references to the named children of the login layout, whose root is a scrolling
 * container. These include the phone, code and password inputs with their wrapping input layouts,
 * the login and register buttons, two third-party sign-in rows with their buttons, and the skip
 * and chat controls. Instances come only from bind, called directly on an existing view or through
 * either inflate overload. bind looks up the 22 children in a fixed order and either returns an
 * object with every field filled or throws, so no field of a returned instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind, cast to NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final ImageView bioMetric;

  public final AppCompatEditText code;

  public final Spinner codeSpinner;

  public final TextView forgotPassword;

  public final AppCompatImageView imageViewChat;

  public final AppCompatImageView imageViewLogo;

  public final AppCompatImageView imageViewSkip;

  public final TextInputLayout layoutCode;

  public final TextInputLayout layoutPassword;

  public final TextInputLayout layoutPhoneNumber;

  public final AppCompatButton login;

  public final LinearLayout loginWithApple;

  public final AppCompatButton loginWithAppleButton;

  public final LinearLayout loginWithGoogle;

  public final AppCompatButton loginWithGoogleButton;

  public final AppCompatEditText mobile;

  /**
   * bind reads this from the id parentLL, not from an id matching the field name, so a search by
   * field name will not find it.
   */
  public final ConstraintLayout parentLayout;

  public final AppCompatEditText password;

  public final AppCompatButton register;

  public final AppCompatTextView textViewOr;

  public final AppCompatTextView textViewSkip;

  public final AppCompatTextView textViewChat;

  private LoginBinding(NestedScrollView rootView, ImageView bioMetric,
      AppCompatEditText code, Spinner codeSpinner, TextView forgotPassword,
      AppCompatImageView imageViewChat, AppCompatImageView imageViewLogo,
      AppCompatImageView imageViewSkip, TextInputLayout layoutCode,
      TextInputLayout layoutPassword, TextInputLayout layoutPhoneNumber, AppCompatButton login,
      LinearLayout loginWithApple, AppCompatButton loginWithAppleButton,
      LinearLayout loginWithGoogle, AppCompatButton loginWithGoogleButton, AppCompatEditText mobile,
      ConstraintLayout parentLayout, AppCompatEditText password, AppCompatButton register,
      AppCompatTextView textViewOr, AppCompatTextView textViewSkip,
      AppCompatTextView textViewChat) {
    this.rootView = rootView;
    this.bioMetric = bioMetric;
    this.code = code;
    this.codeSpinner = codeSpinner;
    this.forgotPassword = forgotPassword;
    this.imageViewChat = imageViewChat;
    this.imageViewLogo = imageViewLogo;
    this.imageViewSkip = imageViewSkip;
    this.layoutCode = layoutCode;
    this.layoutPassword = layoutPassword;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.login = login;
    this.loginWithApple = loginWithApple;
    this.loginWithAppleButton = loginWithAppleButton;
    this.loginWithGoogle = loginWithGoogle;
    this.loginWithGoogleButton = loginWithGoogleButton;
    this.mobile = mobile;
    this.parentLayout = parentLayout;
    this.password = password;
    this.register = register;
    this.textViewOr = textViewOr;
    this.textViewSkip = textViewSkip;
    this.textViewChat = textViewChat;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the parent is null and nothing is attached. With no parent, the
   * inflater cannot build layout parameters for the root, so the root's parent-dependent layout
   * attributes are not applied.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. bind then always
    // receives the layout's own root, not the parent that inflating with attachment would return.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; the one-argument overload never reaches it because
      // it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so whichever check breaks leaves id naming exactly the
      // view that failed. Reordering the steps changes which view gets reported when several are
      // absent.
      id = R.id.bioMetric;
      // findChildViewById returns null when no child has the id. The result is assigned to the
      // declared widget type, so a view of another class under this id throws ClassCastException
      // here rather than reaching the missing-view path.
      ImageView bioMetric = ViewBindings.findChildViewById(rootView, id);
      if (bioMetric == null) {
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

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      AppCompatImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      AppCompatImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewSkip;
      AppCompatImageView imageViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSkip == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginWithApple;
      LinearLayout loginWithApple = ViewBindings.findChildViewById(rootView, id);
      if (loginWithApple == null) {
        break missingId;
      }

      id = R.id.loginWithAppleButton;
      AppCompatButton loginWithAppleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithAppleButton == null) {
        break missingId;
      }

      id = R.id.loginWithGoogle;
      LinearLayout loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      id = R.id.loginWithGoogleButton;
      AppCompatButton loginWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.mobile;
      AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.parentLL;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      AppCompatTextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      AppCompatTextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.textviewChat;
      AppCompatTextView textViewChat = ViewBindings.findChildViewById(rootView, id);
      if (textViewChat == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast requires the layout's root to be a
      // NestedScrollView, and constructor arguments must stay in the same order as the fields they
      // fill.
      return new LoginBinding((NestedScrollView) rootView, bioMetric, code, codeSpinner,
          forgotPassword, imageViewChat, imageViewLogo, imageViewSkip, layoutCode, layoutPassword,
          layoutPhoneNumber, login, loginWithApple, loginWithAppleButton, loginWithGoogle,
          loginWithGoogleButton, mobile, parentLayout, password, register, textViewOr,
          textViewSkip, textViewChat);
    }
    // getResourceName returns the package:type/entry form, so the message shows a readable id
    // instead of a bare integer. For example, a layout lacking only the register view passes the
    // first 18 checks, breaks on the 19th with id holding R.id.register, and that name appears in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
