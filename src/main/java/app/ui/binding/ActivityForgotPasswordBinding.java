/*
 * Looks up the views of the activity_forgot_password layout by id and keeps them in public final
 * fields, so callers reach the phone and code inputs, the code spinner, the send button and the
 * nested back-button binding without casting. Either inflate overload creates the layout and hands
 * its root to bind. bind resolves each id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root is kept privately and handed back by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the activity_forgot_password layout.
 * Provides type-safe access to views in activity_forgot_password.xml.
 */
public final class ActivityForgotPasswordBinding {

    /**
     * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;

    /** Back button layout */
    @NonNull
    public final BackButtonBinding backLayout;

    /** Code input field */
    @NonNull
    public final AppCompatEditText codeInput;

    /** Code spinner */
    @NonNull
    public final Spinner codeSpinner;

    /** Code input layout */
    @NonNull
    public final TextInputLayout codeLayout;

    /** Phone number input layout */
    @NonNull
    public final TextInputLayout layoutPhoneNumber;

    /** Mobile number input field */
    @NonNull
    public final AppCompatEditText mobileInput;

    /** Send button */
    @NonNull
    public final AppCompatButton sendButton;

    /**
     * Parameter names follow the layout ids, while the fields use longer names. Arguments are
     * positional, so swapping the two AppCompatEditText or the two TextInputLayout arguments in
     * bind would still compile and silently cross the fields.
     */
    private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
                                         @NonNull BackButtonBinding backLayout,
                                         @NonNull AppCompatEditText code,
                                         @NonNull Spinner codeSpinner,
                                         @NonNull TextInputLayout layoutCode,
                                         @NonNull TextInputLayout layoutPhoneNumber,
                                         @NonNull AppCompatEditText mobile,
                                         @NonNull AppCompatButton send) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.codeInput = code;
        this.codeSpinner = codeSpinner;
        this.codeLayout = layoutCode;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.mobileInput = mobile;
        this.sendButton = send;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind view hierarchy to binding instance.
     *
     * @param rootView Root view of the layout
     * @return ActivityForgotPasswordBinding instance
     * @throws NullPointerException if required views are not found
     */
    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so when a check fails the exception message is built from the
        // id that was just tried.
        int id;

        // Bind back button layout
        id = R.id.backLayout;
        // findChildViewById is generic, so a view that has this id but is of another class fails
        // with ClassCastException at the assignment, not with the missing-view exception.
        View backLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (backLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }
        // The back-button area is an included layout, so it is not kept as a raw view but wrapped
        // in its own BackButtonBinding built from the found child.
        BackButtonBinding backLayout = BackButtonBinding.bind(backLayoutView);

        // Bind code EditText
        id = R.id.code;
        // Id code is stored in codeInput; layoutCode, mobile and send below likewise end up in
        // codeLayout, mobileInput and sendButton.
        AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
        if (code == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Bind code Spinner
        id = R.id.codeSpinner;
        Spinner codeSpinner = ViewBindings.findChildViewById(rootView, id);
        if (codeSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Bind code TextInputLayout
        id = R.id.layoutCode;
        TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
        if (layoutCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Bind phone number TextInputLayout
        id = R.id.layoutPhoneNumber;
        TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (layoutPhoneNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Bind mobile EditText
        id = R.id.mobile;
        AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
        if (mobile == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // Bind send button
        id = R.id.send;
        AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
        if (send == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }

        // The cast runs only after all seven lookups succeed, so a root that is not a LinearLayout
        // throws ClassCastException here rather than a missing-view error.
        return new ActivityForgotPasswordBinding((LinearLayout) rootView, backLayout, code,
                codeSpinner, layoutCode, layoutPhoneNumber, mobile, send);
    }

    /**
     * Inflate layout and bind to binding instance.
     */
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout and bind to binding instance with optional parent.
     */
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater is always told not to attach, so a non-null parent only supplies layout
        // params here and attaching is left to addView below. When attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
