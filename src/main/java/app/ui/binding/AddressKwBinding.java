/*
 * Binds the fragment_address_kw form layout: a CoordinatorLayout root holding name, contact and
 * address fields, spinners and a nested back-button subtree. inflate always inflates detached,
 * adds the root to parent only on request, and calls bind. bind walks the required IDs in a fixed
 * order, stops at the first one not found and throws a NullPointerException naming it. When every
 * lookup succeeds, the located views, a BackButtonBinding over the backLayout subtree and the root
 * itself go to the private constructor, which only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and set once in the private constructor, which is reached only from
 * bind, so a held instance always has every reference filled.
 */
public final class AddressKwBinding {
  /**
   * Kept private and exposed through getRoot; the public coordinatorLayout field is set from the
   * same root cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final EditText addressNameEt;

  @NonNull
  public final TextView areaOfGov;

  @NonNull
  public final Spinner areaOfGovSpinner;

  @NonNull
  public final EditText avenue;

  /**
   * A child binding rather than a view; its fields belong to the subtree under the backLayout ID.
   */
  @NonNull
  public final BackButtonBinding backLayout;

  @NonNull
  public final EditText building;

  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText countryEt;

  @NonNull
  public final FrameLayout countryLayout;

  @NonNull
  public final FrameLayout countryTopLayout;

  @NonNull
  public final ImageView deleteAddress;

  @NonNull
  public final EditText extraDirections;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText flatOrHouseNumber;

  @NonNull
  public final EditText floor;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Located through the resource ID governerate, which is spelled differently from this field; the
   * lookup needs the layout's spelling. The spinner below follows the same pattern.
   */
  @NonNull
  public final TextView governorate;

  @NonNull
  public final Spinner governorateSpinner;

  @NonNull
  public final EditText house;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Declared as plain View, so any view class under that ID is accepted.
   */
  @NonNull
  public final View mainContentOverlay;

  @NonNull
  public final TextView pageTitle;

  /**
   * Holds the same object as rootView, not a separately found child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final LinearLayout selectAddressLayout;

  @NonNull
  public final Spinner selectAddressSpinner;

  @NonNull
  public final EditText selectArea;

  @NonNull
  public final LinearLayout selectAreaLayout;

  @NonNull
  public final Spinner selectAreaSpinner;

  @NonNull
  public final EditText whatsappNumber;

  /**
   * Thirty-six parameters are copied into fields by position only. Several runs of EditText,
   * TextView and Spinner parameters sit next to each other, so swapping two of the same type still
   * compiles, and the call in bind must list them in this exact order.
   */
  private AddressKwBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText address1,
      @NonNull EditText address2, @NonNull EditText addressNameEt, @NonNull TextView areaOfGov,
      @NonNull Spinner areaOfGovSpinner, @NonNull EditText avenue,
      @NonNull BackButtonBinding backLayout, @NonNull EditText building, @NonNull TextView counter,
      @NonNull EditText countryEt, @NonNull FrameLayout countryLayout,
      @NonNull FrameLayout countryTopLayout, @NonNull ImageView deleteAddress,
      @NonNull EditText extraDirections, @NonNull EditText firstName,
      @NonNull EditText flatOrHouseNumber, @NonNull EditText floor,
      @NonNull FrameLayout frameLayout, @NonNull TextView governorate,
      @NonNull Spinner governorateSpinner, @NonNull EditText house, @NonNull EditText lastName,
      @NonNull LinearLayout mainContentLayout, @NonNull View mainContentOverlay,
      @NonNull TextView pageTitle, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatButton save, @NonNull ScrollView scrollView,
      @NonNull TextView selectAddress, @NonNull LinearLayout selectAddressLayout,
      @NonNull Spinner selectAddressSpinner, @NonNull EditText selectArea,
      @NonNull LinearLayout selectAreaLayout, @NonNull Spinner selectAreaSpinner,
      @NonNull EditText whatsappNumber) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.addressNameEt = addressNameEt;
    this.areaOfGov = areaOfGov;
    this.areaOfGovSpinner = areaOfGovSpinner;
    this.avenue = avenue;
    this.backLayout = backLayout;
    this.building = building;
    this.counter = counter;
    this.countryEt = countryEt;
    this.countryLayout = countryLayout;
    this.countryTopLayout = countryTopLayout;
    this.deleteAddress = deleteAddress;
    this.extraDirections = extraDirections;
    this.firstName = firstName;
    this.flatOrHouseNumber = flatOrHouseNumber;
    this.floor = floor;
    this.frameLayout = frameLayout;
    this.governorate = governorate;
    this.governorateSpinner = governorateSpinner;
    this.house = house;
    this.lastName = lastName;
    this.mainContentLayout = mainContentLayout;
    this.mainContentOverlay = mainContentOverlay;
    this.pageTitle = pageTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.save = save;
    this.scrollView = scrollView;
    this.selectAddress = selectAddress;
    this.selectAddressLayout = selectAddressLayout;
    this.selectAddressSpinner = selectAddressSpinner;
    this.selectArea = selectArea;
    this.selectAreaLayout = selectAreaLayout;
    this.selectAreaSpinner = selectAreaSpinner;
    this.whatsappNumber = whatsappNumber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; false keeps the root
    // unattached until the explicit add below.
    View root = inflater.inflate(R.layout.fragment_address_kw, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // Binding happens after the optional add, so a failure in bind leaves the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated root that contains every required ID, for example one the caller
   * inflated. Lookups start from the children of rootView, so a required ID on the root itself
   * would not be found.
   */
  @NonNull
  public static AddressKwBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // A failed check breaks out of this block, skipping the return. Control falls through to the
    // error path with id left at the failing resource ID.
    missingId: {
      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      // The ID keeps the spelling addressnameET, while the local and the field are addressNameEt.
      id = R.id.addressnameET;
      EditText addressNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addressNameEt == null) {
        break missingId;
      }

      // As with every lookup here, the result is cast to the declared local type. A different view
      // class under this ID throws ClassCastException rather than the missing-view error.
      id = R.id.areaOfGov;
      TextView areaOfGov = ViewBindings.findChildViewById(rootView, id);
      if (areaOfGov == null) {
        break missingId;
      }

      id = R.id.areaOfGovSpinner;
      Spinner areaOfGovSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areaOfGovSpinner == null) {
        break missingId;
      }

      id = R.id.avenue;
      EditText avenue = ViewBindings.findChildViewById(rootView, id);
      if (avenue == null) {
        break missingId;
      }

      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The child binding is created as soon as backLayout is found, before building and the later
      // IDs are checked. An exception from it stops bind at this point.
      BackButtonBinding backLayoutBinding = BackButtonBinding.bind(backLayout);

      id = R.id.building;
      EditText building = ViewBindings.findChildViewById(rootView, id);
      if (building == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // countryET, countryLL and countryTL are the layout IDs behind countryEt, countryLayout and
      // countryTopLayout.
      id = R.id.countryET;
      EditText countryEt = ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.countryLL;
      FrameLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.countryTL;
      FrameLayout countryTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryTopLayout == null) {
        break missingId;
      }

      id = R.id.deleteAddress;
      ImageView deleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.extraDirections;
      EditText extraDirections = ViewBindings.findChildViewById(rootView, id);
      if (extraDirections == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.flatOrHouseNumber;
      EditText flatOrHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (flatOrHouseNumber == null) {
        break missingId;
      }

      id = R.id.floor;
      EditText floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // If both governerate and house are missing, the message names governerate, because lookups
      // run top to bottom and stop at the first null.
      id = R.id.governerate;
      TextView governorate = ViewBindings.findChildViewById(rootView, id);
      if (governorate == null) {
        break missingId;
      }

      id = R.id.governerateSpinner;
      Spinner governorateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (governorateSpinner == null) {
        break missingId;
      }

      id = R.id.house;
      EditText house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mainContentLL;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.mainContentOverlay;
      View mainContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainContentOverlay == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast happens between the pageTitle and save lookups. A root that is not a
      // CoordinatorLayout passes the earlier checks and fails here with ClassCastException before
      // save is looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The ID is scrollview in lower case; the local and the field use scrollView.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectAddress;
      TextView selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      id = R.id.selectAddressLL;
      LinearLayout selectAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressLayout == null) {
        break missingId;
      }

      id = R.id.selectAddressSpinner;
      Spinner selectAddressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressSpinner == null) {
        break missingId;
      }

      id = R.id.selectArea;
      EditText selectArea = ViewBindings.findChildViewById(rootView, id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.selectAreaLL;
      LinearLayout selectAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaLayout == null) {
        break missingId;
      }

      id = R.id.selectAreaSpinner;
      Spinner selectAreaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaSpinner == null) {
        break missingId;
      }

      id = R.id.whatsappNumber;
      EditText whatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNumber == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, while the earlier cast feeds
      // the coordinatorLayout field.
      return new AddressKwBinding((CoordinatorLayout) rootView, address1, address2, addressNameEt,
          areaOfGov, areaOfGovSpinner, avenue, backLayoutBinding, building, counter, countryEt,
          countryLayout, countryTopLayout, deleteAddress, extraDirections, firstName,
          flatOrHouseNumber, floor, frameLayout, governorate, governorateSpinner, house, lastName,
          mainContentLayout, mainContentOverlay, pageTitle, coordinatorLayout, save, scrollView,
          selectAddress, selectAddressLayout, selectAddressSpinner, selectArea, selectAreaLayout,
          selectAreaSpinner, whatsappNumber);
    }
    // getResourceName converts the failed ID into its package:id/entry form, so the message shows
    // the layout ID, such as id/floor, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
