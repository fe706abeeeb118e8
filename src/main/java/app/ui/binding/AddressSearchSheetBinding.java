/*
 * Binds the address search bottom sheet, mapping a FrameLayout root and fifteen required children
 * into typed fields. These cover the search box, the postcode controls, the address and postcode
 * RecyclerViews, and the close, delete and search icons. The only way to build it is bind, which
 * works on a view the caller has already inflated. Children are checked in a fixed order, and the
 * first missing id becomes the message of a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class AddressSearchSheetBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LLSearch;

  /**
   * bottomSheetContainer is the same object as the root, not a separate child.
   */
  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout bottomSheetFrame;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteSearch;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryAddressLabel;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final TextView enterAddressManually;

  @NonNull
  public final RecyclerView recyclerAddressListINBS;

  @NonNull
  public final RecyclerView recyclerViewPostCode;

  @NonNull
  public final TextView savedAddress;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchPostCode;

  @NonNull
  public final TextView searchPostCodeButton;

  /**
   * Parameter names differ from field names (closeButton to backButton, searchButton to
   * searchIcon, bottomSheet to bottomSheetFrame); the assignments pair them by position.
   */
  private AddressSearchSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout searchLayout, @NonNull FrameLayout container,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView closeButton,
      @NonNull ImageView deleteButton, @NonNull TextView deliveryAddress,
      @NonNull TextView deliveryAddressLabel, @NonNull EditText searchInput,
      @NonNull TextView enterAddressManually, @NonNull RecyclerView addressList,
      @NonNull RecyclerView postCodeList, @NonNull TextView savedAddress,
      @NonNull ImageView searchButton, @NonNull TextView searchPostCode,
      @NonNull TextView searchPostCodeButton) {
    this.rootView = rootView;
    this.LLSearch = searchLayout;
    this.bottomSheetContainer = container;
    this.bottomSheetFrame = bottomSheet;
    this.backButton = closeButton;
    this.deleteSearch = deleteButton;
    this.deliveryAddress = deliveryAddress;
    this.deliveryAddressLabel = deliveryAddressLabel;
    this.editTextSearch = searchInput;
    this.enterAddressManually = enterAddressManually;
    this.recyclerAddressListINBS = addressList;
    this.recyclerViewPostCode = postCodeList;
    this.savedAddress = savedAddress;
    this.searchIcon = searchButton;
    this.searchPostCode = searchPostCode;
    this.searchPostCodeButton = searchPostCodeButton;
  }

  @NonNull
  public static AddressSearchSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it at the first missing id; e.g. if
    // LL_search is present but deleteSearch is absent, the message names deleteSearch.
    missingId: {
      id = R.id.LL_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root itself is taken as the container, after LL_search is found; a root that is not a
      // FrameLayout throws ClassCastException here, before the remaining ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      // The bottomSheetFrame field is read from the id bottomsheet556556, so the field name and
      // the layout id do not match.
      id = R.id.bottomsheet556556;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The backButton field comes from id closeBottomSheet.
      id = R.id.closeBottomSheet;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deleteSearch;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deliveryAddress;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.deliveryAddressLabel;
      TextView deliveryAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLabel == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.enterAddressManually;
      TextView enterAddressManually = ViewBindings.findChildViewById(rootView, id);
      if (enterAddressManually == null) {
        break missingId;
      }

      id = R.id.recyclerAddressListINBS;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.recyclerViewPostCode;
      RecyclerView postCodeList = ViewBindings.findChildViewById(rootView, id);
      if (postCodeList == null) {
        break missingId;
      }

      id = R.id.savedAddress;
      TextView savedAddress = ViewBindings.findChildViewById(rootView, id);
      if (savedAddress == null) {
        break missingId;
      }

      // The searchIcon field comes from id search, not from searchPostCodeButton below.
      id = R.id.search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchPostCode;
      TextView searchPostCode = ViewBindings.findChildViewById(rootView, id);
      if (searchPostCode == null) {
        break missingId;
      }

      id = R.id.searchPostCodeButton;
      TextView searchPostCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPostCodeButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as container, so both fields refer to
      // one view.
      return new AddressSearchSheetBinding((FrameLayout) rootView, searchLayout, container,
          bottomSheet, closeButton, deleteButton, deliveryAddress, deliveryAddressLabel,
          searchInput, enterAddressManually, addressList, postCodeList, savedAddress, searchButton,
          searchPostCode, searchPostCodeButton);
    }
    // getResourceName converts the id left by the failed lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
