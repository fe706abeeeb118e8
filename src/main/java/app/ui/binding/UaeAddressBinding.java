/*
 * Binds the address form layout into one object of final typed fields. Its root is a
 * CoordinatorLayout that holds text fields, spinners, labels and containers. inflate creates the
 * layout and passes its root to bind. bind looks up thirty-two child views by id in a fixed order,
 * wraps the back layout in a BackButtonBinding, and calls the constructor only once every lookup
 * has returned a view. The first null lookup stops the sequence, and its id becomes a resource
 * name in the thrown NullPointerException.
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
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class UaeAddressBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText address2;

  /**
   * Keeps its layout id as its name, ET suffix included, unlike country, whose id countryET lost
   * the suffix. The constructor receives it as addressName.
   */
  @NonNull
  public final EditText addressnameET;

  @NonNull
  public final TextView areaOfGov;

  @NonNull
  public final Spinner areaOfGovSpinner;

  /**
   * This is not a raw view. bind finds the view under R.id.backLayout and hands it to
   * BackButtonBinding.bind, so that layout's children are reached through this nested binding.
   */
  @NonNull
  public final BackButtonBinding backLayout;

  @NonNull
  public final EditText building;

  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText country;

  @NonNull
  public final FrameLayout countryLayout;

  @NonNull
  public final FrameLayout countryTabLayout;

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

  @NonNull
  public final TextView governerate;

  @NonNull
  public final Spinner governerateSpinner;

  @NonNull
  public final EditText house;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Typed as plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View mainContentOverlay;

  @NonNull
  public final TextView pageTitle;

  /**
   * No id lookup backs this field. bind fills it by casting the root itself, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final CoordinatorLayout parentCL;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final Spinner addressSpinner;

  @NonNull
  public final EditText selectArea;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final Spinner areaSpinner;

  @NonNull
  public final EditText whatsappNumber;

  /**
   * Arguments arrive in the order bind finds the views, with rootCoordinator placed after
   * pageTitle. Many parameters share a type, such as the twelve EditTexts, so swapping two of the
   * same type still compiles and simply ties fields to the wrong views.
   */
  private UaeAddressBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText address2,
      @NonNull EditText addressName, @NonNull TextView areaOfGov,
      @NonNull Spinner areaOfGovSpinner, @NonNull BackButtonBinding backLayout,
      @NonNull EditText building, @NonNull TextView counter, @NonNull EditText country,
      @NonNull FrameLayout countryLayout, @NonNull FrameLayout countryTabLayout,
      @NonNull ImageView deleteAddress, @NonNull EditText extraDirections,
      @NonNull EditText firstName, @NonNull EditText flatOrHouseNumber, @NonNull EditText floor,
      @NonNull FrameLayout frameLayout, @NonNull TextView governerate,
      @NonNull Spinner governerateSpinner, @NonNull EditText house, @NonNull EditText lastName,
      @NonNull LinearLayout mainContentLayout, @NonNull View mainContentOverlay,
      @NonNull TextView pageTitle, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull AppCompatButton save, @NonNull ScrollView scrollview,
      @NonNull TextView selectAddress, @NonNull LinearLayout selectAddressLayout,
      @NonNull Spinner selectAddressSpinner, @NonNull EditText selectArea,
      @NonNull LinearLayout selectAreaLayout, @NonNull Spinner selectAreaSpinner,
      @NonNull EditText whatsappNumber) {
    // These are plain assignments with no checks. The @NonNull promise rests on bind, which calls
    // this constructor only after every lookup is non-null.
    this.rootView = rootView;
    this.address2 = address2;
    this.addressnameET = addressName;
    this.areaOfGov = areaOfGov;
    this.areaOfGovSpinner = areaOfGovSpinner;
    this.backLayout = backLayout;
    this.building = building;
    this.counter = counter;
    this.country = country;
    this.countryLayout = countryLayout;
    this.countryTabLayout = countryTabLayout;
    this.deleteAddress = deleteAddress;
    this.extraDirections = extraDirections;
    this.firstName = firstName;
    this.flatOrHouseNumber = flatOrHouseNumber;
    this.floor = floor;
    this.frameLayout = frameLayout;
    this.governerate = governerate;
    this.governerateSpinner = governerateSpinner;
    this.house = house;
    this.lastName = lastName;
    this.mainContentLayout = mainContentLayout;
    this.mainContentOverlay = mainContentOverlay;
    this.pageTitle = pageTitle;
    this.parentCL = rootCoordinator;
    this.save = save;
    this.scrollview = scrollview;
    this.selectAddress = selectAddress;
    this.addressLayout = selectAddressLayout;
    this.addressSpinner = selectAddressSpinner;
    this.selectArea = selectArea;
    this.areaLayout = selectAreaLayout;
    this.areaSpinner = selectAreaSpinner;
    this.whatsappNumber = whatsappNumber;
  }

  /**
   * Named getRoot here, as in NotificationItemBinding, while FilterSelectionBinding names the same
   * accessor getRootView.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UaeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root. When attachToParent is true,
    // addView needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_address_uae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UaeAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the throw after it runs only after a break. At that point id
    // holds the lookup that failed and every earlier lookup has succeeded. For example, if
    // building is absent, address2 through backLayout were found and id equals R.id.building.
    missingId: {
      id = R.id.address2;
      // findChildViewById is generic, so a view of another class under this id fails the
      // assignment with ClassCastException instead of taking the missing-id path. The same holds
      // for every typed lookup below.
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      // Field names do not always match layout ids: country
      // from countryET, countryLayout from countryLL, countryTabLayout from countryTL and
      // mainContentLayout from mainContentLL. Renaming an id in the layout means changing it here
      // too.
      id = R.id.addressnameET;
      EditText addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // areaOfGov and areaOfGovSpinner are separate ids, one a TextView and one a Spinner, and
      // both must exist. The same pairing holds for governerate and governerateSpinner.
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

      id = R.id.backLayout;
      // Fetched as a plain View because only BackButtonBinding.bind reads it. Whatever that call
      // throws is not caught here and leaves bind directly.
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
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

      id = R.id.countryET;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryLL;
      FrameLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.countryTL;
      FrameLayout countryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryTabLayout == null) {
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

      id = R.id.governerate;
      TextView governerate = ViewBindings.findChildViewById(rootView, id);
      if (governerate == null) {
        break missingId;
      }

      id = R.id.governerateSpinner;
      Spinner governerateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (governerateSpinner == null) {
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

      // This cast has no id to check. A root of another class throws ClassCastException here,
      // after pageTitle is found and before save is looked up, even if later views are missing
      // too.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.selectAddress;
      TextView selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      // This lookup and the next three feed fields with shorter names: selectAddressLL goes to
      // addressLayout, selectAddressSpinner to addressSpinner, selectAreaLL to areaLayout and
      // selectAreaSpinner to areaSpinner. Search the layout by these ids, not by the field names.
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

      // This is the last lookup. When it succeeds, all thirty-two ids have resolved and the
      // constructor runs.
      id = R.id.whatsappNumber;
      EditText whatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNumber == null) {
        break missingId;
      }

      // rootView and rootCoordinator are the same object, so getRoot() and the parentCL
      // field return the same view.
      return new UaeAddressBinding((CoordinatorLayout) rootView, address2, addressName, areaOfGov,
          areaOfGovSpinner, backLayoutBinding, building, counter, country, countryLayout,
          countryTabLayout, deleteAddress, extraDirections, firstName, flatOrHouseNumber, floor,
          frameLayout, governerate, governerateSpinner, house, lastName, mainContentLayout,
          mainContentOverlay, pageTitle, rootCoordinator, save, scrollview, selectAddress,
          selectAddressLayout, selectAddressSpinner, selectArea, selectAreaLayout,
          selectAreaSpinner, whatsappNumber);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the missing
    // layout entry. For example, it ends in id/whatsappNumber when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
