/*
 * Fragment with a message field and a send view. Tapping send hands control to
 * EmailFeedbackClickListener, which reads this fragment's feedbackEditText and resources.
 */
package app.feedback.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.fragment.base.BaseCommonFragment;

import com.normebex.NormeBex.R;

public class FeedbackEmailFragment extends BaseCommonFragment {

    /**
     * Public so the listener can read it. It is assigned only in onViewCreated, so it stays null
     * until then.
     */
    public EditText feedbackEditText;
    public TextView sendView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_feedback_send_email_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedbackEditText = view.findViewById(R.id.feedback_msg_et);
        sendView = view.findViewById(R.id.send_tv);

        // The listener keeps this fragment, not the text, so the message is read at click time.
        sendView.setOnClickListener(new EmailFeedbackClickListener(this));
    }
}
