/*
 * Binds a sheet layout with a FrameLayout root, a close icon, confirmation and title texts, two
 * arrow icons, a pause button and a list of dates. Only bind exists, so the caller supplies an
 * inflated root. bind casts the root, fetches the remaining children in a fixed order, and throws
 * naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class PauseResumeSheetBinding {
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView, not to a child looked up by id.
   */
  public final FrameLayout LLwithBG;

  public final ImageView closePauseResumeBottomSheet;

  public final TextView confirmText;

  public final ImageView downarrow;

  public final LinearLayout llForTouchDeligate1;

  public final View navIndicator;

  public final AppCompatButton pause;

  /**
   * Only located here; the caller must attach its adapter and layout manager.
   */
  public final RecyclerView recyclerViewPauseDate;

  public final TextView titleTextView;

  public final ImageView uparrow;

  private PauseResumeSheetBinding(FrameLayout rootView, FrameLayout LLwithBG,
      ImageView closePauseResumeBottomSheet, TextView confirmText,
      ImageView downarrow, LinearLayout llForTouchDeligate1,
      View navIndicator, AppCompatButton pause,
      RecyclerView recyclerViewPauseDate, TextView titleTextView,
      ImageView uparrow) {
    this.rootView = rootView;
    this.LLwithBG = LLwithBG;
    this.closePauseResumeBottomSheet = closePauseResumeBottomSheet;
    this.confirmText = confirmText;
    this.downarrow = downarrow;
    this.llForTouchDeligate1 = llForTouchDeligate1;
    this.navIndicator = navIndicator;
    this.pause = pause;
    this.recyclerViewPauseDate = recyclerViewPauseDate;
    this.titleTextView = titleTextView;
    this.uparrow = uparrow;
  }

  public static PauseResumeSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before any id is checked.
      FrameLayout LLwithBG = (FrameLayout) rootView;

      // Lookups run in id-name order, and the first absent child decides the message. For example,
      // if both confirmText and pause are missing, confirmText is reported.
      id = R.id.closePauseResumeBottomSheet;
      ImageView closePauseResumeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (closePauseResumeBottomSheet == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.downarrow;
      ImageView downarrow = ViewBindings.findChildViewById(rootView, id);
      if (downarrow == null) {
        break missingId;
      }

      id = R.id.llForTouchDeligate1;
      LinearLayout llForTouchDeligate1 = ViewBindings.findChildViewById(rootView, id);
      if (llForTouchDeligate1 == null) {
        break missingId;
      }

      id = R.id.nav_indicator;
      View navIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navIndicator == null) {
        break missingId;
      }

      id = R.id.pause;
      AppCompatButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.recyclerViewPauseDate;
      RecyclerView recyclerViewPauseDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPauseDate == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.uparrow;
      ImageView uparrow = ViewBindings.findChildViewById(rootView, id);
      if (uparrow == null) {
        break missingId;
      }

      // Several parameters share a class (ImageView, TextView), so this order must match the
      // constructor exactly; a swap would still compile.
      return new PauseResumeSheetBinding((FrameLayout) rootView, LLwithBG, closePauseResumeBottomSheet,
          confirmText, downarrow, llForTouchDeligate1, navIndicator, pause, recyclerViewPauseDate,
          titleTextView, uparrow);
    }
    // For example, if only uparrow is missing, id equals R.id.uparrow here and the message ends in
    // id/uparrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
