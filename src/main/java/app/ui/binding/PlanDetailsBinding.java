/*
 * Binds the plan details summary layout to typed fields. These cover delivery address and
 * delivery-time choice, allergy and likes inputs, recurring-payment rows, a snack row, a toolbar
 * with its scrolling content, and three nested blocks that get their own binding objects. bind
 * walks 39 lookups in a fixed order. A plain child is stored as found, while a nested block is
 * found as a plain View and passed to its own binding class's bind. The first absent id stops the
 * walk and throws, so no view stored by a returned instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class PlanDetailsBinding {
  private final LinearLayout rootView;

  /**
   * Both time radio buttons are looked up on their own, separately from deliveryTimeGroup; bind
   * does not check that they sit inside that group.
   */
  public final RadioButton after12PM;

  public final EditText allergies;

  public final TextView am;

  /**
   * A nested binding rather than a view: bind wraps the found block with BackButtonBinding.bind,
   * so its parts are reached through this object.
   */
  public final BackButtonBinding backLayout;

  public final RoundedImageView backdrop;

  public final RadioButton before12PM;

  public final LinearLayout cardLayout;

  /**
   * Built the same way as backLayout, from the view under the dateLayout id, using
   * PlanDateBinding.bind.
   */
  public final PlanDateBinding dateLayout;

  public final TextView deliveryAddress;

  public final TextView deliveryAddressFrom;

  public final TextView deliveryAddressFromTitle;

  public final LinearLayout deliveryAddressFromTitleLayout;

  public final LinearLayout deliveryTimeLayout;

  public final ImageView editAddress;

  public final ImageView editLikes;

  public final TextView installmentText;

  public final EditText likes;

  public final Toolbar mainToolbar;

  /**
   * This scrolling container is a child found under the LinearLayout root, not the root itself, so
   * scroll-position calls go through this field rather than getRoot.
   */
  public final NestedScrollView nestedScrollView;

  public final TextView pageTitle;

  public final ConstraintLayout payRecurring;

  public final TextView paymentRecurringHeading;

  public final LinearLayout paymentRecurringLayout;

  public final TextView pm;

  public final LinearLayout preferredContactMethod;

  public final TextView preferredContactMethodLabel;

  /**
   * Wraps the block found under the priceLayout id; totals views inside it are reached through
   * this binding's own fields.
   */
  public final CartTotalsBinding priceLayout;

  public final TextView priceRecurring;

  /**
   * bind reads this from the id radioGroupDeliveryTime, so the field name and the layout id
   * differ.
   */
  public final RadioGroup deliveryTimeGroup;

  public final CircleImageView snackImage;

  public final TextView snackNameText;

  public final LinearLayout snacksLayout;

  public final LinearLayout snacksLabelLayout;

  /**
   * Looked up under an id that does not match this field's name; renaming either one means
   * updating the lookup in bind.
   */
  public final TextView footerText;

  /**
   * The four detail texts map in order to ids text1 through text4.
   */
  public final TextView detailText1;

  public final TextView detailText2;

  public final TextView detailText3;

  public final TextView detailText4;

  public final TextView updateAllergiesButton;

  private PlanDetailsBinding(LinearLayout rootView, RadioButton after12PM, EditText allergies,
      TextView am, BackButtonBinding backLayout, RoundedImageView backdrop, RadioButton before12PM,
      LinearLayout cardLayout, PlanDateBinding dateLayout, TextView deliveryAddress,
      TextView deliveryAddressFrom, TextView deliveryAddressFromTitle,
      LinearLayout deliveryAddressFromTitleLayout, LinearLayout deliveryTimeLayout,
      ImageView editAddress, ImageView editLikes, TextView installmentText, EditText likes,
      Toolbar mainToolbar, NestedScrollView nestedScrollView, TextView pageTitle,
      ConstraintLayout payRecurring, TextView paymentRecurringHeading,
      LinearLayout paymentRecurringLayout, TextView pm, LinearLayout preferredContactMethod,
      TextView preferredContactMethodLabel, CartTotalsBinding priceLayout, TextView priceRecurring,
      RadioGroup deliveryTimeGroup, CircleImageView snackImage, TextView snackNameText,
      LinearLayout snacksLayout, LinearLayout snacksLabelLayout, TextView footerText,
      TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4,
      TextView updateAllergiesButton) {
    this.rootView = rootView;
    this.after12PM = after12PM;
    this.allergies = allergies;
    this.am = am;
    this.backLayout = backLayout;
    this.backdrop = backdrop;
    this.before12PM = before12PM;
    this.cardLayout = cardLayout;
    this.dateLayout = dateLayout;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressFrom = deliveryAddressFrom;
    this.deliveryAddressFromTitle = deliveryAddressFromTitle;
    this.deliveryAddressFromTitleLayout = deliveryAddressFromTitleLayout;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.editAddress = editAddress;
    this.editLikes = editLikes;
    this.installmentText = installmentText;
    this.likes = likes;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.pageTitle = pageTitle;
    this.payRecurring = payRecurring;
    this.paymentRecurringHeading = paymentRecurringHeading;
    this.paymentRecurringLayout = paymentRecurringLayout;
    this.pm = pm;
    this.preferredContactMethod = preferredContactMethod;
    this.preferredContactMethodLabel = preferredContactMethodLabel;
    this.priceLayout = priceLayout;
    this.priceRecurring = priceRecurring;
    this.deliveryTimeGroup = deliveryTimeGroup;
    this.snackImage = snackImage;
    this.snackNameText = snackNameText;
    this.snacksLayout = snacksLayout;
    this.snacksLabelLayout = snacksLabelLayout;
    this.footerText = footerText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.updateAllergiesButton = updateAllergiesButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlanDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens by hand below, so bind
    // receives the layout's own root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.summary_new_my_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id naming the view that failed.
      // Changing the order changes which view gets reported when several are absent.
      id = R.id.after12PM;
      RadioButton after12PM = ViewBindings.findChildViewById(rootView, id);
      if (after12PM == null) {
        break missingId;
      }

      // The field allergies is read from the id alergies; searching the layout for the field's
      // spelling will not match.
      id = R.id.alergies;
      EditText allergies = ViewBindings.findChildViewById(rootView, id);
      if (allergies == null) {
        break missingId;
      }

      id = R.id.am;
      TextView am = ViewBindings.findChildViewById(rootView, id);
      if (am == null) {
        break missingId;
      }

      id = R.id.backLayout;
      // Kept as a plain View because its contents are handled by the nested binding. The null
      // check must come first, so that only an existing view is passed to BackButtonBinding.bind
      // as its root.
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if this nested bind throws, none of the views after it
      // are searched.
      BackButtonBinding binding_backLayout = BackButtonBinding.bind(backLayout);

      id = R.id.backdrop;
      RoundedImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.before12PM;
      RadioButton before12PM = ViewBindings.findChildViewById(rootView, id);
      if (before12PM == null) {
        break missingId;
      }

      id = R.id.card_lyt;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      // Same pattern as backLayout: find the block as a View, check for null, then bind it with
      // its own binding class.
      View dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }
      PlanDateBinding binding_dateLayout = PlanDateBinding.bind(dateLayout);

      id = R.id.deliveryAddress;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFrom;
      TextView deliveryAddressFrom = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFrom == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFromTitle;
      TextView deliveryAddressFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFromTitle == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFromTitleLL;
      LinearLayout deliveryAddressFromTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFromTitleLayout == null) {
        break missingId;
      }

      id = R.id.deliveryTimeLL;
      LinearLayout deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.editAddress;
      ImageView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editLikes;
      ImageView editLikes = ViewBindings.findChildViewById(rootView, id);
      if (editLikes == null) {
        break missingId;
      }

      id = R.id.installmentText;
      TextView installmentText = ViewBindings.findChildViewById(rootView, id);
      if (installmentText == null) {
        break missingId;
      }

      id = R.id.likes;
      EditText likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.payRecurring;
      ConstraintLayout payRecurring = ViewBindings.findChildViewById(rootView, id);
      if (payRecurring == null) {
        break missingId;
      }

      id = R.id.paymentRecurringHeading;
      TextView paymentRecurringHeading = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecurringHeading == null) {
        break missingId;
      }

      id = R.id.paymentRecurringLL;
      LinearLayout paymentRecurringLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecurringLayout == null) {
        break missingId;
      }

      id = R.id.pm;
      TextView pm = ViewBindings.findChildViewById(rootView, id);
      if (pm == null) {
        break missingId;
      }

      id = R.id.preferredContactMethod;
      LinearLayout preferredContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactMethod == null) {
        break missingId;
      }

      id = R.id.preferredContactMethodLabel;
      TextView preferredContactMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactMethodLabel == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      // Another nested block; CartTotalsBinding.bind receives the found view, and the wrapped
      // binding replaces it in the constructor call.
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      CartTotalsBinding binding_priceLayout = CartTotalsBinding.bind(priceLayout);

      id = R.id.priceRecurring;
      TextView priceRecurring = ViewBindings.findChildViewById(rootView, id);
      if (priceRecurring == null) {
        break missingId;
      }

      id = R.id.radioGroupDeliveryTime;
      RadioGroup deliveryTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeGroup == null) {
        break missingId;
      }

      id = R.id.snack_imageView;
      // Assigned as CircleImageView, so a view of a different class under this id throws
      // ClassCastException at this assignment.
      CircleImageView snackImage = ViewBindings.findChildViewById(rootView, id);
      if (snackImage == null) {
        break missingId;
      }

      id = R.id.snackName;
      TextView snackNameText = ViewBindings.findChildViewById(rootView, id);
      if (snackNameText == null) {
        break missingId;
      }

      id = R.id.snacksLL;
      LinearLayout snacksLayout = ViewBindings.findChildViewById(rootView, id);
      if (snacksLayout == null) {
        break missingId;
      }

      id = R.id.snacksLabelLL;
      LinearLayout snacksLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (snacksLabelLayout == null) {
        break missingId;
      }

      id = R.id.t36463246346;
      // The field name describes its use, not the id it comes from, so search by the id when
      // tracing it in the layout.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.updateAllergiesAndLikes;
      TextView updateAllergiesButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAllergiesButton == null) {
        break missingId;
      }

      // Reached only after all 39 lookups pass. The three nested bindings go in where their views
      // were found, the argument order must match the constructor's parameters, and the root must
      // be a LinearLayout for the cast.
      return new PlanDetailsBinding((LinearLayout) rootView, after12PM, allergies, am,
          binding_backLayout, backdrop, before12PM, cardLayout, binding_dateLayout, deliveryAddress,
          deliveryAddressFrom, deliveryAddressFromTitle, deliveryAddressFromTitleLayout,
          deliveryTimeLayout, editAddress, editLikes, installmentText, likes, mainToolbar,
          nestedScrollView, pageTitle, payRecurring, paymentRecurringHeading,
          paymentRecurringLayout, pm, preferredContactMethod, preferredContactMethodLabel,
          binding_priceLayout, priceRecurring, deliveryTimeGroup, snackImage, snackNameText,
          snacksLayout, snacksLabelLayout, footerText, detailText1, detailText2, detailText3,
          detailText4, updateAllergiesButton);
    }
    // id still holds the id of the check that broke, so the message names that single view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
