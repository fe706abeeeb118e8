/*
 * Gives typed access to the views of the summary_new layout. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by resource id in a fixed order and stops at the first one that is absent. If
 * every lookup succeeds, it passes all the views to the private constructor, which stores them in
 * final fields. Two entries, dl and pl, are wrapped by their own binding classes rather than
 * stored as plain views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and is set once in the constructor. Because the constructor is private,
 * instances come only from bind, and there only after every lookup has returned a non-null view.
 */
public final class SummaryNewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
     * root it was given to that class before constructing.
     */
    private final LinearLayout rootView;

    /**
     * Field names often differ from the layout ids: after12PM gives after12PMButton, alergies
     * gives allergiesInput, and backdrop gives backdropImage. When tracing a field back to the
     * layout, search bind for the id, not the field name.
     */
    public final RadioButton after12PMButton;

    public final EditText allergiesInput;

    public final TextView amLabel;

    public final RoundedImageView backdropImage;

    public final RadioButton before12PMButton;

    public final LinearLayout cardContainer;

    public final LinearLayout cardLytContainer;

    /**
     * The field keeps the id's spelling, coupenCode, while the constructor parameter that fills it
     * is named couponCode.
     */
    public final TextView coupenCode;

    public final TextView deliveryAddress;

    public final LinearLayout deliveryTimeLL;

    /**
     * Not a single view but a nested binding. bind creates it from the child with id dl, so that
     * included layout's own views are reached through this object.
     */
    public final PlanDateBinding summaryDl;

    public final ImageView imageView23423423;

    public final ImageView imageView345345;

    public final TextView installmentText;

    public final LinearLayout klarnaLayout;

    public final EditText likesInput;

    public final Toolbar toolbar;

    public final androidx.appcompat.widget.AppCompatButton nextButton;

    public final TextView pageTitle;

    public final ConstraintLayout payNowLayout;

    public final TextView payNowDiscount;

    public final ConstraintLayout payRecurringLayout;

    public final TextView paymentMethods;

    public final LinearLayout paymentMethodsLL;

    public final TextView paymentRecurringHeading;

    public final LinearLayout paymentRecurringLL;

    /**
     * Also a nested binding, built in bind from the child with id pl. Its views are reached
     * through this object, not through fields of this class.
     */
    public final CartTotalsBinding pl;

    public final TextView pmText;

    public final CheckBox policyCheckbox;

    public final TextView policyText;

    public final LinearLayout preferredContactMethod;

    public final TextView preferredContactMethodLabel;

    public final TextView payNowPrice;

    public final TextView recurringPrice;

    public final android.widget.RadioGroup radioGroupDeliveryTime;

    public final androidx.recyclerview.widget.RecyclerView recyclerViewSnacks;

    public final CircleImageView snackImageView;

    public final TextView snackLabel;

    public final TextView snackName;

    public final LinearLayout snacksLayout;

    public final LinearLayout snacksLabelLayout;

    public final TextView text13434354354;

    public final TextView text36463246346;

    public final CheckBox termsCheckBox;

    public final TextView termsText;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public final TextView text4;

    /**
     * Arguments are positional, and most share the type TextView. If two TextView arguments are
     * swapped in the call at the end of bind, the code still compiles but wires the wrong views.
     * Keep that call in the same order as this parameter list.
     */
    private SummaryNewBinding(LinearLayout rootView, RadioButton after12PMButton, EditText allergiesInput, TextView amLabel, RoundedImageView backdropImage, RadioButton before12PMButton, LinearLayout cardContainer, LinearLayout cardLytContainer, TextView couponCode, TextView deliveryAddress, LinearLayout deliveryTimeLayout, PlanDateBinding summaryDl, ImageView imageView23423423, ImageView imageView345345, TextView installmentText, LinearLayout klarnaLayout, EditText likesInput,
         Toolbar toolbar, androidx.appcompat.widget.AppCompatButton nextButton, TextView pageTitle, ConstraintLayout payNowLayout, TextView payNowDiscount, ConstraintLayout payRecurringLayout, TextView paymentMethods, LinearLayout paymentMethodsLayout, TextView paymentRecurringHeading, LinearLayout paymentRecurringLayout, CartTotalsBinding summaryPl, TextView pmText, CheckBox policyCheckbox, TextView policyText, LinearLayout preferredContactMethodLayout, TextView preferredContactMethodLabel, TextView pricePayNow, TextView priceRecurring, android.widget.RadioGroup radioGroupDeliveryTime, androidx.recyclerview.widget.RecyclerView recyclerViewSnacks, CircleImageView snackImageView, TextView snackLabel,
         TextView snackName, LinearLayout snacksLayout, LinearLayout snacksLabelLayout, TextView text13434354354, TextView text36463246346, CheckBox termsCheckBox, TextView termsText, TextView text1, TextView text2, TextView text3, TextView text4) {
    this.rootView = rootView;
    this.after12PMButton = after12PMButton;
    this.allergiesInput = allergiesInput;
    this.amLabel = amLabel;
    this.backdropImage = backdropImage;
    this.before12PMButton = before12PMButton;
    this.cardContainer = cardContainer;
    this.cardLytContainer = cardLytContainer;
    this.coupenCode = couponCode;
    this.deliveryAddress = deliveryAddress;
    // Several parameter names differ from the field they fill: deliveryTimeLayout,
    // paymentMethodsLayout, paymentRecurringLayout, summaryPl, preferredContactMethodLayout,
    // pricePayNow and priceRecurring. If you rename one side, update the matching assignment.
    this.deliveryTimeLL = deliveryTimeLayout;
    this.summaryDl = summaryDl;
    this.imageView23423423 = imageView23423423;
    this.imageView345345 = imageView345345;
    this.installmentText = installmentText;
    this.klarnaLayout = klarnaLayout;
    this.likesInput = likesInput;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.pageTitle = pageTitle;
    this.payNowLayout = payNowLayout;
    this.payNowDiscount = payNowDiscount;
    this.payRecurringLayout = payRecurringLayout;
    this.paymentMethods = paymentMethods;
    this.paymentMethodsLL = paymentMethodsLayout;
    this.paymentRecurringHeading = paymentRecurringHeading;
    this.paymentRecurringLL = paymentRecurringLayout;
    this.pl = summaryPl;
    this.pmText = pmText;
    this.policyCheckbox = policyCheckbox;
    this.policyText = policyText;
    this.preferredContactMethod = preferredContactMethodLayout;
    this.preferredContactMethodLabel = preferredContactMethodLabel;
    this.payNowPrice = pricePayNow;
    this.recurringPrice = priceRecurring;
    this.radioGroupDeliveryTime = radioGroupDeliveryTime;
    this.recyclerViewSnacks = recyclerViewSnacks;
    this.snackImageView = snackImageView;
    this.snackLabel = snackLabel;
    this.snackName = snackName;
    this.snacksLayout = snacksLayout;
    this.snacksLabelLayout = snacksLabelLayout;
    this.text13434354354 = text13434354354;
    this.text36463246346 = text36463246346;
    this.termsCheckBox = termsCheckBox;
    this.termsText = termsText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  /**
   * Returns the same root object on every call: the LinearLayout that bind received.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree on each call and returns a binding over it. When attachToParent is
   * true, parent must be non-null, or addView throws a NullPointerException.
   */
  public static SummaryNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params for the root
    // from parent's type without attaching it yet. Attachment, if wanted, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.summary_new, parent, false);
    if (attachToParent) {
      // addView(View) keeps the layout params the inflater already set on root, so the root is
      // sized as the layout file declares.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a summary_new tree. Any other tree either fails a lookup and
   * throws, or fails the cast to LinearLayout.
   */
  public static SummaryNewBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The error message below is built from that id.
    int id;
    // A break anywhere inside jumps past the block's closing brace and skips the return. Reaching
    // the code after the block therefore always means a lookup failed. The label and the later
    // local String share a name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.after12PM;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns the first match in child order. Its generic result is cast to the
      // declared type, so a view with this id but a different class causes a ClassCastException
      // here, not the null path.
      RadioButton after12PMButton = ViewBindings.findChildViewById(rootView, id);
      if (after12PMButton == null) {
        break missingId;
      }

      // Worked case: if after12PM is found but alergies is missing, id is left at R.id.alergies
      // when the break runs. The thrown message then ends with that resource's name, and the
      // after12PM view already found is discarded.
      id = R.id.alergies;
      EditText allergiesInput = ViewBindings.findChildViewById(rootView, id);
      if (allergiesInput == null) {
        break missingId;
      }

      id = R.id.am;
      TextView amLabel = ViewBindings.findChildViewById(rootView, id);
      if (amLabel == null) {
        break missingId;
      }

      id = R.id.backdrop;
      RoundedImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.before12PM;
      RadioButton before12PMButton = ViewBindings.findChildViewById(rootView, id);
      if (before12PMButton == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_lyt;
      LinearLayout cardLytContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardLytContainer == null) {
        break missingId;
      }

      id = R.id.coupenCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.deliveryAddress;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.deliveryTimeLL;
      LinearLayout deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.dl;
      // Fetched as a plain View because its concrete class comes from the included layout. The
      // null check covers only this outer view; the included layout's children are checked by the
      // nested bind on the next step.
      View dlView = ViewBindings.findChildViewById(rootView, id);
      if (dlView == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing view inside the included layout,
      // leaves this method directly and does not go through the missingId message.
      PlanDateBinding binding_summaryDl = PlanDateBinding.bind(dlView);

      id = R.id.im23423423;
      ImageView imageView23423423 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23423423 == null) {
        break missingId;
      }

      id = R.id.im345345;
      ImageView imageView345345 = ViewBindings.findChildViewById(rootView, id);
      if (imageView345345 == null) {
        break missingId;
      }

      id = R.id.installmentText;
      TextView installmentText = ViewBindings.findChildViewById(rootView, id);
      if (installmentText == null) {
        break missingId;
      }

      id = R.id.klarna;
      LinearLayout klarnaLayout = ViewBindings.findChildViewById(rootView, id);
      if (klarnaLayout == null) {
        break missingId;
      }

      id = R.id.likes;
      EditText likesInput = ViewBindings.findChildViewById(rootView, id);
      if (likesInput == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.next;
      androidx.appcompat.widget.AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.payNow;
      ConstraintLayout payNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (payNowLayout == null) {
        break missingId;
      }

      id = R.id.payNowDiscount;
      TextView payNowDiscount = ViewBindings.findChildViewById(rootView, id);
      if (payNowDiscount == null) {
        break missingId;
      }

      id = R.id.payRecurring;
      ConstraintLayout payRecurringLayout = ViewBindings.findChildViewById(rootView, id);
      if (payRecurringLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethods;
      TextView paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.paymentMethodsLL;
      LinearLayout paymentMethodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsLayout == null) {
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

      id = R.id.pl;
      // Same pattern as dl: the included root is found as a plain View, and its children are
      // validated by the nested binding class.
      View plView = ViewBindings.findChildViewById(rootView, id);
      if (plView == null) {
        break missingId;
      }
      CartTotalsBinding binding_summaryPl = CartTotalsBinding.bind(plView);

      id = R.id.pm;
      TextView pmText = ViewBindings.findChildViewById(rootView, id);
      if (pmText == null) {
        break missingId;
      }

      id = R.id.policyCheckbox;
      CheckBox policyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckbox == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.preferredContactMethod;
      LinearLayout preferredContactMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactMethodLayout == null) {
        break missingId;
      }

      id = R.id.preferredContactMethodLabel;
      TextView preferredContactMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactMethodLabel == null) {
        break missingId;
      }

      id = R.id.pricePayNow;
      TextView pricePayNow = ViewBindings.findChildViewById(rootView, id);
      if (pricePayNow == null) {
        break missingId;
      }

      id = R.id.priceRecurring;
      TextView priceRecurring = ViewBindings.findChildViewById(rootView, id);
      if (priceRecurring == null) {
        break missingId;
      }

      id = R.id.radioGroupDeliveryTime;
      android.widget.RadioGroup radioGroupDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDeliveryTime == null) {
        break missingId;
      }

      id = R.id.recyclerViewSnacks;
      androidx.recyclerview.widget.RecyclerView recyclerViewSnacks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSnacks == null) {
        break missingId;
      }

      id = R.id.snack_imageView;
      CircleImageView snackImageView = ViewBindings.findChildViewById(rootView, id);
      if (snackImageView == null) {
        break missingId;
      }

      id = R.id.snackLabel;
      TextView snackLabel = ViewBindings.findChildViewById(rootView, id);
      if (snackLabel == null) {
        break missingId;
      }

      id = R.id.snackName;
      TextView snackName = ViewBindings.findChildViewById(rootView, id);
      if (snackName == null) {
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

      id = R.id.t13434354354;
      TextView text13434354354 = ViewBindings.findChildViewById(rootView, id);
      if (text13434354354 == null) {
        break missingId;
      }

      id = R.id.t36463246346;
      TextView text36463246346 = ViewBindings.findChildViewById(rootView, id);
      if (text36463246346 == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // text1 to text4 must each be unique in this tree. If an id occurs twice, the lookup takes
      // the first match in child order, and the later one gets no field.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Runs only after every lookup has returned a view. A root that is not a LinearLayout throws
      // a ClassCastException here, not the missing-view error.
      return new SummaryNewBinding((LinearLayout) rootView, after12PMButton, allergiesInput,
          amLabel, backdropImage, before12PMButton, cardContainer, cardLytContainer, couponCode,
          deliveryAddress, deliveryTimeLayout, binding_summaryDl, imageView23423423, imageView345345,
          installmentText, klarnaLayout, likesInput, toolbar, nextButton, pageTitle, payNowLayout,
          payNowDiscount, payRecurringLayout, paymentMethods, paymentMethodsLayout,
          paymentRecurringHeading, paymentRecurringLayout, binding_summaryPl, pmText, policyCheckbox,
          policyText, preferredContactMethodLayout, preferredContactMethodLabel, pricePayNow,
          priceRecurring, radioGroupDeliveryTime, recyclerViewSnacks, snackImageView, snackLabel,
          snackName, snacksLayout, snacksLabelLayout, text13434354354, text36463246346,
          termsCheckBox, termsText, text1, text2, text3, text4);
    }
    // getResourceName returns the full package:type/entry name. It would throw
    // Resources.NotFoundException for an unknown id, but id is only ever set from R.id constants
    // in this method.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported, even when several are missing.
    // Because NullPointerException is unchecked, callers are not forced to catch it, so a
    // mismatched layout typically fails at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
