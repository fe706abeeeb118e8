/*
 * Binds the dialog layout for reselecting meals, whose root is a FrameLayout. inflate builds
 * R.layout.alert_reselect_meals, adds it to the parent only when asked, and calls bind. bind looks
 * up five views in order and uses the root itself as dialogLayout. It builds the binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class AlertReselectMealsBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the view with ID close.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Filled from closeBoldPRA. Both close images are required, so removing either one makes bind
     * throw.
     */
    @NonNull
    public final ImageView closeBoldButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from reselectMeals.
     */
    @NonNull
    public final AppCompatButton reselectButton;

    /**
     * The root itself, not a looked-up child, so it equals getRoot().
     */
    @NonNull
    public final FrameLayout dialogLayout;

    /**
     * Filled from titlePRA.
     */
    @NonNull
    public final TextView titleText;

    private AlertReselectMealsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull ImageView closeBoldButton,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatButton reselectButton,
            @NonNull FrameLayout dialogLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeBoldButton = closeBoldButton;
        this.contentLayout = contentLayout;
        this.reselectButton = reselectButton;
        this.dialogLayout = dialogLayout;
        this.titleText = titleText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertReselectMealsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_reselect_meals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertReselectMealsBinding bind(@NonNull View rootView) {
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.closeBoldPRA;
            ImageView closeBoldPRA = ViewBindings.findChildViewById(rootView, id);
            if (closeBoldPRA == null) {
                break missingId;
            }

            // The same contentLL ID is also used by Alert6Binding. Each bind searches only under
            // its own root, so the shared name does not mix the two layouts.
            id = R.id.contentLL;
            LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
            if (contentLL == null) {
                break missingId;
            }

            id = R.id.reselectMeals;
            AppCompatButton reselectMeals = ViewBindings.findChildViewById(rootView, id);
            if (reselectMeals == null) {
                break missingId;
            }

            // The cast runs after four successful lookups and throws ClassCastException if the
            // root is not a FrameLayout.
            FrameLayout dialogLayout = (FrameLayout) rootView;

            id = R.id.titlePRA;
            TextView titlePRA = ViewBindings.findChildViewById(rootView, id);
            if (titlePRA == null) {
                break missingId;
            }

            return new AlertReselectMealsBinding((FrameLayout) rootView, close, closeBoldPRA,
                    contentLL, reselectMeals, dialogLayout, titlePRA);
        }
        // Reports the ID still held in id after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
