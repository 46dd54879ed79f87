/*
 * Runnable that hides the website tracking fragment's progress bar by setting it to GONE.
 */
package app.review.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HideMapRunnable implements Runnable {
    public final WebsiteTrackingDetailFragment owner;

    @Override
    public final void run() {
        WebsiteTrackingDetailFragment websiteTrackingDetailFragment = this.owner;
        Intrinsics.checkNotNullParameter(websiteTrackingDetailFragment, "this$0");
        // GONE also removes the bar from layout, so unlike INVISIBLE it takes up no space.
        websiteTrackingDetailFragment.getProgressBar().setVisibility(View.GONE);
    }

    public HideMapRunnable(WebsiteTrackingDetailFragment websiteTrackingDetailFragment) {
        this.owner = websiteTrackingDetailFragment;
    }
}
