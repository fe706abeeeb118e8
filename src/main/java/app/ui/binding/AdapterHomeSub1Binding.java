/*
 * Binds the home plan card layout, resolving eleven required children under a LinearLayout root
 * into typed fields. These include auto-resizing text views, a like button, a rounded image and a
 * constraint guideline. inflate creates the card detached, attaches it only on request, and
 * delegates to bind. bind checks children one by one in a fixed order. The first absent id stops
 * the search and becomes the text of a NullPointerException; otherwise all twelve views go into
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvatra.gastro.meals.R;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class AdapterHomeSub1Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AutoResizeTextView description;

  @NonNull
  public final AutoResizeTextView desc2;

  @NonNull
  public final LikeButton favorite;

  @NonNull
  public final Guideline splitGuideline;

  @NonNull
  public final LinearLayout dietLayout;

  @NonNull
  public final TextView offerTextView;

  @NonNull
  public final RoundedImageView planImage;

  @NonNull
  public final AutoResizeTextView planName;

  @NonNull
  public final AutoResizeTextView restaurantName;

  @NonNull
  public final ImageView starImg;

  /**
   * Constructor parameter names differ from several field names (subDescription to desc2,
   * favoriteButton to favorite, offerText to offerTextView, starImage to starImg); the assignments
   * below pair them by position.
   */
  private AdapterHomeSub1Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AutoResizeTextView description,
      @NonNull AutoResizeTextView subDescription, @NonNull LikeButton favoriteButton,
      @NonNull Guideline splitGuideline, @NonNull LinearLayout dietLayout,
      @NonNull TextView offerText, @NonNull RoundedImageView planImage,
      @NonNull AutoResizeTextView planName, @NonNull AutoResizeTextView restaurantName,
      @NonNull ImageView starImage) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.desc2 = subDescription;
    this.favorite = favoriteButton;
    this.splitGuideline = splitGuideline;
    this.dietLayout = dietLayout;
    this.offerTextView = offerText;
    this.planImage = planImage;
    this.planName = planName;
    this.restaurantName = restaurantName;
    this.starImg = starImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeSub1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card remains the returned root; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_home_sub_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeSub1Binding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing child, so when several ids are absent only the
    // earliest in this order is reported; e.g. with cl1 and desc both missing, the message names
    // cl1.
    missingId: {
      // The content field is read from id cl1, and the description field below from id desc.
      id = R.id.cl1;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      AutoResizeTextView description =
          ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.desc2;
      AutoResizeTextView subDescription =
          ViewBindings.findChildViewById(rootView, id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.favorite;
      LikeButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // A Guideline is a view in the tree, so it is looked up and required like the visible
      // children; the layout must still declare it under this id.
      id = R.id.guideline;
      Guideline splitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (splitGuideline == null) {
        break missingId;
      }

      // The dietLayout field comes from id lyt_diet.
      id = R.id.lyt_diet;
      LinearLayout dietLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietLayout == null) {
        break missingId;
      }

      id = R.id.offerTextView;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.plan_image;
      RoundedImageView planImage = ViewBindings.findChildViewById(rootView, id);
      if (planImage == null) {
        break missingId;
      }

      id = R.id.plan_name;
      AutoResizeTextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      AutoResizeTextView restaurantName =
          ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.starImg;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eleven lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than the missing-id message.
      return new AdapterHomeSub1Binding((LinearLayout) rootView, content, description,
          subDescription, favoriteButton, splitGuideline, dietLayout, offerText, planImage,
          planName, restaurantName, starImage);
    }
    // The resource name of the id left by the failed lookup becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
