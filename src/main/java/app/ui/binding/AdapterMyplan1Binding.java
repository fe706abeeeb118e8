/*
 * Binds the views of the adapter_myplan_1 row layout, covering item details, a rounded image, and
 * the pause, meal selection, rating, expand and tracking controls. inflate creates the row and
 * hands it to bind, and bind can also take a view inflated elsewhere. bind looks up each child by
 * ID in a fixed order, stops at the first one not found and throws with that ID's name. Only when
 * all are present does it call the private constructor, which matches its many same-typed
 * arguments by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class AdapterMyplan1Binding {
  /**
   * Exposed only through getRoot(); the same object is also held in pauseSubscriptionLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout details;

  /**
   * Found under R.id.hiddenLL. The field name and the ID differ, so search the layout by the ID.
   */
  @NonNull
  public final LinearLayout hiddenLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView mealCount;

  @NonNull
  public final TextView name;

  /**
   * Found under R.id.order_number.
   */
  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout pauseSubscription;

  @NonNull
  public final TextView pauseStatus;

  /**
   * Holds the row root itself, not a separate child view; see the return in bind.
   */
  @NonNull
  public final LinearLayout pauseSubscriptionLayout;

  @NonNull
  public final ImageView pauseSubscriptionImageView;

  /**
   * Found under R.id.ratingLL.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final LinearLayout selectMeal;

  @NonNull
  public final Space selectMealDiv;

  @NonNull
  public final ImageView selectMealImageView;

  @NonNull
  public final TextView startDate;

  /**
   * Holds the FrameLayout found under R.id.text2, which reaches the constructor as text2Frame.
   */
  @NonNull
  public final FrameLayout expandButton;

  @NonNull
  public final AppCompatTextView textPause;

  @NonNull
  public final LinearLayout trackOrder;

  /**
   * Arguments are matched by position. Note that the pauseSubscription parameter comes before
   * pauseStatus, and the row root goes in the pauseSubscriptionLayout slot.
   */
  private AdapterMyplan1Binding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout details, @NonNull LinearLayout hiddenLayout,
      @NonNull RoundedImageView image, @NonNull TextView mealCount, @NonNull TextView name,
      @NonNull TextView orderNumber, @NonNull LinearLayout pauseSubscription,
      @NonNull TextView pauseStatus, @NonNull LinearLayout pauseSubscriptionLayout,
      @NonNull ImageView pauseSubscriptionImageView, @NonNull LinearLayout ratingLayout,
      @NonNull TextView ratingTextView, @NonNull LinearLayout selectMeal,
      @NonNull Space selectMealDiv, @NonNull ImageView selectMealImageView,
      @NonNull TextView startDate, @NonNull FrameLayout text2Frame,
      @NonNull AppCompatTextView textPause, @NonNull LinearLayout trackOrder) {
    this.rootView = rootView;
    this.description = description;
    this.details = details;
    this.hiddenLayout = hiddenLayout;
    this.image = image;
    this.mealCount = mealCount;
    this.name = name;
    this.orderNumber = orderNumber;
    this.pauseSubscription = pauseSubscription;
    this.pauseStatus = pauseStatus;
    this.pauseSubscriptionLayout = pauseSubscriptionLayout;
    this.pauseSubscriptionImageView = pauseSubscriptionImageView;
    this.ratingLayout = ratingLayout;
    this.ratingTextView = ratingTextView;
    this.selectMeal = selectMeal;
    this.selectMealDiv = selectMealDiv;
    this.selectMealImageView = selectMealImageView;
    this.startDate = startDate;
    // Code that wants the R.id.text2 view of this row must read expandButton, since no field
    // carries the text2 name.
    this.expandButton = text2Frame;
    this.textPause = textPause;
    this.trackOrder = trackOrder;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyplan1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The row is attached only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_myplan_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyplan1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. After a break it names the first view that
    // was not found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // Field hiddenLayout takes its view from the hiddenLL ID.
      id = R.id.hiddenLL;
      LinearLayout hiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayout == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mealCount;
      TextView mealCount = ViewBindings.findChildViewById(rootView, id);
      if (mealCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // This cast runs only after seven lookups have succeeded. A missing view among those seven
      // is reported first; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // pauseStatus is looked up before pauseSubscription, the reverse of the constructor's
      // parameter order. Lookup order only decides which ID is reported when several are missing.
      id = R.id.pauseStatus;
      TextView pauseStatus = ViewBindings.findChildViewById(rootView, id);
      if (pauseStatus == null) {
        break missingId;
      }

      id = R.id.pauseSubscription;
      LinearLayout pauseSubscription = ViewBindings.findChildViewById(rootView, id);
      if (pauseSubscription == null) {
        break missingId;
      }

      id = R.id.pauseSubscriptionImageView;
      ImageView pauseSubscriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (pauseSubscriptionImageView == null) {
        break missingId;
      }

      id = R.id.ratingLL;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.selectMeal;
      LinearLayout selectMeal = ViewBindings.findChildViewById(rootView, id);
      if (selectMeal == null) {
        break missingId;
      }

      id = R.id.selectMealDiv;
      // Typed as Space, so a different view class under R.id.selectMealDiv fails with
      // ClassCastException at this assignment rather than returning null.
      Space selectMealDiv = ViewBindings.findChildViewById(rootView, id);
      if (selectMealDiv == null) {
        break missingId;
      }

      id = R.id.selectMealImageView;
      ImageView selectMealImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectMealImageView == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.text2;
      // The FrameLayout under R.id.text2 is what the row stores as expandButton.
      FrameLayout text2Frame = ViewBindings.findChildViewById(rootView, id);
      if (text2Frame == null) {
        break missingId;
      }

      id = R.id.textPause;
      AppCompatTextView textPause = ViewBindings.findChildViewById(rootView, id);
      if (textPause == null) {
        break missingId;
      }

      id = R.id.trackOrder;
      LinearLayout trackOrder = ViewBindings.findChildViewById(rootView, id);
      if (trackOrder == null) {
        break missingId;
      }

      // rootView1 is passed twice, as the root and as pauseSubscriptionLayout, so getRoot() and
      // pauseSubscriptionLayout refer to the same view.
      return new AdapterMyplan1Binding(rootView1, description, details, hiddenLayout,
          image, mealCount, name, orderNumber, pauseSubscription, pauseStatus, rootView1,
          pauseSubscriptionImageView, ratingLayout, ratingTextView, selectMeal, selectMealDiv,
          selectMealImageView, startDate, text2Frame, textPause, trackOrder);
    }
    // Example: if both details and startDate are absent, the R.id.details check runs first and
    // breaks, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
