/*
 * Gives typed access to the views of the alert_4 layout: a close icon, a content container, a
 * title, a message and two buttons. inflate builds the tree and hands its root to bind. bind finds
 * each required child by id below the root and only then calls the private constructor, so an
 * instance never lacks a view. The root must be a FrameLayout, reachable through both getRoot and
 * rootFrame, and an absent child ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class AlertDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * Same object as rootView, taken from the cast root rather than found by a lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView titleText;

  /**
   * negativeButton and positiveButton share a type, as do messageText and titleText, so swapping
   * two of them in bind's call would still compile but bind the wrong views.
   */
  private AlertDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull FrameLayout rootFrame, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootFrame = rootFrame;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it without
    // adding the view. attachToParent true needs a non-null parent, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.alert_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in id-name order and id holds the last one tried, so if message and title are
    // both absent the error names message.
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

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negative;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after five lookups have
      // succeeded and before the title lookup.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertDialogBinding((FrameLayout) rootView, closeImage, contentLayout, messageText,
          negativeButton, positiveButton, rootFrame, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
