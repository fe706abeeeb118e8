/*
 * Binds the fragment_address form layout. inflate creates the view tree detached from its parent,
 * optionally adds it, and hands the root to bind, which looks up each required child by resource
 * ID in a fixed order. The first lookup that returns null ends the search and raises a
 * NullPointerException naming that ID. Otherwise all views, plus a nested
 * AddressSearchSheetBinding built from an included subtree, go to the private constructor. The
 * root must be a CoordinatorLayout and is stored twice, as rootView and as parentCL, so both refer
 * to the same object.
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
 * Instances are created only through bind, so every public field is non-null and final for the
 * life of the binding. The references stay tied to the one view tree passed to bind.
 */
public final class AddressBinding {
  /**
   * The root of the inflated tree, exposed through getRoot; it is the same object as parentCL.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final EditText addressnameET;

  @NonNull
  public final ImageView backSpecial;

  /**
   * Not a view but a second binding, built by AddressSearchSheetBinding.bind over the subtree
   * found under the bottmSheet1 ID.
   */
  @NonNull
  public final AddressSearchSheetBinding bottmSheet1;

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
  public final FrameLayout frameLayout;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Typed as plain View, so the lookup for this ID accepts any view class without a narrower cast.
   */
  @NonNull
  public final View mainContentOverlay;

  @NonNull
  public final TextView pageTitle;

  /**
   * Filled from the root itself rather than from a lookup, so it duplicates rootView.
   */
  @NonNull
  public final CoordinatorLayout parentCL;

  @NonNull
  public final EditText postCode;

  @NonNull
  public final LinearLayout postCodeLayout;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView searchPostCodeLens;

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
  public final EditText town;

  @NonNull
  public final EditText whatsappNumber;

  /**
   * Arguments are matched by position, and many share the type EditText. Reordering two of them
   * still compiles while wiring fields to the wrong views, so the order here must stay the same as
   * in the call at the end of bind.
   */
  private AddressBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText address1,
      @NonNull EditText address2, @NonNull EditText addressNameEt, @NonNull ImageView backSpecial,
      @NonNull AddressSearchSheetBinding bottomSheet, @NonNull TextView counter,
      @NonNull EditText countryEt, @NonNull FrameLayout countryLayout,
      @NonNull FrameLayout countryTopLayout, @NonNull ImageView deleteAddress,
      @NonNull EditText extraDirections, @NonNull EditText firstName,
      @NonNull EditText flatOrHouseNumber, @NonNull FrameLayout frameLayout,
      @NonNull EditText lastName, @NonNull LinearLayout mainContentLayout,
      @NonNull View mainContentOverlay, @NonNull TextView pageTitle,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText postCode,
      @NonNull LinearLayout postCodeLayout, @NonNull AppCompatButton save,
      @NonNull ScrollView scrollView, @NonNull ImageView searchPostCodeLens,
      @NonNull TextView selectAddress, @NonNull LinearLayout selectAddressLayout,
      @NonNull Spinner selectAddressSpinner, @NonNull EditText selectArea,
      @NonNull LinearLayout selectAreaLayout, @NonNull Spinner selectAreaSpinner,
      @NonNull EditText town, @NonNull EditText whatsappNumber) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    // The parameter addressNameEt lands in the field addressnameET, which matches the resource
    // ID's spelling.
    this.addressnameET = addressNameEt;
    this.backSpecial = backSpecial;
    this.bottmSheet1 = bottomSheet;
    this.counter = counter;
    this.countryEt = countryEt;
    this.countryLayout = countryLayout;
    this.countryTopLayout = countryTopLayout;
    this.deleteAddress = deleteAddress;
    this.extraDirections = extraDirections;
    this.firstName = firstName;
    this.flatOrHouseNumber = flatOrHouseNumber;
    this.frameLayout = frameLayout;
    this.lastName = lastName;
    this.mainContentLayout = mainContentLayout;
    this.mainContentOverlay = mainContentOverlay;
    this.pageTitle = pageTitle;
    this.parentCL = coordinatorLayout;
    this.postCode = postCode;
    this.postCodeLayout = postCodeLayout;
    this.save = save;
    this.scrollView = scrollView;
    this.searchPostCodeLens = searchPostCodeLens;
    this.selectAddress = selectAddress;
    this.selectAddressLayout = selectAddressLayout;
    this.selectAddressSpinner = selectAddressSpinner;
    this.selectArea = selectArea;
    this.selectAreaLayout = selectAreaLayout;
    this.selectAreaSpinner = selectAreaSpinner;
    this.town = town;
    this.whatsappNumber = whatsappNumber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent produce layout parameters for the root
    // without adding it; the add is done separately below.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains every required ID. findChildViewById searches the
   * children of rootView, so the root itself is never matched by these lookups. Each result is
   * assigned to a typed local, so a view of the wrong class under a correct ID throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code
    // after it, with id still holding the ID that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both save and town are
      // absent, the message names save, because it is checked earlier.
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

      // The resource ID is spelled addressnameET while the local is addressNameEt. The XML ID is
      // the spelling that must match.
      id = R.id.addressnameET;
      EditText addressNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addressNameEt == null) {
        break missingId;
      }

      id = R.id.backSpecial;
      ImageView backSpecial = ViewBindings.findChildViewById(rootView, id);
      if (backSpecial == null) {
        break missingId;
      }

      // The resource ID is bottmSheet1 while the local is bottomSheet. Renaming the ID in the
      // layout without changing it here breaks the lookup.
      id = R.id.bottmSheet1;
      View bottmSheet1 = ViewBindings.findChildViewById(rootView, id);
      if (bottmSheet1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups. If
      // it throws, the later IDs are never checked.
      AddressSearchSheetBinding bottomSheet = AddressSearchSheetBinding.bind(bottmSheet1);

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The IDs countryET, countryLL and countryTL fill the fields countryEt, countryLayout and
      // countryTopLayout; the layout must keep the ID spellings.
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      // The root is cast here, after the pageTitle lookup. With a root of the wrong type, an
      // earlier missing view is still reported as a NullPointerException, while later views are
      // not reached because the cast throws first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.postCode;
      EditText postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.postCodeLL;
      LinearLayout postCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCodeLayout == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The resource ID is scrollview in lower case while the field is scrollView.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchPostCodeLens;
      ImageView searchPostCodeLens = ViewBindings.findChildViewById(rootView, id);
      if (searchPostCodeLens == null) {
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

      id = R.id.town;
      EditText town = ViewBindings.findChildViewById(rootView, id);
      if (town == null) {
        break missingId;
      }

      id = R.id.whatsappNumber;
      EditText whatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (whatsappNumber == null) {
        break missingId;
      }

      // The first argument is the same root cast again, and the coordinatorLayout passed later
      // becomes parentCL.
      return new AddressBinding((CoordinatorLayout) rootView, address1, address2, addressNameEt,
          backSpecial, bottomSheet, counter, countryEt, countryLayout, countryTopLayout,
          deleteAddress, extraDirections, firstName, flatOrHouseNumber, frameLayout, lastName,
          mainContentLayout, mainContentOverlay, pageTitle, coordinatorLayout, postCode,
          postCodeLayout, save, scrollView, searchPostCodeLens, selectAddress, selectAddressLayout,
          selectAddressSpinner, selectArea, selectAreaLayout, selectAreaSpinner, town,
          whatsappNumber);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
