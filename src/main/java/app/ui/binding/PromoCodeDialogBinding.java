/*
 * Gives typed access to the promo-code dialog from activity_promo_code_dialog: a FrameLayout root
 * with a close icon, a content container, a code entry field and a redeem button. The one-argument
 * inflate delegates to the three-argument form without a parent. That form inflates the layout and
 * passes the root to bind. bind finds the four children by id and reuses the root for rootFrame.
 * If a child is absent it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class PromoCodeDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText promoCodeEditText;

  @NonNull
  public final AppCompatButton redeemButton;

  /**
   * Same object as rootView, taken from the cast root rather than a lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private PromoCodeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull EditText promoCodeEditText,
      @NonNull AppCompatButton redeemButton, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.promoCodeEditText = promoCodeEditText;
    this.redeemButton = redeemButton;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from. attach false keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promo_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Order is close, contentLL, promoCodeCode, redeem, and the first absent one is reported. For
    // example, promoCodeCode is named when both it and redeem are missing.
    missingId: {
      id = R.id.close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeCode;
      EditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.redeem;
      AppCompatButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // All four children are found by this point, so the only failure left is ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new PromoCodeDialogBinding((FrameLayout) rootView, closeImage, contentLayout,
          promoCodeEditText, redeemButton, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
