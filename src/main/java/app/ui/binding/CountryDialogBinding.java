/*
 * Gives typed access to the views of the alert_5 layout: a close icon, a content container, a
 * title, a message, one positive button, and a country picker made of a frame, a spinner and a
 * text view. inflate builds the tree and passes its root to bind. bind resolves each child by id
 * beneath the root in id-name order and constructs the object only once all of them are found. The
 * first absent id ends bind with a NullPointerException carrying its resource name. The
 * FrameLayout root is exposed through both getRoot and rootFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class CountryDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * countryFrame, countrySpinner and countryTextView come from three separate lookups, so the
   * layout must define all three ids.
   */
  @NonNull
  public final FrameLayout countryFrame;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView titleText;

  /**
   * Three parameters are TextView or FrameLayout pairs of the same type, so their order in bind's
   * call has to match this list exactly.
   */
  private CountryDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout countryFrame,
      @NonNull Spinner countrySpinner, @NonNull TextView countryTextView,
      @NonNull TextView messageText, @NonNull AppCompatButton positiveButton,
      @NonNull FrameLayout rootFrame, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.countryFrame = countryFrame;
    this.countrySpinner = countrySpinner;
    this.countryTextView = countryTextView;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.rootFrame = rootFrame;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view joins the parent solely through the
    // addView below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The close icon is found under the id closePauseResumeBottomSheet, not the close id
      // AlertDialogBinding uses, so the layout must carry this exact id.
      id = R.id.closePauseResumeBottomSheet;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.countryFL;
      FrameLayout countryFrame = ViewBindings.findChildViewById(rootView, id);
      if (countryFrame == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.positive;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // rootFrame is the root itself, cast without a lookup. A root of another type throws
      // ClassCastException here, after the first seven lookups succeed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CountryDialogBinding((FrameLayout) rootView, closeImage, contentLayout,
          countryFrame, countrySpinner, countryTextView, messageText, positiveButton, rootFrame,
          titleText);
    }
    // id still holds the lookup that failed. For example, R.id.countrySpinner when only the
    // spinner is missing, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
