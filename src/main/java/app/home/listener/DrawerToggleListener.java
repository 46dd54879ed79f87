/*
 * Click listener that opens the home activity's drawer from the start edge and, when the verified
 * text is visible, reports an impression through the presenter.
 */
package app.home.listener;

import android.view.Gravity;
import android.view.View;

import com.normebex.shopper.views.home.HomeActivity;

public final class DrawerToggleListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // A drawer that is already open is left as is: the click never closes it, and no
        // impression is reported.
        if (!homeActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            homeActivity.drawerLayout.openDrawer(Gravity.START);
            // The hint is reported only when the text is shown.
            if (homeActivity.verifiedText.getVisibility() == View.VISIBLE) {
                homeActivity.presenter.onTrackImpression("verify_your_email_dialog_impr");
            }
        }
    }

    public DrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }
}
