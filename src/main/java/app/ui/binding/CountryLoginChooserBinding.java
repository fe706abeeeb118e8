/*
 * Gives typed access to one screen layout with three similar groups, for area, country and
 * language, each holding a frame, a spinner and a label. The screen also has a heading, logo
 * image, toolbar, back button and next button. The one-argument inflate delegates to the
 * three-argument one with no parent. That method inflates the layout resource and passes the root
 * to bind, which resolves each child by id and passes them to the private constructor in one call.
 * A missing child stops bind with an exception naming that child's id. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvatra.gastro.meals.R;
import androidx.viewbinding.ViewBindings;

public final class CountryLoginChooserBinding {
  /**
   * The ConstraintLayout passed to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * areaFrame, areaLayout and areaText hold areaFL, areaLL and areaTextView. Field names here
   * often differ from layout ids.
   */
  @NonNull
  public final FrameLayout areaFrame;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final View areaLine;

  /**
   * Holds the Space with id areaSpacing11.
   */
  @NonNull
  public final Space areaSpacing;

  @NonNull
  public final Spinner areaSpinner;

  @NonNull
  public final TextView areaText;

  /**
   * A nested binding that BackButtonBinding.bind builds from the view with id back_button_layout.
   */
  @NonNull
  public final BackButtonBinding backButton;

  /**
   * countryFrame and countryText hold countryFL and countryTextView.
   */
  @NonNull
  public final FrameLayout countryFrame;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final TextView countryText;

  /**
   * Holds headingText; logoImage below holds imageViewLogo.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView logoImage;

  /**
   * languageFrame and languageLayout hold languageFL and languageLL.
   */
  @NonNull
  public final FrameLayout languageFrame;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final Space languageSpace;

  /**
   * Holds languageSpace2, a separate view from languageSpace.
   */
  @NonNull
  public final Space languageSpaceSecond;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final TextView languageText;

  /**
   * Holds the id next. That id name is also looked up in other bindings, but each lookup searches
   * only below its own rootView, so the bindings do not clash.
   */
  @NonNull
  public final AppCompatButton nextButton;

  /**
   * Holds toolbar2 as the AppCompat Toolbar. A view of another class at that id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. The arguments arrive in field order and are stored
   * unchanged.
   */
  private CountryLoginChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout areaFrame, @NonNull LinearLayout areaLayout, @NonNull View areaLine,
      @NonNull Space areaSpacing, @NonNull Spinner areaSpinner, @NonNull TextView areaText,
      @NonNull BackButtonBinding backButton, @NonNull FrameLayout countryFrame,
      @NonNull Spinner countrySpinner, @NonNull TextView countryText, @NonNull TextView heading,
      @NonNull ImageView logoImage, @NonNull FrameLayout languageFrame,
      @NonNull LinearLayout languageLayout, @NonNull Space languageSpace,
      @NonNull Space languageSpaceSecond, @NonNull Spinner languageSpinner,
      @NonNull TextView languageText, @NonNull AppCompatButton nextButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.areaFrame = areaFrame;
    this.areaLayout = areaLayout;
    this.areaLine = areaLine;
    this.areaSpacing = areaSpacing;
    this.areaSpinner = areaSpinner;
    this.areaText = areaText;
    this.backButton = backButton;
    this.countryFrame = countryFrame;
    this.countrySpinner = countrySpinner;
    this.countryText = countryText;
    this.heading = heading;
    this.logoImage = logoImage;
    this.languageFrame = languageFrame;
    this.languageLayout = languageLayout;
    this.languageSpace = languageSpace;
    this.languageSpaceSecond = languageSpaceSecond;
    this.languageSpinner = languageSpinner;
    this.languageText = languageText;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build the root's LayoutParams from, and
   * nothing is attached. Whoever adds the root later decides its params.
   */
  @NonNull
  public static CountryLoginChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the root itself for bind. It adds the root
   * to parent only when asked, and then parent must be non-null.
   */
  @NonNull
  public static CountryLoginChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_login_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryLoginChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id in id before the search. A miss breaks to the throw below, so the
    // message names the first absent view in this order.
    missingId: {
      id = R.id.areaFL;
      FrameLayout areaFL = ViewBindings.findChildViewById(rootView, id);
      if (areaFL == null) {
        break missingId;
      }

      id = R.id.areaLL;
      LinearLayout areaLL = ViewBindings.findChildViewById(rootView, id);
      if (areaLL == null) {
        break missingId;
      }

      id = R.id.areaLine;
      View areaLine = ViewBindings.findChildViewById(rootView, id);
      if (areaLine == null) {
        break missingId;
      }

      id = R.id.areaSpacing11;
      Space areaSpacing11 = ViewBindings.findChildViewById(rootView, id);
      if (areaSpacing11 == null) {
        break missingId;
      }

      id = R.id.areaSpinner;
      Spinner areaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areaSpinner == null) {
        break missingId;
      }

      id = R.id.areaTextView;
      TextView areaTextView = ViewBindings.findChildViewById(rootView, id);
      if (areaTextView == null) {
        break missingId;
      }

      id = R.id.back_button_layout;
      View back_button_layout = ViewBindings.findChildViewById(rootView, id);
      if (back_button_layout == null) {
        break missingId;
      }
      // Reached only when the include view exists, so BackButtonBinding.bind is never given null.
      BackButtonBinding backButton = BackButtonBinding.bind(back_button_layout);

      id = R.id.countryFL;
      FrameLayout countryFL = ViewBindings.findChildViewById(rootView, id);
      if (countryFL == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.languageFL;
      FrameLayout languageFL = ViewBindings.findChildViewById(rootView, id);
      if (languageFL == null) {
        break missingId;
      }

      id = R.id.languageLL;
      LinearLayout languageLL = ViewBindings.findChildViewById(rootView, id);
      if (languageLL == null) {
        break missingId;
      }

      id = R.id.languageSpace;
      Space languageSpace = ViewBindings.findChildViewById(rootView, id);
      if (languageSpace == null) {
        break missingId;
      }

      id = R.id.languageSpace2;
      Space languageSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (languageSpace2 == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.languageTextView;
      TextView languageTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTextView == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // All views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new CountryLoginChooserBinding((ConstraintLayout) rootView, areaFL, areaLL, areaLine,
          areaSpacing11, areaSpinner, areaTextView, backButton, countryFL, countrySpinner,
          countryTextView, headingText, imageViewLogo, languageFL, languageLL, languageSpace,
          languageSpace2, languageSpinner, languageTextView, next, toolbar2);
    }
    // Turns the recorded id into a name of the form package:id/entry; a missing toolbar2, for
    // example, ends the message with :id/toolbar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
