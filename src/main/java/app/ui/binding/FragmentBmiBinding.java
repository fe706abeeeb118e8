/*
 * Binds the fragment_bmi layout: age, height and weight inputs, paired male and female check boxes
 * with their row layouts, a spinner, a submit button, a side-menu image and two result text views.
 * inflate creates the layout and passes its root to bind. bind checks each id in order inside a
 * labeled block and throws a NullPointerException naming the first missing one. The root must be a
 * LinearLayout, and it is cast only once all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBmiBinding {

      private final LinearLayout rootView;

      public final EditText ageInput;

      public final TextView bmiState;

      public final AppCompatCheckBox femaleCheckBox;

      public final EditText heightInput;

      public final LinearLayout femaleLayout;

      public final LinearLayout maleLayout;

      public final AppCompatCheckBox maleCheckBox;

      /**
       * Keeps the id's spelling recomendedCalory, while the constructor parameter is named
       * recommendedCalorieText.
       */
      public final TextView recomendedCalory;

      public final ImageView sideMenuButton;

      public final Spinner spinner;

      public final AppCompatButton submitButton;

      public final EditText weightInput;

      /**
       * Arguments are positional. femaleLayout and maleLayout are both LinearLayout, and the two
       * check boxes share a type, so crossing them in bind compiles and silently swaps the female
       * and male views.
       */
      private FragmentBmiBinding(LinearLayout rootView, EditText ageInput, TextView bmiStateText,
          AppCompatCheckBox femaleCheckBox, EditText heightInput, LinearLayout femaleLayout,
          LinearLayout maleLayout, AppCompatCheckBox maleCheckBox, TextView recommendedCalorieText,
          ImageView sideMenuButton, Spinner spinner, AppCompatButton submitButton,
          EditText weightInput) {
        this.rootView = rootView;
        this.ageInput = ageInput;
        this.bmiState = bmiStateText;
        this.femaleCheckBox = femaleCheckBox;
        this.heightInput = heightInput;
        this.femaleLayout = femaleLayout;
        this.maleLayout = maleLayout;
        this.maleCheckBox = maleCheckBox;
        this.recomendedCalory = recommendedCalorieText;
        this.sideMenuButton = sideMenuButton;
        this.spinner = spinner;
        this.submitButton = submitButton;
        this.weightInput = weightInput;
      }

      public LinearLayout getRoot() {
        return rootView;
      }

      public static FragmentBmiBinding bind(View rootView) {
        int id;
        // A failed check breaks here to the throw below with id still set. For example, if age is
        // found but bmiState is missing, id equals R.id.bmiState and the message names it.
        missingId: {
          id = R.id.age;
          // findChildViewById is generic, so a view of the wrong class under this id throws
          // ClassCastException at the assignment instead of breaking out.
          EditText age = ViewBindings.findChildViewById(rootView, id);
          if (age == null) {
            break missingId;
          }

          id = R.id.bmiState;
          TextView bmiState = ViewBindings.findChildViewById(rootView, id);
          if (bmiState == null) {
            break missingId;
          }

          id = R.id.female;
          AppCompatCheckBox female = ViewBindings.findChildViewById(rootView, id);
          if (female == null) {
            break missingId;
          }

          id = R.id.height;
          EditText height = ViewBindings.findChildViewById(rootView, id);
          if (height == null) {
            break missingId;
          }

          // Ids lyt_female and lyt_male become femaleLayout and maleLayout; side_menu and submit
          // below become sideMenuButton and submitButton.
          id = R.id.lyt_female;
          LinearLayout lytFemale = ViewBindings.findChildViewById(rootView, id);
          if (lytFemale == null) {
            break missingId;
          }

          id = R.id.lyt_male;
          LinearLayout lytMale = ViewBindings.findChildViewById(rootView, id);
          if (lytMale == null) {
            break missingId;
          }

          id = R.id.male;
          AppCompatCheckBox male = ViewBindings.findChildViewById(rootView, id);
          if (male == null) {
            break missingId;
          }

          id = R.id.recomendedCalory;
          TextView recomendedCalory = ViewBindings.findChildViewById(rootView, id);
          if (recomendedCalory == null) {
            break missingId;
          }

          id = R.id.side_menu;
          ImageView sideMenu = ViewBindings.findChildViewById(rootView, id);
          if (sideMenu == null) {
            break missingId;
          }

          id = R.id.spinner;
          Spinner spinner = ViewBindings.findChildViewById(rootView, id);
          if (spinner == null) {
            break missingId;
          }

          id = R.id.submit;
          AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
          if (submit == null) {
            break missingId;
          }

          id = R.id.weight;
          EditText weight = ViewBindings.findChildViewById(rootView, id);
          if (weight == null) {
            break missingId;
          }

          // The root cast happens only after all lookups succeed, so a non-LinearLayout root
          // throws ClassCastException rather than a missing-view error.
          return new FragmentBmiBinding((LinearLayout) rootView, age, bmiState, female, height,
              lytFemale, lytMale, male, recomendedCalory, sideMenu, spinner, submit, weight);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      public static FragmentBmiBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
        // Attaching is left to addView, so parent must be non-null when attachToParent is true, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bmi, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }
    }
