/*
 * Binds a rating sheet whose FrameLayout root contains an indicator view, a custom rating bar, a
 * text, an image and a submit button. bind casts the root, looks up each child in order, and
 * either builds the binding or throws with the resource name of the first missing child. There is
 * no inflate, so the caller must provide the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.zenvatra.gastro.meals.views.RatingBarCustom;

public final class RatingSheetBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  public final FrameLayout bottomSheet;

  public final View navIndicator;

  public final RatingBarCustom ratingBar;

  public final TextView ratingText;

  /**
   * Looked up with the smily id and stored under a different field name; match them by constructor
   * position.
   */
  public final ImageView ratingStarImage;

  /**
   * Looked up with the submitRating id.
   */
  public final AppCompatButton submitRatingButton;

  private RatingSheetBinding(FrameLayout rootView, FrameLayout bottomSheetRoot,
      View navIndicator, RatingBarCustom ratingBar,
      TextView ratingText, ImageView smily,
      AppCompatButton submitRating) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheetRoot;
    this.navIndicator = navIndicator;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.ratingStarImage = smily;
    this.submitRatingButton = submitRating;
  }

  public static RatingSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException before any child is checked.
      FrameLayout bottomSheetRoot = (FrameLayout) rootView;

      id = R.id.nav_indicator;
      View navIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navIndicator == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Assigning to the custom rating bar class means a view with this id but another class
      // throws ClassCastException instead of the missing-id error.
      RatingBarCustom ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.smily;
      ImageView smily = ViewBindings.findChildViewById(rootView, id);
      if (smily == null) {
        break missingId;
      }

      id = R.id.submitRating;
      AppCompatButton submitRating = ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      return new RatingSheetBinding((FrameLayout) rootView, bottomSheetRoot, navIndicator, ratingBar,
          ratingText, smily, submitRating);
    }
    // For example, if ratingText is missing, id holds R.id.ratingText and the message ends in
    // id/ratingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
