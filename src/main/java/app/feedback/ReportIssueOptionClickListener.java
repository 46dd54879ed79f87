/*
 * Handles a tap on one issue option of the feedback screen as a single-choice selection. It reads
 * the selected index from the activity's presenter and clears the check mark and text input of
 * that row. It then checks the tapped row, and for an editable option shows its input with
 * counters, opens the keyboard and posts a scroll to the bottom. Finally it enables live chat and
 * stores the tapped index in the presenter, which the next click reads back.
 */
package app.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.util.ShipmentHelper;
import app.base.message.ButtonState;
import app.feedback.model.IssueContentEntity;
import app.util2.ViewUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.feedback.FeedbackActivity;
import com.normebex.shopper.views.feedback.contact.IReportIssueContact;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueOptionClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final IssueContentEntity option;
    /**
     * Zero-based option index, compared with the presenter's issue type and stored as the new one.
     */
    public final int position;

    public ReportIssueOptionClickListener(FeedbackActivity activity, IssueContentEntity option, int position){
        this.activity = activity;
        this.option = option;
        this.position = position;
    }
    @Override
    public final void onClick(View v){
        FeedbackActivity feedbackActivity=activity;
        IssueContentEntity optionEntity=option;
        int clickedPosition=position;
        // Each check throws NullPointerException if the captured activity or option is null.
        Intrinsics.checkNotNullParameter(feedbackActivity,"this$0");
        Intrinsics.checkNotNullParameter(optionEntity,"$it");
        int it=((IReportIssueContact.IReportIssuePresenter)feedbackActivity.presenter).getIssueType();
        // Tapping the option that is already selected does nothing, so its text and keyboard state
        // are left alone.
        if(it!=clickedPosition){
            // When the stored issue type is -1 there is no earlier row to clear, so only the
            // tapped row changes.
            if(it!=-1){
                // Option rows are offset by one in bodyLayout: option 0 is child 1, and
                // option 2 is child 3.
                View childAt=feedbackActivity.getBinding().bodyLayout.getChildAt(it+1);
                ((ImageView) childAt.findViewById(R.id.check_iv)).setSelected(false);
                // This hides the previous option's text field and its counters.
                childAt.findViewById(R.id.other_content_et).setVisibility(View.GONE);
                childAt.findViewById(R.id.other_content_word_count).setVisibility(View.GONE);
                childAt.findViewById(R.id.other_content_word_total).setVisibility(View.GONE);
            }
            View childAt=feedbackActivity.getBinding().bodyLayout.getChildAt(clickedPosition+1);
            ((ImageView) childAt.findViewById(R.id.check_iv)).setSelected(true);
            if(optionEntity.isEdit()){
                EditText editText=(EditText) childAt.findViewById(R.id.other_content_et);
                TextView wordCount=(TextView) childAt.findViewById(R.id.other_content_word_count);
                TextView wordTotal=(TextView) childAt.findViewById(R.id.other_content_word_total);
                ShipmentHelper.setVisibleOrGone(editText,true);
                ShipmentHelper.setVisibleOrGone(wordCount,true);
                ShipmentHelper.setVisibleOrGone(wordTotal,true);
                ViewUtils.showKeyboard(editText);
                // Posting defers the scroll to a later run of the UI message queue instead of
                // doing it inside the click.
                feedbackActivity.getBinding().scrollView.post(new ScrollToOptionRunnable(feedbackActivity));
            }
            feedbackActivity.showLiveChat(ButtonState.ENABLE);
            ((IReportIssueContact.IReportIssuePresenter)feedbackActivity.presenter).setIssueType(clickedPosition);
        }
    }
}
