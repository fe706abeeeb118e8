/*
 * Binds the terms screen. inflate builds R.layout.activity_terms, adds it to the parent only when
 * asked, then calls bind. bind finds a back-button container and wraps it in its own
 * BackButtonBinding, then finds a title, a toolbar and a WebView. The first missing ID ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class ActivityTermsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A sub-binding for the back-button part, so its inner views are reached through this field
     * rather than directly.
     */
    @NonNull
    public final BackButtonBinding backButtonLayout;

    @NonNull
    public final TextView pageTitle;

    /**
     * Filled from the view with ID toolbar2.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from the view with ID web.
     */
    @NonNull
    public final WebView webView;

    private ActivityTermsBinding(@NonNull LinearLayout rootView,
            @NonNull BackButtonBinding backButtonLayout,
            @NonNull TextView pageTitle,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButtonLayout = backButtonLayout;
        this.pageTitle = pageTitle;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built; attaching happens through
        // addView.
        View root = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsBinding bind(@NonNull View rootView) {
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            id = R.id.back_button_layout;
            View backButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (backButtonLayout == null) {
                break missingId;
            }
            // Created as soon as its container is found and before the remaining lookups run.
            // Whatever BackButtonBinding.bind does on that subtree therefore happens even if a
            // later lookup fails.
            BackButtonBinding binding_backButtonLayout = BackButtonBinding.bind(backButtonLayout);

            id = R.id.pageTitle;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.toolbar2;
            Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar2 == null) {
                break missingId;
            }

            id = R.id.web;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new ActivityTermsBinding((LinearLayout) rootView, binding_backButtonLayout,
                    pageTitle, toolbar2, web);
        }
        // Resolves the failing numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
