/*
 * Collects direct references to the sign-up screen's views so callers do not look them up one by
 * one. Either inflate method builds R.layout.activity_signup and hands the root to bind. bind
 * looks up thirty-one views under that root in a fixed order and, only when every one is found,
 * passes them with the root to the private constructor. The first lookup that comes back null
 * stops the sequence and ends in a NullPointerException naming that resource ID. All fields are
 * final and set once, so a binding always points at the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, and both inflate methods end
 * by calling bind.
 */
public final class ActivitySignupBinding {
    /**
     * Root of the bound tree, returned by getRoot. The same object is also exposed publicly as
     * rootLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view with ID LLInsideNestedScrollView, not from an ID called nestedContent,
     * so search the layout under that ID when changing it.
     */
    @NonNull
    public final LinearLayout nestedContent;

    @NonNull
    public final AppCompatCheckBox allergyCheckBox;

    @NonNull
    public final TextView allergyText;

    @NonNull
    public final LinearLayout chat;

    @NonNull
    public final AppCompatCheckBox checkBoxPrivacyAndCookieConditions;

    @NonNull
    public final AppCompatCheckBox checkBoxTermsConditions;

    @NonNull
    public final AppCompatEditText code;

    @NonNull
    public final Spinner codeSpinner;

    @NonNull
    public final AppCompatEditText email;

    @NonNull
    public final AppCompatEditText firstName;

    @NonNull
    public final AppCompatImageView imageViewLogo;

    @NonNull
    public final AppCompatImageView imageViewSkip;

    @NonNull
    public final AppCompatImageView imageViewchat;

    /**
     * The layout* fields hold the TextInputLayout containers. Each is found by its own ID,
     * separately from the edit text it goes with, so the container and the field must both exist
     * for bind to succeed.
     */
    @NonNull
    public final TextInputLayout layoutCode;

    @NonNull
    public final TextInputLayout layoutEmail;

    @NonNull
    public final TextInputLayout layoutFirstName;

    @NonNull
    public final TextInputLayout layoutPassword;

    @NonNull
    public final TextInputLayout layoutPhoneNumber;

    @NonNull
    public final TextInputLayout layoutSecondName;

    @NonNull
    public final AppCompatButton login;

    @NonNull
    public final AppCompatEditText mobile;

    /**
     * Not found by ID. bind assigns the root view itself here, so rootLayout and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatEditText password;

    @NonNull
    public final TextView privacyAndCookieConditions;

    @NonNull
    public final AppCompatButton register;

    @NonNull
    public final AppCompatEditText secondName;

    @NonNull
    public final LinearLayout skip;

    @NonNull
    public final Space space11111;

    @NonNull
    public final TextView termsConditions;

    @NonNull
    public final AppCompatTextView textViewChat;

    @NonNull
    public final AppCompatTextView textViewDontHaveAccount;

    @NonNull
    public final AppCompatTextView textViewSkip;

    /**
     * Stores the views exactly as bind passes them. Many parameters share a type (eight
     * AppCompatEditText-free TextInputLayout and edit-text runs, several TextViews and check
     * boxes), so swapping two arguments in bind's final call still compiles but fills the wrong
     * fields.
     */
    private ActivitySignupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout nestedContent,
            @NonNull AppCompatCheckBox allergyCheckBox,
            @NonNull TextView allergyText,
            @NonNull LinearLayout chat,
            @NonNull AppCompatCheckBox checkBoxPrivacyAndCookieConditions,
            @NonNull AppCompatCheckBox checkBoxTermsConditions,
            @NonNull AppCompatEditText code,
            @NonNull Spinner codeSpinner,
            @NonNull AppCompatEditText email,
            @NonNull AppCompatEditText firstName,
            @NonNull AppCompatImageView imageViewLogo,
            @NonNull AppCompatImageView imageViewSkip,
            @NonNull AppCompatImageView imageViewchat,
            @NonNull TextInputLayout layoutCode,
            @NonNull TextInputLayout layoutEmail,
            @NonNull TextInputLayout layoutFirstName,
            @NonNull TextInputLayout layoutPassword,
            @NonNull TextInputLayout layoutPhoneNumber,
            @NonNull TextInputLayout layoutSecondName,
            @NonNull AppCompatButton login,
            @NonNull AppCompatEditText mobile,
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatEditText password,
            @NonNull TextView privacyAndCookieConditions,
            @NonNull AppCompatButton register,
            @NonNull AppCompatEditText secondName,
            @NonNull LinearLayout skip,
            @NonNull Space space11111,
            @NonNull TextView termsConditions,
            @NonNull AppCompatTextView textViewChat,
            @NonNull AppCompatTextView textViewDontHaveAccount,
            @NonNull AppCompatTextView textViewSkip) {
        this.rootView = rootView;
        this.nestedContent = nestedContent;
        this.allergyCheckBox = allergyCheckBox;
        this.allergyText = allergyText;
        this.chat = chat;
        this.checkBoxPrivacyAndCookieConditions = checkBoxPrivacyAndCookieConditions;
        this.checkBoxTermsConditions = checkBoxTermsConditions;
        this.code = code;
        this.codeSpinner = codeSpinner;
        this.email = email;
        this.firstName = firstName;
        this.imageViewLogo = imageViewLogo;
        this.imageViewSkip = imageViewSkip;
        this.imageViewchat = imageViewchat;
        this.layoutCode = layoutCode;
        this.layoutEmail = layoutEmail;
        this.layoutFirstName = layoutFirstName;
        this.layoutPassword = layoutPassword;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.layoutSecondName = layoutSecondName;
        this.login = login;
        this.mobile = mobile;
        this.rootLayout = rootLayout;
        this.password = password;
        this.privacyAndCookieConditions = privacyAndCookieConditions;
        this.register = register;
        this.secondName = secondName;
        this.skip = skip;
        this.space11111 = space11111;
        this.termsConditions = termsConditions;
        this.textViewChat = textViewChat;
        this.textViewDontHaveAccount = textViewDontHaveAccount;
        this.textViewSkip = textViewSkip;
    }

    /**
     * Returns the view that was given to bind, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is still passed so the inflater can build
        // layout params for the root from it. Attaching is done by addView only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if bind throws, the root has already been added
        // to the parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, not only one from inflate. The root must be a
     * LinearLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so on a break it holds the ID whose lookup just returned
        // null.
        int id;
        // Left with the ID of the first required view that is missing.
        missingId: {
            // ViewBindings.findChildViewById searches the views under the root. Lookups run in
            // this order and the first null one ends the block. For example, if every view up to
            // firstName is present but imageViewLogo is absent, id is R.id.imageViewLogo at the
            // break, and no later ID is checked.
            id = R.id.LLInsideNestedScrollView;
            // The generic return type is taken from the variable. A view with the right ID but a
            // different class therefore fails here with ClassCastException, not with the
            // missing-view message.
            LinearLayout llInsideNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (llInsideNestedScrollView == null) {
                // Leaves the labelled block, skipping the return and falling through to the throw
                // with id still set.
                break missingId;
            }

            id = R.id.allergyCheckBox;
            AppCompatCheckBox allergyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (allergyCheckBox == null) {
                break missingId;
            }

            id = R.id.allergyText;
            TextView allergyText = ViewBindings.findChildViewById(rootView, id);
            if (allergyText == null) {
                break missingId;
            }

            id = R.id.chat;
            LinearLayout chat = ViewBindings.findChildViewById(rootView, id);
            if (chat == null) {
                break missingId;
            }

            // Both consent check boxes, and later their text views, are separate required lookups.
            // Removing any of them from the layout makes bind throw.
            id = R.id.checkBoxPrivacyAndCookieConditions;
            AppCompatCheckBox checkBoxPrivacyAndCookieConditions = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxPrivacyAndCookieConditions == null) {
                break missingId;
            }

            id = R.id.checkBoxTermsConditions;
            AppCompatCheckBox checkBoxTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTermsConditions == null) {
                break missingId;
            }

            id = R.id.code;
            AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.codeSpinner;
            Spinner codeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (codeSpinner == null) {
                break missingId;
            }

            id = R.id.email;
            AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.firstName;
            AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.imageViewLogo;
            AppCompatImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.imageViewSkip;
            AppCompatImageView imageViewSkip = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSkip == null) {
                break missingId;
            }

            id = R.id.imageViewchat;
            AppCompatImageView imageViewchat = ViewBindings.findChildViewById(rootView, id);
            if (imageViewchat == null) {
                break missingId;
            }

            // The six TextInputLayout lookups follow the edit-text lookups. A missing container is
            // reported only if every edit text checked before it was found.
            id = R.id.layoutCode;
            TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.layoutEmail;
            TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layoutFirstName;
            TextInputLayout layoutFirstName = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstName == null) {
                break missingId;
            }

            id = R.id.layoutPassword;
            TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.layoutPhoneNumber;
            TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNumber == null) {
                break missingId;
            }

            id = R.id.layoutSecondName;
            TextInputLayout layoutSecondName = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondName == null) {
                break missingId;
            }

            id = R.id.login;
            AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.mobile;
            AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            // The root is cast, not searched for by ID. This line is reached only after the
            // twenty-one lookups above succeed. A root that is not a LinearLayout fails here with
            // ClassCastException instead of a missing-ID message.
            final  LinearLayout rootlayout = (LinearLayout) rootView;

            id = R.id.password;
            AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.privacyAndCookieConditions;
            TextView privacyAndCookieConditions = ViewBindings.findChildViewById(rootView, id);
            if (privacyAndCookieConditions == null) {
                break missingId;
            }

            id = R.id.register;
            AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.secondName;
            AppCompatEditText secondName = ViewBindings.findChildViewById(rootView, id);
            if (secondName == null) {
                break missingId;
            }

            id = R.id.skip;
            LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // space11111 is required like any other view, even though it carries no data.
            id = R.id.space11111;
            Space space11111 = ViewBindings.findChildViewById(rootView, id);
            if (space11111 == null) {
                break missingId;
            }

            id = R.id.termsConditions;
            TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
            if (termsConditions == null) {
                break missingId;
            }

            id = R.id.textViewChat;
            AppCompatTextView textViewChat = ViewBindings.findChildViewById(rootView, id);
            if (textViewChat == null) {
                break missingId;
            }

            id = R.id.textViewDontHaveAccount;
            AppCompatTextView textViewDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
            if (textViewDontHaveAccount == null) {
                break missingId;
            }

            // Last lookup. If it passes, every required view is present.
            id = R.id.textViewSkip;
            AppCompatTextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
            if (textViewSkip == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for rootView.
            // llInsideNestedScrollView goes into nestedContent, and rootlayout goes into
            // rootLayout, in constructor order.
            return new ActivitySignupBinding((LinearLayout) rootView, llInsideNestedScrollView,
                    allergyCheckBox, allergyText, chat, checkBoxPrivacyAndCookieConditions,
                    checkBoxTermsConditions, code, codeSpinner, email, firstName, imageViewLogo,
                    imageViewSkip, imageViewchat, layoutCode, layoutEmail, layoutFirstName,
                    layoutPassword, layoutPhoneNumber, layoutSecondName, login, mobile, rootlayout,
                    password, privacyAndCookieConditions, register, secondName, skip, space11111,
                    termsConditions, textViewChat, textViewDontHaveAccount, textViewSkip);
        }
        // Turns the numeric ID left in id into its full resource name, so the message names the
        // view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here makes a layout that lacks a required view break at bind time, rather than
        // with a null field at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
