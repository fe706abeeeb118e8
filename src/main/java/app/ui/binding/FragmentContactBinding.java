/*
 * Binds the contact form of fragment_contact under a LinearLayout root: four text fields for
 * description, email, mobile number and name, and a send button. inflate creates the tree and
 * passes it to bind. bind looks up every field and returns a binding only if all five are present,
 * so a caller never sees a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of fragment_contact.
 */
public final class FragmentContactBinding {
  private final LinearLayout rootView;

  public final EditText desc;

  public final EditText email;

  public final EditText mobileno;

  public final EditText name;

  public final AppCompatButton send;

  private FragmentContactBinding(LinearLayout rootView, EditText desc, EditText email,
      EditText mobileno, EditText name, AppCompatButton send) {
    this.rootView = rootView;
    this.desc = desc;
    this.email = email;
    this.mobileno = mobileno;
    this.name = name;
    this.send = send;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters. attachToParent
    // true adds the view here and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactBinding bind(View rootView) {
    int id;
    // A break leaves id at the failing lookup. The order is desc, email, mobileno, name, send, so
    // with both name and send missing the message names name.
    missingId: {
      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobileno;
      EditText mobileno = ViewBindings.findChildViewById(rootView, id);
      if (mobileno == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentContactBinding((LinearLayout) rootView, desc, email, mobileno, name, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
