/*
 * Binds the alert_6 dialog layout, whose root is a FrameLayout. inflate builds the layout
 * unattached, adds it to the parent only when asked, and calls bind. bind looks up seven views in
 * a fixed order, reuses the root itself as dialogLayout, and passes everything to the private
 * constructor. The first missing ID stops the lookups and ends in a NullPointerException naming
 * it.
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

public final class Alert6Binding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the view with ID closePauseResumeBottomSheet.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Filled from contentLL.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from countryFL, with countryText coming from countryTextView.
     */
    @NonNull
    public final FrameLayout countryLayout;

    @NonNull
    public final TextView countryText;

    /**
     * Filled from message, and positiveButton from positive.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatButton positiveButton;

    /**
     * Not found by ID. bind stores the root here, so it is the same FrameLayout that getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout dialogLayout;

    /**
     * Filled from the view with ID title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Four parameters are TextView-like and two are FrameLayout. Keep bind's final call in this
     * exact order, or views land in the wrong fields without a compile error.
     */
    private Alert6Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout countryLayout,
            @NonNull TextView countryText,
            @NonNull TextView messageText,
            @NonNull AppCompatButton positiveButton,
            @NonNull FrameLayout dialogLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.countryLayout = countryLayout;
        this.countryText = countryText;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.dialogLayout = dialogLayout;
        this.titleText = titleText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists. Pass null and false to inflate without a parent.
     */
    @NonNull
    public static Alert6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Alert6Binding bind(@NonNull View rootView) {
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            id = R.id.closePauseResumeBottomSheet;
            ImageView closePauseResumeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (closePauseResumeBottomSheet == null) {
                break missingId;
            }

            id = R.id.contentLL;
            LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
            if (contentLL == null) {
                break missingId;
            }

            id = R.id.countryFL;
            FrameLayout countryFL = ViewBindings.findChildViewById(rootView, id);
            if (countryFL == null) {
                break missingId;
            }

            id = R.id.countryTextView;
            TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
            if (countryTextView == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.positive;
            AppCompatButton positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            // Cast rather than looked up. It is reached only after the six lookups above succeed,
            // and a non-FrameLayout root throws ClassCastException here.
            FrameLayout dialogLayout = (FrameLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again from the same object, so rootView and dialogLayout are one
            // and the same view.
            return new Alert6Binding((FrameLayout) rootView, closePauseResumeBottomSheet,
                    contentLL, countryFL, countryTextView, message, positive, dialogLayout,
                    title);
        }
        // Names the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
