/*
 * Binds activity_otp to typed fields: a nested BackButtonBinding for the included back button, the
 * number label, the OTP entry view, the resend text and the submit button. inflate builds the
 * layout, and bind resolves each id in turn, throwing on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.zenvatra.gastro.meals.views.OtpView;

/**
 * Views of activity_otp. The back button is included under R.id.back, which the OTP screens also
 * find by id to hide it while the resend countdown runs.
 */
public final class ActivityOtpBinding {
  private final LinearLayout rootView;

  public final BackButtonBinding backButtonLayout;

  public final TextView mobno;

  public final OtpView otpView;

  public final TextView resent;

  public final AppCompatButton submit;

  private ActivityOtpBinding(LinearLayout rootView, BackButtonBinding backButtonLayout,
      TextView mobno, OtpView otpView, TextView resent, AppCompatButton submit) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.mobno = mobno;
    this.otpView = otpView;
    this.resent = resent;
    this.submit = submit;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtpBinding bind(View rootView) {
    int id;
    missingId: {
      // Found by the include's id; the views inside it are resolved by BackButtonBinding.bind
      // below.
      id = R.id.back;
      View backButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayoutView == null) {
        break missingId;
      }
      // The nested binding is built from the included view itself, so its own required views are
      // checked there.
      BackButtonBinding backButtonLayout = BackButtonBinding.bind(backButtonLayoutView);

      id = R.id.mobno;
      TextView mobno = ViewBindings.findChildViewById(rootView, id);
      if (mobno == null) {
        break missingId;
      }

      id = R.id.otpView;
      // A view of another class under this id would fail with a ClassCastException at this
      // assignment.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resent;
      TextView resent = ViewBindings.findChildViewById(rootView, id);
      if (resent == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The five views are passed in field order; the root must be a LinearLayout.
      return new ActivityOtpBinding((LinearLayout) rootView, backButtonLayout, mobno, otpView,
          resent, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
