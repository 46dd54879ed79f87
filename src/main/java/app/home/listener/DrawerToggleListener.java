package app.home.listener;

import android.view.View;

import com.normebex.shopper.views.home.HomeActivity;

/**
 * Opens the start-side drawer on click, and reports the verify hint when it becomes visible.
 */
public final class DrawerToggleListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // 8388611 is Gravity.START
        if (!homeActivity.drawerLayout.isDrawerOpen(8388611)) {
            homeActivity.drawerLayout.openDrawer(8388611);
            // 0 is View.VISIBLE; the hint is reported only when the text is shown.
            if (homeActivity.verifiedText.getVisibility() == 0) {
                homeActivity.presenter.onTrackImpression("verify_your_email_dialog_impr");
            }
        }
    }

    public DrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }
}
