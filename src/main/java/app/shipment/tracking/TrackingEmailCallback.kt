/*
 * Reacts to the buttons of the sync and reauthorize banners shown above the tracking list. The
 * enable and tip actions first tell the presenter to delete tracking with a reason tag and then
 * open a screen that depends on login state. The close, authorize and verify actions hide the
 * banner entries of their own toolbar type through the fragment's sync banner adapter, and do
 * nothing if that adapter or its actions are null.
 */
package app.shipment.tracking

import android.content.Intent
import android.text.TextUtils
import app.core2.AppUtils
import app.feature.AccountManager
import app.account.state.EmailSyncManager
import app.shipment.reauthorize.ToolbarAdapter
import app.shipment.reauthorize.ToolbarType
import app.util.helper.AppHelper
import com.normebex.shopper.views.account.EmailGrantGuideActivity
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import com.normebex.shopper.views.shipment.contract.TrackingListTabContract

class TrackingEmailCallback(val fragment: TrackingListTabFragment) : ToolbarAdapter.ToolbarListener {
    /**
     * The presenter call runs first, with the tag "sync", whatever the login state is.
     */
    override fun onEnableClick() {
        (fragment.presenter as TrackingListTabContract.AbsTrackingListTabPresenter).deleteTracking("sync")
        if (AccountManager.isLoggedIn()) {
            // The Intent serves only to carry the jump_source extra into the login/register state
            // screen.
            val bundle = Intent()
            bundle.putExtra("jump_source", "VALUE_JUMP_FROM_EMAIL_SYNC_BANNER")
            LoginRegisterStateActivity.launchWithIntent(fragment.requireContext(), bundle)
        } else {
            // The grant scene is set to 1 before the guide screen opens.
            EmailSyncManager.SingletonHolder.INSTANCE.grantScene = 1
            EmailGrantGuideActivity.start(fragment.requireContext(), "tracking_list_fragment")
        }
    }

    /**
     * The email and sourceTag arguments are not used; the "re_auth" tag goes to the presenter
     * instead.
     */
    override fun onToolbarTipAction(email: String, sourceTag: String) {
        (fragment.presenter as TrackingListTabContract.AbsTrackingListTabPresenter).deleteTracking("re_auth")
        if (AccountManager.isLoggedIn()) {
            LoginRegisterStateActivity.start(fragment.requireContext(), null)
        } else {
            // When not logged in, the feed activity's sync result is shown with two nulls, and
            // nothing happens if there is no feed activity.
            fragment.feedActivity?.showSyncResult(null, null)
        }
    }

    override fun onCloseClick() {
        fragment.syncBannerAdapter?.actions?.hideEntitiesOfType(ToolbarType.REAUTHORIZE)
    }

    override fun onAuthorizeClick() {
        val version = AppHelper.getVersionName()
        // The version is only saved when it is non-empty, so a blank version name leaves any
        // earlier stored value in place.
        if (!TextUtils.isEmpty(version)) {
            AppUtils.setStringPreference(
                "NORMEBEX_INFO",
                "close_gmail_sync_banner_version",
                version
            )
        }
        fragment.syncBannerAdapter?.actions?.hideEntitiesOfType(ToolbarType.AUTHORIZE_ENABLE)
    }

    override fun onVerifyClick() {
        fragment.syncBannerAdapter?.actions?.hideEntitiesOfType(ToolbarType.VERIFY)
    }
}
