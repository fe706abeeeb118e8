/*
 * Binds one screen layout's view tree to typed final fields, so callers reach its children without
 * looking them up by id each time. inflate builds the tree from the layout resource and passes the
 * root to bind. bind can also be called on a view that was inflated elsewhere. It finds each
 * required child by id and hands them all to the private constructor, or it throws an exception
 * naming the first child it cannot find. After bind returns, the object keeps fixed references to
 * that one tree and performs no more lookups; inflating again yields a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatra.gastro.meals.R;
import androidx.viewbinding.ViewBindings;

public final class AddressMapFragmentBinding {
  /**
   * The root passed to bind, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding that BackButtonBinding.bind builds from the view with id back_button_layout,
   * rather than a plain view.
   */
  @NonNull
  public final BackButtonBinding backButton;

  /**
   * Holds the view with id bottomFL. Many fields here are named differently from their layout ids,
   * so match them through bind, not by name.
   */
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View clickCapture;

  /**
   * firstEdit through fourthEdit hold edit1 through edit4, in the same order.
   */
  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final EditText thirdEdit;

  @NonNull
  public final EditText fourthEdit;

  /**
   * Holds the view with id editLL.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView myLocation;

  /**
   * Holds my_location_markerLL, while myLocation holds my_location.
   */
  @NonNull
  public final LinearLayout markerLayout;

  /**
   * Holds the view with id next as an AppCompatButton. A different view class at that id would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds searchEditText; searchLayout below holds searchLL.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView searchReset;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final LinearLayout selectAddressLayout;

  /**
   * Holds selectAddressSpinner; selectAddressLayout above holds selectAddressLL.
   */
  @NonNull
  public final Spinner addressSpinner;

  /**
   * Private, so instances come only from bind. Each argument is stored unchanged in the field at
   * the same position.
   */
  private AddressMapFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonBinding backButton, @NonNull FrameLayout bottomFrame,
      @NonNull View clickCapture, @NonNull EditText firstEdit, @NonNull EditText secondEdit,
      @NonNull EditText thirdEdit, @NonNull EditText fourthEdit, @NonNull LinearLayout editLayout,
      @NonNull ImageView myLocation, @NonNull LinearLayout markerLayout,
      @NonNull AppCompatButton nextButton, @NonNull TextView pageTitle,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit,
      @NonNull LinearLayout searchLayout, @NonNull ImageView searchReset,
      @NonNull TextView selectAddress, @NonNull LinearLayout selectAddressLayout,
      @NonNull Spinner addressSpinner) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomFrame = bottomFrame;
    this.clickCapture = clickCapture;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.fourthEdit = fourthEdit;
    this.editLayout = editLayout;
    this.myLocation = myLocation;
    this.markerLayout = markerLayout;
    this.nextButton = nextButton;
    this.pageTitle = pageTitle;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchReset = searchReset;
    this.selectAddress = selectAddress;
    this.selectAddressLayout = selectAddressLayout;
    this.addressSpinner = addressSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater with attach forced to false, so the root can get layout
   * params from the parent while the inflater still returns the root itself, which bind needs. The
   * root is then added by hand. With attachToParent true, parent must be non-null or addView
   * throws NullPointerException.
   */
  @NonNull
  public static AddressMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, and any miss breaks out of this block
    // to the throw below. The error therefore names the first missing view in lookup order, and
    // reaching the return means every view was found.
    missingId: {
      id = R.id.back_button_layout;
      View back_button_layout = ViewBindings.findChildViewById(rootView, id);
      if (back_button_layout == null) {
        break missingId;
      }
      // Runs only after the include view was found, so BackButtonBinding.bind never receives null.
      BackButtonBinding backButton = BackButtonBinding.bind(back_button_layout);

      id = R.id.bottomFL;
      FrameLayout bottomFL = ViewBindings.findChildViewById(rootView, id);
      if (bottomFL == null) {
        break missingId;
      }

      id = R.id.clickCapture;
      View clickCapture = ViewBindings.findChildViewById(rootView, id);
      if (clickCapture == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.editLL;
      LinearLayout editLL = ViewBindings.findChildViewById(rootView, id);
      if (editLL == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.my_location_markerLL;
      LinearLayout myLocationMarkerLL = ViewBindings.findChildViewById(rootView, id);
      if (myLocationMarkerLL == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchReset;
      ImageView searchReset = ViewBindings.findChildViewById(rootView, id);
      if (searchReset == null) {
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

      // Runs only after every lookup succeeds. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AddressMapFragmentBinding((LinearLayout) rootView, backButton, bottomFL,
          clickCapture, edit1, edit2, edit3, edit4, editLL, myLocation, myLocationMarkerLL, next,
          pageTitle, recyclerView, searchEditText, searchLL, searchReset, selectAddress,
          selectAddressLL, selectAddressSpinner);
    }
    // getResourceName returns a name of the form package:type/entry. For example, a missing edit3
    // gives a message ending in :id/edit3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
