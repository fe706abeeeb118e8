/*
 * Binds fragment_consultation: a coordinator root holding a list, a description, an overlay view
 * and an included bottom sheet. bind looks each id up below the root and stops at the first
 * missing one with a NullPointerException naming it. For the sheet it hands the found view to
 * MealBottomSheetBinding.bind, so the sheet's own children come as a nested binding. inflate
 * creates the tree and always goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of fragment_consultation; bottomSheet is the included consultation sheet.
 */
public final class FragmentConsultationBinding {
  private final CoordinatorLayout rootView;

  public final MealBottomSheetBinding bottomSheet;

  public final TextView itemDescription;

  public final View mainContentOverlay;

  public final RecyclerView recyclerView;

  private FragmentConsultationBinding(CoordinatorLayout rootView,
      MealBottomSheetBinding bottomSheet, TextView itemDescription, View mainContentOverlay,
          RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.itemDescription = itemDescription;
    this.mainContentOverlay = mainContentOverlay;
    this.recyclerView = recyclerView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentConsultationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConsultationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. When attachToParent is
    // true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConsultationBinding bind(View rootView) {
    int id;
    missingId: {
      // The sheet is found and bound first, so MealBottomSheetBinding.bind runs before any of the
      // other ids here are checked.
      id = R.id.bottomSheet;
      View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }
      MealBottomSheetBinding bottomSheet = MealBottomSheetBinding.bind(bottomSheetView);

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.mainContentOverlay;
      View mainContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainContentOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; anything else throws ClassCastException here.
      return new FragmentConsultationBinding((CoordinatorLayout) rootView, bottomSheet,
          itemDescription, mainContentOverlay, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
