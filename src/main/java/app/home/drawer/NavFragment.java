/*
 * Enumerates the navigation drawer entries, tying each one's fragment tag to the drawer item's
 * view id, its title string resource and the fragment class to show. The nine constants are
 * declared in a fixed order, which sets ordinal() and the order values() returns.
 */
package app.home.drawer;

import androidx.fragment.app.Fragment;

import app.about.tap.AboutFragment;
import app.account.view.settings.AccountSettingsFragment;
import app.email.EmailFragment;
import app.feedback.ui.AppRatingFragment;
import app.language.ui.LanguageFragment;
import app.notification.ui.NotificationFragment;
import app.shipment.tracking.HistoryFragment;
import app.shipment.tracking.TrackingListFragment;
import app.ship.checkout.ShippingFragment;

import com.normebex.NormeBex.R;

public enum NavFragment {
  TRACKING_LIST_FRAGMENT("tracking_list_fragment", R.id.nav_drawer_item_tracking_list_ll,
      R.string.shipment_ship_item, TrackingListFragment.class),

  NOTIFICATION_FRAGMENT("notification_fragment", R.id.nav_drawer_item_notification_ll,
      R.string.shipment_notifications, NotificationFragment.class),

  ACCOUNT_FRAGMENT("account_fragment", R.id.nav_drawer_item_account_ll, R.string.shipment_account,
      AccountSettingsFragment.class),

  EMAIL_FRAGMENT("email_fragment", R.id.nav_drawer_item_email_ll, R.string.shipment_email,
      EmailFragment.class),

  ABOUT_FRAGMENT("about_fragment", R.id.nav_drawer_item_about_ll,
      R.string.navigation_drawer_menu_about, AboutFragment.class),

  SHIPPING_FRAGMENT("shipping_fragment", R.id.nav_drawer_item_ship_ll,
      R.string.navigation_drawer_menu_ship, ShippingFragment.class),

  FEEDBACK_FRAGMENT("feedback_fragment", R.id.navigation_drawer_item_feedback_linear_layout,
      R.string.navigation_drawer_menu_feedback, AppRatingFragment.class),

  HISTORY_FRAGMENT("history_fragment", R.id.navigation_drawer_item_history_linear_layout,
      R.string.navigation_drawer_menu_history, HistoryFragment.class),

  LANGUAGE_FRAGMENT("language_fragment", R.id.nav_drawer_item_language_ll,
      R.string.language_tool_bar_title, LanguageFragment.class);

  /**
   * Tag string for the entry; all nine are distinct.
   */
  public final String tag;
  /**
   * Despite the name, every value is an R.id view id of a drawer item row, not a layout resource.
   */
  public final int layoutId;
  /**
   * String resource for the entry's title; LANGUAGE_FRAGMENT reuses the language toolbar title.
   */
  public final int titleRes;
  /**
   * Fragment subclass for the entry, stored as a Class, so whoever shows it must create the
   * instance.
   */
  public final Class<? extends Fragment> fragmentClass;

  /**
   * Enum constructors are private, so the nine constants above are the only instances.
   */
  NavFragment(String tag, int layoutId, int titleRes, Class<? extends Fragment> fragmentClass) {
    this.tag = tag;
    this.layoutId = layoutId;
    this.titleRes = titleRes;
    this.fragmentClass = fragmentClass;
  }
}
