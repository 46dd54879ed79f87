package app.review.detail;

import kotlin.jvm.internal.Intrinsics;

public final class HideMapRunnable implements Runnable {
    public final WebsiteTrackingDetailFragment owner;

    @Override
    public final void run() {
        WebsiteTrackingDetailFragment websiteTrackingDetailFragment = this.owner;
        Intrinsics.checkNotNullParameter(websiteTrackingDetailFragment, "this$0");
        WebsiteTrackingDetailFragment.Companion nullInstance = WebsiteTrackingDetailFragment.Companion;
        // 8 is View.GONE, so the progress bar is hidden and takes no layout space.
        websiteTrackingDetailFragment.getProgressBar().setVisibility(8);
    }

    public HideMapRunnable(WebsiteTrackingDetailFragment websiteTrackingDetailFragment) {
        this.owner = websiteTrackingDetailFragment;
    }
}
