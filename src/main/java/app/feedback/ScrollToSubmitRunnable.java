/*
 * Scrolls the feedback activity's scroll view to its bottom when run, the same action as
 * ScrollToOptionRunnable in a separate class.
 */
package app.feedback;

import android.view.View;

import com.normebex.shopper.views.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToSubmitRunnable implements Runnable {
    public final FeedbackActivity activity;

    public ScrollToSubmitRunnable(FeedbackActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run(){
        FeedbackActivity feedbackActivity=activity;
        // A null activity fails here with NullPointerException before any scrolling.
        Intrinsics.checkNotNullParameter(feedbackActivity,"this$0");
        feedbackActivity.getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
