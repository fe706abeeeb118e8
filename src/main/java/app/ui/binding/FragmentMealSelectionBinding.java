/*
 * Binds the meal-selection fragment layout, whose root is a CoordinatorLayout. inflate builds
 * R.layout.fragment_meal_selection, attaches the root to the parent only when asked, and calls
 * bind. bind looks up fifteen views under the root in a fixed order and hands them to the private
 * constructor, which keeps them in public final fields. The root is reachable only through
 * getRoot. The first missing ID stops the lookups and ends in a NullPointerException naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FragmentMealSelectionBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView deliveryDate;

    /**
     * Filled from the view with ID done.
     */
    @NonNull
    public final AppCompatButton doneButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView kcal;

    /**
     * Filled from mealCountFL.
     */
    @NonNull
    public final FrameLayout mealCountFrame;

    /**
     * Typed as plain View, so any view class with the ID mealCountLine satisfies bind, and callers
     * get only View methods on it.
     */
    @NonNull
    public final View mealCountLine;

    /**
     * Filled from mealCountTV, and snackCountText from snackCountTv.
     */
    @NonNull
    public final TextView mealCountText;

    @NonNull
    public final TextView mealDate;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout skip;

    @NonNull
    public final TextView snackCountText;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    /**
     * Seven parameters are TextViews (deliveryDate, kcal, mealCountText, mealDate, pageTitle,
     * snackCountText, textView, textView3 among them). Swapping any two in bind's final call
     * compiles but shows text in the wrong place.
     */
    private FragmentMealSelectionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView deliveryDate,
            @NonNull AppCompatButton doneButton,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull TextView kcal,
            @NonNull FrameLayout mealCountFrame,
            @NonNull View mealCountLine,
            @NonNull TextView mealCountText,
            @NonNull TextView mealDate,
            @NonNull TextView pageTitle,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout skip,
            @NonNull TextView snackCountText,
            @NonNull TextView textView,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.deliveryDate = deliveryDate;
        this.doneButton = doneButton;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.kcal = kcal;
        this.mealCountFrame = mealCountFrame;
        this.mealCountLine = mealCountLine;
        this.mealCountText = mealCountText;
        this.mealDate = mealDate;
        this.pageTitle = pageTitle;
        this.recyclerView = recyclerView;
        this.skip = skip;
        this.snackCountText = snackCountText;
        this.textView = textView;
        this.textView3 = textView3;
    }

    /**
     * Returns the CoordinatorLayout given to bind.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMealSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_meal_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMealSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            // Lookups run in this order. For example, if deliveryDate and done are present but
            // imageView is missing, id is R.id.imageView at the break, and imageView2 onward are
            // never checked.
            id = R.id.deliveryDate;
            // The variable's type drives the generic return. A view with this ID that is not a
            // TextView fails with ClassCastException here, not with the missing-view message.
            TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDate == null) {
                break missingId;
            }

            id = R.id.done;
            AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.kcal;
            TextView kcal = ViewBindings.findChildViewById(rootView, id);
            if (kcal == null) {
                break missingId;
            }

            id = R.id.mealCountFL;
            FrameLayout mealCountFL = ViewBindings.findChildViewById(rootView, id);
            if (mealCountFL == null) {
                break missingId;
            }

            // Assigned to View, so no cast to a specific widget class happens for this lookup.
            id = R.id.mealCountLine;
            View mealCountLine = ViewBindings.findChildViewById(rootView, id);
            if (mealCountLine == null) {
                break missingId;
            }

            id = R.id.mealCountTV;
            TextView mealCountTV = ViewBindings.findChildViewById(rootView, id);
            if (mealCountTV == null) {
                break missingId;
            }

            id = R.id.mealDate;
            TextView mealDate = ViewBindings.findChildViewById(rootView, id);
            if (mealDate == null) {
                break missingId;
            }

            id = R.id.pageTitle;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // The list view is only found here. Adapters and layout managers are left to the
            // caller.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.skip;
            LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.snackCountTv;
            TextView snackCountTv = ViewBindings.findChildViewById(rootView, id);
            if (snackCountTv == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root is cast to
            // CoordinatorLayout, and that cast throws ClassCastException for any other root type.
            return new FragmentMealSelectionBinding((CoordinatorLayout) rootView, deliveryDate,
                    done, imageView, imageView2, kcal, mealCountFL, mealCountLine, mealCountTV,
                    mealDate, pageTitle, recyclerView, skip, snackCountTv, textView, textView3);
        }
        // Converts the failing numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
