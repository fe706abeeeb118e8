/*
 * Collects the views of a sheet with month navigation, price and recurring-price rows, rating,
 * restaurant details and two lists, so a caller can fill them without id lookups. Only bind is
 * offered, so the caller inflates the layout and passes its FrameLayout root. bind fetches the
 * children one by one in id-name order and wraps the nested loader view in its own
 * LinearRootBinding. On the first view that is absent it throws, giving that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The constructor is private and is only reached after every lookup succeeded, so no public field
 * of an instance is null.
 */
public final class MealPlanSheetBinding {
  private final FrameLayout rootView;

  public final LinearLayout LLwithBG;

  /**
   * Refers to the root itself, obtained by cast in bind rather than by id lookup.
   */
  public final FrameLayout bottomSheetRoot;

  public final ImageView close;

  public final AppCompatButton done;

  public final ImageView downarrow;

  public final TextView heading1;

  public final LinearLayout llForTouchDeligate1;

  public final LinearLayout llForTouchDeligate2;

  /**
   * A nested binding rather than a raw view; its container field is the loader view itself.
   */
  public final LinearRootBinding loader;

  public final RoundedImageView logo;

  public final TextView monthName;

  /**
   * Found under the nav_indicator id; any View class is accepted because it is assigned as a plain
   * View.
   */
  public final View navIndicator;

  public final ScrollView nestedScrollViewOfBS;

  public final AppCompatButton next;

  /**
   * Filled from the note_6_day_week id, so the field name and the layout id differ; use the id
   * when searching the layout.
   */
  public final AutoResizeTextView noteCalendarView;

  public final AppCompatButton prev;

  public final AutoResizeTextView price;

  public final LinearLayout priceLL;

  public final LinearLayout priceLLRecurring;

  public final AutoResizeTextView priceRecurring;

  public final LinearLayout ratingLL;

  public final TextView ratingTextView;

  public final RecyclerView recyclerViewDateSelection;

  public final RecyclerView recyclerViewPlanType;

  public final TextView restaurantDescription;

  public final ImageView restaurantDescriptionArrow;

  public final FrameLayout restaurantDescriptionLL;

  public final TextView restaurantName;

  public final TextView textPrice;

  public final TextView textPriceRecurring;

  public final TextView textTimer;

  public final AutoResizeTextView time;

  public final LinearLayout timeLL;

  public final ImageView uparrow;

  private MealPlanSheetBinding(FrameLayout rootView, LinearLayout LLwithBG,
      FrameLayout bottomSheetRoot, ImageView close,
      AppCompatButton done, ImageView downarrow, TextView heading1,
      LinearLayout llForTouchDeligate1, LinearLayout llForTouchDeligate2,
      LinearRootBinding loader, RoundedImageView logo,
      TextView monthName, View navIndicator,
      ScrollView nestedScrollViewOfBS, AppCompatButton next,
      AutoResizeTextView noteCalendarView, AppCompatButton prev,
      AutoResizeTextView price, LinearLayout priceLL,
      LinearLayout priceLLRecurring, AutoResizeTextView priceRecurring,
      LinearLayout ratingLL, TextView ratingTextView,
      RecyclerView recyclerViewDateSelection,
      RecyclerView recyclerViewPlanType, TextView restaurantDescription,
      ImageView restaurantDescriptionArrow,
      FrameLayout restaurantDescriptionLL, TextView restaurantName,
      TextView textPrice, TextView textPriceRecurring,
      TextView textTimer, AutoResizeTextView time,
      LinearLayout timeLL, ImageView uparrow) {
    this.rootView = rootView;
    this.LLwithBG = LLwithBG;
    this.bottomSheetRoot = bottomSheetRoot;
    this.close = close;
    this.done = done;
    this.downarrow = downarrow;
    this.heading1 = heading1;
    this.llForTouchDeligate1 = llForTouchDeligate1;
    this.llForTouchDeligate2 = llForTouchDeligate2;
    this.loader = loader;
    this.logo = logo;
    this.monthName = monthName;
    this.navIndicator = navIndicator;
    this.nestedScrollViewOfBS = nestedScrollViewOfBS;
    this.next = next;
    this.noteCalendarView = noteCalendarView;
    this.prev = prev;
    this.price = price;
    this.priceLL = priceLL;
    this.priceLLRecurring = priceLLRecurring;
    this.priceRecurring = priceRecurring;
    this.ratingLL = ratingLL;
    this.ratingTextView = ratingTextView;
    this.recyclerViewDateSelection = recyclerViewDateSelection;
    this.recyclerViewPlanType = recyclerViewPlanType;
    this.restaurantDescription = restaurantDescription;
    this.restaurantDescriptionArrow = restaurantDescriptionArrow;
    this.restaurantDescriptionLL = restaurantDescriptionLL;
    this.restaurantName = restaurantName;
    this.textPrice = textPrice;
    this.textPriceRecurring = textPriceRecurring;
    this.textTimer = textTimer;
    this.time = time;
    this.timeLL = timeLL;
    this.uparrow = uparrow;
  }

  /**
   * The root must be a FrameLayout, or the cast below throws ClassCastException. Each lookup
   * result is assigned to a specific widget class, so a view with the right id but the wrong class
   * also fails with ClassCastException rather than the missing-id message.
   */
  public static MealPlanSheetBinding bind(View rootView) {
    int id;
    // A break from this block skips construction. id then still holds the failed lookup, which the
    // code after the block turns into a readable name.
    missingId: {
      id = R.id.LLwithBG;
      LinearLayout LLwithBG = ViewBindings.findChildViewById(rootView, id);
      if (LLwithBG == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child search skips the view it starts
      // from.
      FrameLayout bottomSheetRoot = (FrameLayout) rootView;

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.downarrow;
      ImageView downarrow = ViewBindings.findChildViewById(rootView, id);
      if (downarrow == null) {
        break missingId;
      }

      id = R.id.heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.llForTouchDeligate1;
      LinearLayout llForTouchDeligate1 = ViewBindings.findChildViewById(rootView, id);
      if (llForTouchDeligate1 == null) {
        break missingId;
      }

      id = R.id.llForTouchDeligate2;
      LinearLayout llForTouchDeligate2 = ViewBindings.findChildViewById(rootView, id);
      if (llForTouchDeligate2 == null) {
        break missingId;
      }

      // The loader is fetched as a plain View so that its absence produces the same missing-id
      // message before it is wrapped.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Throws ClassCastException unless the loader is a LinearLayout. Its own null check cannot
      // fire here, because null was ruled out just above.
      LinearRootBinding binding_loader = LinearRootBinding.bind(loader);

      id = R.id.logo;
      RoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.nav_indicator;
      View navIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navIndicator == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewOfBS;
      ScrollView nestedScrollViewOfBS = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewOfBS == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.note_6_day_week;
      AutoResizeTextView noteCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (noteCalendarView == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // Lookup order decides what is reported. If both price and time are missing, the break
      // happens with id equal to R.id.price, so only price is named.
      id = R.id.price;
      AutoResizeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLL;
      LinearLayout priceLL = ViewBindings.findChildViewById(rootView, id);
      if (priceLL == null) {
        break missingId;
      }

      id = R.id.priceLLRecurring;
      LinearLayout priceLLRecurring = ViewBindings.findChildViewById(rootView, id);
      if (priceLLRecurring == null) {
        break missingId;
      }

      id = R.id.priceRecurring;
      AutoResizeTextView priceRecurring = ViewBindings.findChildViewById(rootView, id);
      if (priceRecurring == null) {
        break missingId;
      }

      id = R.id.ratingLL;
      LinearLayout ratingLL = ViewBindings.findChildViewById(rootView, id);
      if (ratingLL == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      // Both lists are only located here; the caller must attach their adapters and layout
      // managers.
      id = R.id.recyclerViewDateSelection;
      RecyclerView recyclerViewDateSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDateSelection == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlanType;
      RecyclerView recyclerViewPlanType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlanType == null) {
        break missingId;
      }

      id = R.id.restaurant_description;
      TextView restaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDescription == null) {
        break missingId;
      }

      id = R.id.restaurant_descriptionArrow;
      ImageView restaurantDescriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDescriptionArrow == null) {
        break missingId;
      }

      id = R.id.restaurant_descriptionLL;
      FrameLayout restaurantDescriptionLL = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDescriptionLL == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textPriceRecurring;
      TextView textPriceRecurring = ViewBindings.findChildViewById(rootView, id);
      if (textPriceRecurring == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.time;
      AutoResizeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLL;
      LinearLayout timeLL = ViewBindings.findChildViewById(rootView, id);
      if (timeLL == null) {
        break missingId;
      }

      id = R.id.uparrow;
      ImageView uparrow = ViewBindings.findChildViewById(rootView, id);
      if (uparrow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many parameters share a class
      // (several TextView, LinearLayout and auto-resizing text views), so a swap would compile and
      // silently bind the wrong view.
      return new MealPlanSheetBinding((FrameLayout) rootView, LLwithBG, bottomSheetRoot, close,
          done, downarrow, heading1, llForTouchDeligate1, llForTouchDeligate2, binding_loader, logo,
          monthName, navIndicator, nestedScrollViewOfBS, next, noteCalendarView, prev, price,
          priceLL, priceLLRecurring, priceRecurring, ratingLL, ratingTextView,
          recyclerViewDateSelection, recyclerViewPlanType, restaurantDescription,
          restaurantDescriptionArrow, restaurantDescriptionLL, restaurantName, textPrice,
          textPriceRecurring, textTimer, time, timeLL, uparrow);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException for an unknown id. That cannot occur here, since id always comes
    // from R.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces at bind time as an exception, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
