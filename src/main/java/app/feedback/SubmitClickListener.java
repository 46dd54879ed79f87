/*
 * Handles the report-issue submit tap: it passes the feedback entity's sid to the presenter's
 * onDescriptionChanged, then records an element click named report_issue_submit_tv.
 */
package app.feedback;

import android.view.View;

import app.analytics.EventTracker;
import com.normebex.shopper.views.feedback.FeedbackActivity;
import com.normebex.shopper.views.feedback.contact.IReportIssueContact;
import com.normebex.shopper.views.feedback.entity.FeedbackEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        FeedbackActivity feedbackActivity=activity;
        Intrinsics.checkNotNullParameter(feedbackActivity,"this$0");
        FeedbackEntity entity =feedbackActivity.getFeedbackEntity();
        ((IReportIssueContact.IReportIssuePresenter)feedbackActivity.presenter).onDescriptionChanged(entity ==null?null:entity.getSid());
        EventTracker.INSTANCE.trackElementClick("report_issue_submit_tv");
    }
}
