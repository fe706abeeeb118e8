/*
 * Binds the more-settings fragment layout. inflate builds R.layout.fragment_more_settings,
 * optionally adds it to the parent, and calls bind. bind wraps the back-button container in a
 * BackButtonBinding and then finds moreLLContainer and pageTitle. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FragmentMoreSettingsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Sub-binding built from the view with ID back_button_layout. Its inner views are reached
     * through it.
     */
    @NonNull
    public final BackButtonBinding backButtonLayout;

    /**
     * The constructor parameter feeding this field is named moreContainer. bind passes the view
     * found by ID moreLLContainer.
     */
    @NonNull
    public final LinearLayout moreLLContainer;

    @NonNull
    public final TextView pageTitle;

    private FragmentMoreSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull BackButtonBinding backButtonLayout,
            @NonNull LinearLayout moreContainer,
            @NonNull TextView pageTitle) {
        this.rootView = rootView;
        this.backButtonLayout = backButtonLayout;
        this.moreLLContainer = moreContainer;
        this.pageTitle = pageTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the only attaching is the conditional addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_more_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            id = R.id.back_button_layout;
            View backButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (backButtonLayout == null) {
                break missingId;
            }
            // Built right after its container is found and before the remaining two lookups.
            BackButtonBinding binding_backButtonLayout = BackButtonBinding.bind(backButtonLayout);

            id = R.id.moreLLContainer;
            LinearLayout moreLLContainer = ViewBindings.findChildViewById(rootView, id);
            if (moreLLContainer == null) {
                break missingId;
            }

            id = R.id.pageTitle;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentMoreSettingsBinding((LinearLayout) rootView, binding_backButtonLayout,
                    moreLLContainer, pageTitle);
        }
        // Names the ID held in id when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
