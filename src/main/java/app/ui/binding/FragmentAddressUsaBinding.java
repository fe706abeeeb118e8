/*
 * Binds the fragment_address_usa screen: name and contact inputs, address lines, the country,
 * governorate, area and saved-address pickers, post-code search, save and delete controls, and an
 * included address search sheet wrapped in its own binding. inflate creates the layout and hands
 * its root to bind. bind checks each id in a fixed order inside a labeled block; the first missing
 * id skips the constructor call and reaches a NullPointerException that names it. The root must be
 * a CoordinatorLayout, and it is exposed twice, through getRoot and through the public rootLayout
 * field. Several fields are renamed from their ids, so the bind call is where a field is matched
 * to the layout.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAddressUsaBinding {

      /**
       * Private handle on the root; getRoot returns it, and rootLayout refers to the same object.
       */
      private final CoordinatorLayout rootView;

      public final EditText address1;

      public final EditText address2;

      public final EditText addressNameInput;

      public final ImageView backSpecial;

      /**
       * Not a raw view: the child with id bottmSheet1 is passed to AddressSearchSheetBinding.bind,
       * and this field keeps the result.
       */
      public final AddressSearchSheetBinding bottomSheet;

      public final TextView counter;

      public final EditText countryInput;

      public final FrameLayout countryLayout;

      public final FrameLayout countryTitleLayout;

      public final ImageView deleteAddress;

      public final EditText extraDirections;

      public final EditText firstName;

      public final EditText flatOrHouseNumber;

      public final FrameLayout frameLayout;

      public final TextView governorate;

      public final Spinner governorateSpinner;

      public final EditText lastName;

      public final LinearLayout mainContentLayout;

      /**
       * Declared as a plain View, so bind accepts a view of any class under id mainContentOverlay.
       */
      public final View mainContentOverlay;

      public final TextView pageTitle;

      /**
       * Not looked up by id. bind sets it to the root view itself, so it is the same object
       * getRoot returns.
       */
      public final CoordinatorLayout rootLayout;

      public final EditText postCode;

      public final LinearLayout postCodeLayout;

      public final AppCompatButton saveButton;

      public final ScrollView scrollView;

      public final ImageView searchPostCodeLens;

      public final TextView selectAddress;

      public final LinearLayout selectAddressLayout;

      public final Spinner selectAddressSpinner;

      public final EditText selectAreaInput;

      public final LinearLayout selectAreaLayout;

      public final Spinner selectAreaSpinner;

      public final EditText townInput;

      public final EditText whatsappNumber;

      /**
       * Arguments are positional and many share a type, EditText above all. Swapping two of them
       * in bind compiles and silently crosses the fields, so this list and the bind call must be
       * changed together.
       */
      private FragmentAddressUsaBinding(CoordinatorLayout rootView, EditText address1,
          EditText address2, EditText addressNameInput, ImageView backSpecial,
          AddressSearchSheetBinding bottomSheet, TextView counter, EditText countryInput,
          FrameLayout countryLayout, FrameLayout countryTitleLayout, ImageView deleteAddress,
          EditText extraDirections, EditText firstName, EditText flatOrHouseNumber,
          FrameLayout frameLayout, TextView governorate, Spinner governorateSpinner,
          EditText lastName, LinearLayout mainContentLayout, View mainContentOverlay,
          TextView pageTitle, CoordinatorLayout rootLayout, EditText postCode,
          LinearLayout postCodeLayout, AppCompatButton saveButton, ScrollView scrollView,
          ImageView searchPostCodeLens, TextView selectAddress, LinearLayout selectAddressLayout,
          Spinner selectAddressSpinner, EditText selectAreaInput, LinearLayout selectAreaLayout,
          Spinner selectAreaSpinner, EditText townInput, EditText whatsappNumber) {
        this.rootView = rootView;
        this.address1 = address1;
        this.address2 = address2;
        this.addressNameInput = addressNameInput;
        this.backSpecial = backSpecial;
        this.bottomSheet = bottomSheet;
        this.counter = counter;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.countryTitleLayout = countryTitleLayout;
        this.deleteAddress = deleteAddress;
        this.extraDirections = extraDirections;
        this.firstName = firstName;
        this.flatOrHouseNumber = flatOrHouseNumber;
        this.frameLayout = frameLayout;
        this.governorate = governorate;
        this.governorateSpinner = governorateSpinner;
        this.lastName = lastName;
        this.mainContentLayout = mainContentLayout;
        this.mainContentOverlay = mainContentOverlay;
        this.pageTitle = pageTitle;
        this.rootLayout = rootLayout;
        this.postCode = postCode;
        this.postCodeLayout = postCodeLayout;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.searchPostCodeLens = searchPostCodeLens;
        this.selectAddress = selectAddress;
        this.selectAddressLayout = selectAddressLayout;
        this.selectAddressSpinner = selectAddressSpinner;
        this.selectAreaInput = selectAreaInput;
        this.selectAreaLayout = selectAreaLayout;
        this.selectAreaSpinner = selectAreaSpinner;
        this.townInput = townInput;
        this.whatsappNumber = whatsappNumber;
      }

      public CoordinatorLayout getRoot() {
        return rootView;
      }

      public static FragmentAddressUsaBinding bind(View rootView) {
        // Reused for every lookup, so after a failed check it still holds the id that was missing.
        int id;
        // Every failed check breaks out of this block to the throw below. For example, if address1
        // and address2 exist but addressnameET does not, id holds R.id.addressnameET at the break,
        // and the message names that entry.
        missingId: {
          id = R.id.address1;
          // findChildViewById is generic, so a view with the right id but the wrong class fails
          // with ClassCastException at the assignment rather than with the missing-id exception.
          EditText address1 = ViewBindings.findChildViewById(rootView, id);
          if (address1 == null) {
            break missingId;
          }

          id = R.id.address2;
          EditText address2 = ViewBindings.findChildViewById(rootView, id);
          if (address2 == null) {
            break missingId;
          }

          // Id addressnameET is stored as addressNameInput; countryET, countryLL and countryTL
          // below become countryInput, countryLayout and countryTitleLayout.
          id = R.id.addressnameET;
          EditText addressnameET = ViewBindings.findChildViewById(rootView, id);
          if (addressnameET == null) {
            break missingId;
          }

          id = R.id.backSpecial;
          ImageView backSpecial = ViewBindings.findChildViewById(rootView, id);
          if (backSpecial == null) {
            break missingId;
          }

          id = R.id.bottmSheet1;
          // Fetched as a plain View because it is only needed as the root handed to the nested
          // binding.
          View bottmSheet1 = ViewBindings.findChildViewById(rootView, id);
          if (bottmSheet1 == null) {
            break missingId;
          }
          // The nested binding is built right after its view is found, so anything that call does
          // happens before any later id in this method is checked.
          AddressSearchSheetBinding bindingBottomSheet = AddressSearchSheetBinding.bind(bottmSheet1);

          id = R.id.counter;
          TextView counter = ViewBindings.findChildViewById(rootView, id);
          if (counter == null) {
            break missingId;
          }

          id = R.id.countryET;
          EditText countryET = ViewBindings.findChildViewById(rootView, id);
          if (countryET == null) {
            break missingId;
          }

          id = R.id.countryLL;
          FrameLayout countryLL = ViewBindings.findChildViewById(rootView, id);
          if (countryLL == null) {
            break missingId;
          }

          id = R.id.countryTL;
          FrameLayout countryTL = ViewBindings.findChildViewById(rootView, id);
          if (countryTL == null) {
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

          // Ids governerate and governerateSpinner feed the fields governorate and
          // governorateSpinner.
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

          id = R.id.lastName;
          EditText lastName = ViewBindings.findChildViewById(rootView, id);
          if (lastName == null) {
            break missingId;
          }

          // Id mainContentLL becomes mainContentLayout; mainContentOverlay below keeps its name.
          id = R.id.mainContentLL;
          LinearLayout mainContentLL = ViewBindings.findChildViewById(rootView, id);
          if (mainContentLL == null) {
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

          // This cast sits in the middle of the lookups. If the root is not a CoordinatorLayout,
          // it throws ClassCastException after pageTitle was found and before postCode is checked,
          // so a wrong root type hides any later missing id.
          CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

          id = R.id.postCode;
          EditText postCode = ViewBindings.findChildViewById(rootView, id);
          if (postCode == null) {
            break missingId;
          }

          // Ids postCodeLL, save and scrollview become postCodeLayout, saveButton and scrollView.
          id = R.id.postCodeLL;
          LinearLayout postCodeLL = ViewBindings.findChildViewById(rootView, id);
          if (postCodeLL == null) {
            break missingId;
          }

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
          LinearLayout selectAddressLL = ViewBindings.findChildViewById(rootView, id);
          if (selectAddressLL == null) {
            break missingId;
          }

          id = R.id.selectAddressSpinner;
          Spinner selectAddressSpinner = ViewBindings.findChildViewById(rootView, id);
          if (selectAddressSpinner == null) {
            break missingId;
          }

          // Id selectArea is an EditText, stored as selectAreaInput; its row and spinner come from
          // selectAreaLL and selectAreaSpinner.
          id = R.id.selectArea;
          EditText selectArea = ViewBindings.findChildViewById(rootView, id);
          if (selectArea == null) {
            break missingId;
          }

          id = R.id.selectAreaLL;
          LinearLayout selectAreaLL = ViewBindings.findChildViewById(rootView, id);
          if (selectAreaLL == null) {
            break missingId;
          }

          id = R.id.selectAreaSpinner;
          Spinner selectAreaSpinner = ViewBindings.findChildViewById(rootView, id);
          if (selectAreaSpinner == null) {
            break missingId;
          }

          // Id town becomes townInput.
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

          // Argument order must follow the constructor exactly. rootView is cast again here and is
          // the same object already passed as rootLayout.
          return new FragmentAddressUsaBinding((CoordinatorLayout) rootView, address1, address2,
              addressnameET, backSpecial, bindingBottomSheet, counter, countryET, countryLL,
              countryTL, deleteAddress, extraDirections, firstName, flatOrHouseNumber, frameLayout,
              governerate, governerateSpinner, lastName, mainContentLL, mainContentOverlay,
              pageTitle, rootLayout, postCode, postCodeLL, save, scrollview, searchPostCodeLens,
              selectAddress, selectAddressLL, selectAddressSpinner, selectArea, selectAreaLL,
              selectAreaSpinner, town, whatsappNumber);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      public static FragmentAddressUsaBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
        // The inflater is always told not to attach, so a non-null parent only supplies layout
        // params. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_address_usa, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }
    }
