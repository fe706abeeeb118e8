/*
 * Gives typed access to the alert_resume_when_pause layout under a FrameLayout root. Its children
 * are three buttons, two close images, a date text, a title text and an inner LinearLayout.
 * Inflation hands the root to bind, which resolves each child in a fixed order and throws on the
 * first ID it cannot find. The root also appears as the contentFrame field, so that field and
 * getRoot return the same object. Only the three-argument inflate is offered, so callers always
 * supply the parent and the attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class AlertResumeWhenPauseBinding {
  private final FrameLayout rootView;

  /**
   * Resolved from the cancelPRA ID; the other PRA-suffixed fields follow the same pattern.
   */
  public final AppCompatButton cancelButton;

  public final ImageView close;

  public final ImageView closeBold;

  public final AppCompatButton confirmButton;

  /**
   * A separate button from confirmButton, found under confirmResumePRA.
   */
  public final AppCompatButton confirmResumeButton;

  public final LinearLayout contentLayout;

  public final TextView dateText;

  /**
   * Not a child lookup: this is the root view itself, cast to FrameLayout.
   */
  public final FrameLayout contentFrame;

  public final TextView titleText;

  private AlertResumeWhenPauseBinding(FrameLayout rootView, AppCompatButton cancelButton,
      ImageView close, ImageView closeBold, AppCompatButton confirmButton,
      AppCompatButton confirmResumeButton, LinearLayout contentLayout, TextView dateText,
      FrameLayout contentFrame, TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.close = close;
    this.closeBold = closeBold;
    this.confirmButton = confirmButton;
    this.confirmResumeButton = confirmResumeButton;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AlertResumeWhenPauseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching, so parent is used only for layout params. addView
    // below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_resume_when_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertResumeWhenPauseBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelPRA;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeBoldPRA;
      ImageView closeBold = ViewBindings.findChildViewById(rootView, id);
      if (closeBold == null) {
        break missingId;
      }

      id = R.id.confirmPRA;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmResumePRA;
      AppCompatButton confirmResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmResumeButton == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.datePRA;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the view it is given, so the root cannot be found
      // by ID and is taken by cast instead. This cast throws ClassCastException for a
      // non-FrameLayout root before titlePRA is even checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Checked last, so titlePRA is reported only when every earlier ID was found.
      id = R.id.titlePRA;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentFrame.
      return new AlertResumeWhenPauseBinding((FrameLayout) rootView, cancelButton, close, closeBold,
          confirmButton, confirmResumeButton, contentLayout, dateText, contentFrame, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
