/*
 * Binds activity_payment_failure to its back button include and home button; bind looks them up in
 * that order and throws, naming the first id absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of activity_payment_failure.
 */
public final class ActivityPaymentFailureBinding {
  private final LinearLayout rootView;

  public final BackButtonBinding backButtonLayout;

  public final AppCompatButton home;

  private ActivityPaymentFailureBinding(LinearLayout rootView, BackButtonBinding backButtonLayout,
      AppCompatButton home) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.home = home;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPaymentFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentFailureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a parent; the view is inflated without attaching and added
    // afterwards.
    View root = inflater.inflate(R.layout.activity_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPaymentFailureBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up as back_button_layout, the same include id as the payment layout.
      id = R.id.back_button_layout;
      View backButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayoutView == null) {
        break missingId;
      }
      // The included view gets its own BackButtonBinding, which checks its inner views.
      BackButtonBinding backButtonLayout = BackButtonBinding.bind(backButtonLayoutView);

      id = R.id.home;
      // The home button must be an AppCompatButton; another class under this id fails on
      // assignment.
      AppCompatButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityPaymentFailureBinding((LinearLayout) rootView, backButtonLayout, home);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
