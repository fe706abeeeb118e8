/*
 * Holds typed references to one item layout with a rounded photo, a name text, a description, two
 * further texts, a checkbox click area and a minus and plus quantity control with its count text.
 * inflate creates the tree from the layout resource and passes the root to bind. bind resolves
 * each child by id and hands them all to the private constructor, throwing with the first missing
 * id's name if any child is absent. Nothing here handles clicks or changes the quantity; callers
 * do that through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBindings;

public final class MealSelectionQtyBinding {
  /**
   * The LinearLayout root given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * clickerIcon and clickerLayout hold clicker1 and clicker2. They are different view classes, an
   * ImageView and a LinearLayout.
   */
  @NonNull
  public final ImageView clickerIcon;

  @NonNull
  public final LinearLayout clickerLayout;

  /**
   * Holds clickerForCheckbox as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View checkboxClicker;

  @NonNull
  public final TextView description;

  /**
   * Holds the view with id detailsLL.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Holds the view with id imageView, typed as the external library's RoundedImageView. A plain
   * ImageView at that id would throw ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView photo;

  /**
   * Set from the constructor parameter qtyLayout. The field keeps the layout id's name, qtyLL.
   */
  @NonNull
  public final LinearLayout qtyLL;

  @NonNull
  public final ImageView qtyMinus;

  @NonNull
  public final ImageView qtyPlus;

  /**
   * Holds qtyTV, the text between qtyMinus and qtyPlus in the field list.
   */
  @NonNull
  public final TextView qtyText;

  @NonNull
  public final TextView sideName;

  /**
   * firstText and secondText hold text1 and text2, in that order.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Private, so bind is the only way to build one. Each argument is stored unchanged in the field
   * at the same position.
   */
  private MealSelectionQtyBinding(@NonNull LinearLayout rootView, @NonNull ImageView clickerIcon,
      @NonNull LinearLayout clickerLayout, @NonNull View checkboxClicker,
      @NonNull TextView description, @NonNull LinearLayout detailsLayout,
      @NonNull RoundedImageView photo, @NonNull LinearLayout qtyLayout,
      @NonNull ImageView qtyMinus, @NonNull ImageView qtyPlus, @NonNull TextView qtyText,
      @NonNull TextView sideName, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.clickerIcon = clickerIcon;
    this.clickerLayout = clickerLayout;
    this.checkboxClicker = checkboxClicker;
    this.description = description;
    this.detailsLayout = detailsLayout;
    this.photo = photo;
    this.qtyLL = qtyLayout;
    this.qtyMinus = qtyMinus;
    this.qtyPlus = qtyPlus;
    this.qtyText = qtyText;
    this.sideName = sideName;
    this.firstText = firstText;
    this.secondText = secondText;
    this.textLayout = textLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false so the root comes back for bind, then adds it to parent only when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static MealSelectionQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_meal_selection_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealSelectionQtyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break sends the first missing view's
    // id to the throw below. For example, a missing qtyPlus reports :id/qtyPlus even if later
    // views are also absent.
    missingId: {
      id = R.id.clicker1;
      ImageView clicker1 = ViewBindings.findChildViewById(rootView, id);
      if (clicker1 == null) {
        break missingId;
      }

      id = R.id.clicker2;
      LinearLayout clicker2 = ViewBindings.findChildViewById(rootView, id);
      if (clicker2 == null) {
        break missingId;
      }

      id = R.id.clickerForCheckbox;
      View clickerForCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clickerForCheckbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsLL;
      LinearLayout detailsLL = ViewBindings.findChildViewById(rootView, id);
      if (detailsLL == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qtyLL;
      LinearLayout qtyLL = ViewBindings.findChildViewById(rootView, id);
      if (qtyLL == null) {
        break missingId;
      }

      id = R.id.qtyMinus;
      ImageView qtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (qtyMinus == null) {
        break missingId;
      }

      id = R.id.qtyPlus;
      ImageView qtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (qtyPlus == null) {
        break missingId;
      }

      id = R.id.qtyTV;
      TextView qtyTV = ViewBindings.findChildViewById(rootView, id);
      if (qtyTV == null) {
        break missingId;
      }

      id = R.id.side_name;
      TextView sideName = ViewBindings.findChildViewById(rootView, id);
      if (sideName == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new MealSelectionQtyBinding((LinearLayout) rootView, clicker1, clicker2,
          clickerForCheckbox, description, detailsLL, imageView, qtyLL, qtyMinus, qtyPlus, qtyTV,
          sideName, text1, text2, textLayout);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
