/*
 * Scrolls the feedback activity's scroll view to its bottom when run; the option click listener
 * posts it after showing an editable option's input.
 */
package app.feedback;

import android.view.View;

import com.normebex.shopper.views.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToOptionRunnable implements Runnable {
    public final FeedbackActivity activity;

    public ScrollToOptionRunnable(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run(){
        FeedbackActivity feedbackActivity=activity;
        // This throws NullPointerException if the runnable was built with a null activity.
        Intrinsics.checkNotNullParameter(feedbackActivity,"this$0");
        feedbackActivity.getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
