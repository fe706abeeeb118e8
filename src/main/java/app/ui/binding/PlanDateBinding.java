/*
 * Binds an already existing FrameLayout that holds end date, plan type and start date text views;
 * it offers only bind, so the caller must inflate or find that view first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class PlanDateBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endDate;

  /**
   * Holds the view found under R.id.plantype; the field and the constructor parameter use
   * different names for it.
   */
  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView startDate;

  private PlanDateBinding(@NonNull FrameLayout rootView, @NonNull TextView endDate,
      @NonNull TextView planType, @NonNull TextView startDate) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.typeName = planType;
    this.startDate = startDate;
  }

  @NonNull
  public static PlanDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order end date, plan type, start date, and the first missing one is
      // the one named in the exception.
      id = R.id.enddate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.plantype;
      TextView planType = ViewBindings.findChildViewById(rootView, id);
      if (planType == null) {
        break missingId;
      }

      id = R.id.startdate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new PlanDateBinding((FrameLayout) rootView, endDate, planType, startDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
