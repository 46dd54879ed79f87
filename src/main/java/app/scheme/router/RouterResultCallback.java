/*
 * Handles the outcome of checking the user's linked email accounts while routing. With no emails,
 * it sends the user to the email grant guide and closes the router. A reauthorize request and a
 * completed check both continue to the intent's jump source.
 */
package app.scheme.router;

import android.content.Intent;
import android.text.TextUtils;

import app.account.state.EmailSyncManager;

import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.scheme.RouterActivity;

import java.util.List;

public class RouterResultCallback implements EmailSyncManager.SelectEmailListener {
    public final RouterActivity activity;
    public final Intent intent;

    public final String source;

    public RouterResultCallback(RouterActivity activity, String source, Intent intent) {
        this.activity = activity;
        this.source = source;
        this.intent = intent;
    }

    @Override
    public void onNoEmails() {
        // A null or empty source passes "login_page" to the guide, and any non-empty source passes
        // an empty string.
        EmailGrantGuideActivity.start(this.activity, TextUtils.isEmpty(this.source) ? "login_page" : "");
        this.activity.finish();
        this.activity.postLoginPageEvent();
    }

    @Override
    public void onNeedReauthorize(List<EmailDetailData> emails) {
        // The email list is ignored, so reauthorization is not handled here and routing proceeds
        // as if the check had passed.
        this.activity.dispatchJumpSource(this.intent);
    }

    @Override
    public void onChecked(boolean needSync) {
        this.activity.dispatchJumpSource(this.intent);
    }
}
