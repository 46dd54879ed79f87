/*
 * Runs the OAuth code exchange as a BackgroundTask. doWork passes the platform, code and trace id
 * to EmailSyncManager.handleOauthResponse, which reports to the listener itself. Any exception
 * thrown there is logged and turned into an error callback with code 0 and a failure event.
 */
package app.account.state;

import app.analytics.EventTracker;
import app.log.Logger;
import app.task.BackgroundTask;

public class BindCodeTask extends BackgroundTask<String> {
    public final EmailSyncManager manager;
    public final String platform;
    public final String code;
    public final String traceId;
    public final EmailSyncManager.BindResultListener listener;

    public BindCodeTask(EmailSyncManager manager, String tag, String platform, String code, String traceId,
        EmailSyncManager.BindResultListener listener) {
        super(tag);
        this.manager = manager;
        this.platform = platform;
        this.code = code;
        this.traceId = traceId;
        this.listener = listener;
    }

    @Override
    public void doWork() {
        try {
            EmailSyncManager.handleOauthResponse(manager, platform, code, traceId, listener);
        } catch (Exception e) {
            Logger.logFatal(e);
            manager.notifyError(listener, 0);
            // The failure event carries the manager's current request id, which newRequestId set
            // when the latest grant started.
            EventTracker.INSTANCE.trackAuthBind("mobile/bind_code_fail", "failed", manager.requestId);
        }
    }
}
