/*
 * Holds the views of the side menu layout: the clickable rows, several text labels, a language
 * switch image, and the divider lines and spacers between sections. inflate builds the layout and
 * passes it to bind; bind can also take a view inflated elsewhere. bind finds every child by ID in
 * a fixed order and throws a NullPointerException naming the first ID it cannot find. Only after
 * all lookups succeed does it cast the root and pass everything, by position, to the constructor,
 * which stores each view in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class SideMenuBinding {
  /**
   * Private and exposed only through getRoot(). It is a different object from sideMenuRoot, which
   * is a child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout caloriesCalculator;

  @NonNull
  public final LinearLayout chatWithUs;

  @NonNull
  public final LinearLayout consultation;

  /**
   * consultationLine, divLytplan, divNoti, favoritesLine and onDemandLine are typed as plain View.
   * Any view class at those IDs binds here without a cast failure.
   */
  @NonNull
  public final View consultationLine;

  @NonNull
  public final View divLytplan;

  @NonNull
  public final View divNoti;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout favorites;

  @NonNull
  public final View favoritesLine;

  /**
   * The Space fields (favoritesSpace, onDemandSpace, spaceConsultation, spaceDivLytplan,
   * spaceNoti) must be Space in the layout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Space favoritesSpace;

  @NonNull
  public final TextView home;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final ImageView languageSwitch;

  @NonNull
  public final TextView logout;

  /**
   * Found under R.id.logoutLL, while the logout field is the TextView under R.id.logout.
   */
  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout lythome;

  @NonNull
  public final LinearLayout lytplan;

  @NonNull
  public final LinearLayout lytsetting;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final LinearLayout onDemand;

  @NonNull
  public final View onDemandLine;

  @NonNull
  public final Space onDemandSpace;

  /**
   * Found under R.id.profileLL.
   */
  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout referAFriend;

  @NonNull
  public final TextView setting;

  /**
   * Found by R.id.side_menu_root below rootView, so it is a descendant and not the view getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout sideMenuRoot;

  @NonNull
  public final Space spaceConsultation;

  @NonNull
  public final Space spaceDivLytplan;

  @NonNull
  public final Space spaceNoti;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout userGuide;

  @NonNull
  public final TextView username;

  /**
   * Arguments are matched by position, and long runs share a type, such as the LinearLayout, View
   * and Space parameters. Swapping two arguments of the same type in the call would compile and
   * store views in the wrong fields.
   */
  private SideMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout caloriesCalculator,
      @NonNull LinearLayout chatWithUs, @NonNull LinearLayout consultation,
      @NonNull View consultationLine, @NonNull View divLytplan, @NonNull View divNoti,
      @NonNull LinearLayout faq, @NonNull LinearLayout favorites, @NonNull View favoritesLine,
      @NonNull Space favoritesSpace, @NonNull TextView home, @NonNull LinearLayout language,
      @NonNull ImageView languageSwitch, @NonNull TextView logout,
      @NonNull LinearLayout logoutLayout, @NonNull LinearLayout lythome,
      @NonNull LinearLayout lytplan, @NonNull LinearLayout lytsetting,
      @NonNull LinearLayout notifications, @NonNull LinearLayout onDemand,
      @NonNull View onDemandLine, @NonNull Space onDemandSpace,
      @NonNull LinearLayout profileLayout, @NonNull LinearLayout referAFriend,
      @NonNull TextView setting, @NonNull LinearLayout sideMenuRoot,
      @NonNull Space spaceConsultation, @NonNull Space spaceDivLytplan, @NonNull Space spaceNoti,
      @NonNull TextView text2, @NonNull LinearLayout userGuide, @NonNull TextView username) {
    this.rootView = rootView;
    this.caloriesCalculator = caloriesCalculator;
    this.chatWithUs = chatWithUs;
    this.consultation = consultation;
    this.consultationLine = consultationLine;
    this.divLytplan = divLytplan;
    this.divNoti = divNoti;
    this.faq = faq;
    this.favorites = favorites;
    this.favoritesLine = favoritesLine;
    this.favoritesSpace = favoritesSpace;
    this.home = home;
    this.language = language;
    this.languageSwitch = languageSwitch;
    this.logout = logout;
    this.logoutLayout = logoutLayout;
    this.lythome = lythome;
    this.lytplan = lytplan;
    this.lytsetting = lytsetting;
    this.notifications = notifications;
    this.onDemand = onDemand;
    this.onDemandLine = onDemandLine;
    this.onDemandSpace = onDemandSpace;
    this.profileLayout = profileLayout;
    this.referAFriend = referAFriend;
    this.setting = setting;
    this.sideMenuRoot = sideMenuRoot;
    this.spaceConsultation = spaceConsultation;
    this.spaceDivLytplan = spaceDivLytplan;
    this.spaceNoti = spaceNoti;
    this.text2 = text2;
    this.userGuide = userGuide;
    this.username = username;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens below when
    // attachToParent is true. That case needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.caloriesCalculator;
      LinearLayout caloriesCalculator = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCalculator == null) {
        break missingId;
      }

      id = R.id.chatWithUs;
      LinearLayout chatWithUs = ViewBindings.findChildViewById(rootView, id);
      if (chatWithUs == null) {
        break missingId;
      }

      id = R.id.consultation;
      LinearLayout consultation = ViewBindings.findChildViewById(rootView, id);
      if (consultation == null) {
        break missingId;
      }

      id = R.id.consultationLine;
      View consultationLine = ViewBindings.findChildViewById(rootView, id);
      if (consultationLine == null) {
        break missingId;
      }

      // Field divLytplan comes from the snake_case ID div_lytplan; space_div_lytplan below follows
      // the same pattern.
      id = R.id.div_lytplan;
      View divLytplan = ViewBindings.findChildViewById(rootView, id);
      if (divLytplan == null) {
        break missingId;
      }

      id = R.id.divNoti;
      View divNoti = ViewBindings.findChildViewById(rootView, id);
      if (divNoti == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.favorites;
      LinearLayout favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.favoritesLine;
      View favoritesLine = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLine == null) {
        break missingId;
      }

      id = R.id.favoritesSpace;
      Space favoritesSpace = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSpace == null) {
        break missingId;
      }

      // R.id.home is also the ID of the home button in the error screen layout. The lookup
      // searches only under this rootView, so here it yields a TextView.
      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageSwitch;
      ImageView languageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logoutLL;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.lythome;
      LinearLayout lythome = ViewBindings.findChildViewById(rootView, id);
      if (lythome == null) {
        break missingId;
      }

      id = R.id.lytplan;
      LinearLayout lytplan = ViewBindings.findChildViewById(rootView, id);
      if (lytplan == null) {
        break missingId;
      }

      id = R.id.lytsetting;
      LinearLayout lytsetting = ViewBindings.findChildViewById(rootView, id);
      if (lytsetting == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.onDemand;
      LinearLayout onDemand = ViewBindings.findChildViewById(rootView, id);
      if (onDemand == null) {
        break missingId;
      }

      id = R.id.onDemandLine;
      View onDemandLine = ViewBindings.findChildViewById(rootView, id);
      if (onDemandLine == null) {
        break missingId;
      }

      id = R.id.onDemandSpace;
      Space onDemandSpace = ViewBindings.findChildViewById(rootView, id);
      if (onDemandSpace == null) {
        break missingId;
      }

      // Field profileLayout takes its view from the profileLL ID.
      id = R.id.profileLL;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.referAFriend;
      LinearLayout referAFriend = ViewBindings.findChildViewById(rootView, id);
      if (referAFriend == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // A child whose ID reads as a root. Its presence is required like every other lookup.
      id = R.id.side_menu_root;
      LinearLayout sideMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuRoot == null) {
        break missingId;
      }

      id = R.id.spaceConsultation;
      Space spaceConsultation = ViewBindings.findChildViewById(rootView, id);
      if (spaceConsultation == null) {
        break missingId;
      }

      id = R.id.space_div_lytplan;
      Space spaceDivLytplan = ViewBindings.findChildViewById(rootView, id);
      if (spaceDivLytplan == null) {
        break missingId;
      }

      id = R.id.spaceNoti;
      Space spaceNoti = ViewBindings.findChildViewById(rootView, id);
      if (spaceNoti == null) {
        break missingId;
      }

      // R.id.text2 appears in the other bound layouts with other view types. Each bind searches
      // only under its own root, so here it must be a TextView.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.userGuide;
      LinearLayout userGuide = ViewBindings.findChildViewById(rootView, id);
      if (userGuide == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A missing child is reported before a root
      // that is not a LinearLayout would raise ClassCastException here.
      return new SideMenuBinding((LinearLayout) rootView, caloriesCalculator, chatWithUs,
          consultation, consultationLine, divLytplan, divNoti, faq, favorites, favoritesLine,
          favoritesSpace, home, language, languageSwitch, logout, logoutLayout, lythome, lytplan,
          lytsetting, notifications, onDemand, onDemandLine, onDemandSpace, profileLayout,
          referAFriend, setting, sideMenuRoot, spaceConsultation, spaceDivLytplan, spaceNoti,
          text2, userGuide, username);
    }
    // Example: if favorites and username are both absent, the R.id.favorites check breaks first,
    // so its resource name is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
