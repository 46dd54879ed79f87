/*
 * Click handler for the send button of FeedbackEmailFragment. It reads the typed message and, when
 * that is not empty, opens a chooser for an email intent addressed to a fixed support address,
 * with the app version in parentheses after the subject.
 */
package app.feedback.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;

public final class EmailFeedbackClickListener implements View.OnClickListener {

    public final FeedbackEmailFragment fragment;

    public EmailFeedbackClickListener(FeedbackEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedbackEmailFragment fragment = this.fragment;
        String content = fragment.feedbackEditText.getText().toString();
        // Empty or null text does nothing, so no chooser appears.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String version = AppHelper.getVersionName();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the choices to apps that handle email.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"support+android@parcelapp.example"});
        String subject = fragment.getResources()
                .getString(R.string.feedback_activity_email_subject)
                + " (" + version + ")";

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        fragment.startActivity(Intent.createChooser(intent, ""));
    }
}
