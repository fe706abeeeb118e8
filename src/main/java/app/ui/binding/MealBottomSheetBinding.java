/*
 * Binds a meal bottom sheet whose root LinearLayout holds a button, a close icon, a
 * RoundedImageView, an indicator View, a price text and three further text views. bind checks
 * eight child IDs in sequence and stops at the first absent one, naming it in a
 * NullPointerException. Otherwise it builds the binding, whose public final fields expose each
 * view for callers to populate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * There is no inflate or getRoot here, so bind on an already inflated view is the only way to
 * build one. rootView and sheet always hold the same LinearLayout.
 */
public final class MealBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bookButton;

  @NonNull
  public final LinearLayout sheet;

  @NonNull
  public final ImageView collapseButton;

  @NonNull
  public final RoundedImageView itemImage;

  @NonNull
  public final View navIndicator;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView bioText;

  /**
   * Parameter names differ from the fields they fill: bookAppointment becomes bookButton,
   * container becomes sheet, closeButton becomes collapseButton, image becomes itemImage and price
   * becomes priceText.
   */
  private MealBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bookAppointment, @NonNull LinearLayout container,
      @NonNull ImageView closeButton, @NonNull RoundedImageView image, @NonNull View navIndicator,
      @NonNull TextView price, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.bookButton = bookAppointment;
    this.sheet = container;
    this.collapseButton = closeButton;
    this.itemImage = image;
    this.navIndicator = navIndicator;
    this.priceText = price;
    this.nameText = firstText;
    this.descriptionText = secondText;
    this.bioText = thirdText;
  }

  @NonNull
  public static MealBottomSheetBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bookAppointment;
      AppCompatButton bookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointment == null) {
        break missingId;
      }

      // The root is cast after the first lookup, so a missing bookAppointment is reported before a
      // root of the wrong type raises ClassCastException here; this step looks up no ID.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageViewInBottomSheet;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nav_indicator;
      View navIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navIndicator == null) {
        break missingId;
      }

      id = R.id.priceInBottomSheet;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // text1, text2 and text3 end up in nameText, descriptionText and bioText in that order; the
      // pairing exists only through the constructor's parameter order below.
      id = R.id.text1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // container fills both the private root slot and the public sheet field.
      return new MealBottomSheetBinding(container, bookAppointment, container, closeButton, image,
          navIndicator, price, firstText, secondText, thirdText);
    }
    // Control reaches this line only by break, so id is the ID whose lookup returned null; for
    // example, a layout without close yields a message ending in the close entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
