/*
 * Coordinates linking mail accounts for sync: it fetches the bound-email list, caches it, decides
 * whether the user must authorize or reauthorize, starts Gmail or Outlook grant flows, and checks
 * and exchanges the OAuth code they return. loadEmailState and loadEnabledEmails share one cached
 * EmailsData, reading it before any network call and replacing it after each fetch. loadEmailState
 * also refreshes the per-platform scope arrays that requestGrant, startAuthorization and
 * validateOauthCode read. Every grant launch calls newRequestId, and later analytics events read
 * that id. Listener callbacks are posted to the UI thread, except that notifyEnabledEmails calls
 * its listener on the caller's thread.
 */
package app.account.state;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.GsonUtils;
import io.reactivex.Observable;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonParseException;

import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.auth.scopes.Scopes;
import app.core2.AppUtils;
import app.grant.ActivityHost;
import app.grant.GMailGrant;
import app.grant.OutlookGrant;
import app.log.Logger;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.util.helper.AppHelper;
import app.util2.ThreadUtils;
import app.util.strings.StringUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.account.BindGMailScanData;
import com.normebex.framework.http.data.email.AllBindEmailsData;
import com.normebex.framework.http.data.email.AllBindEmailsData.EmailsData;
import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.data.email.SupportEmailTypesData;
import com.normebex.framework.http.data.email.UpdateEmailSyncData;
import com.normebex.framework.http.params.accounts.OAuthParams;
import com.normebex.framework.http.params.email.EmailParams;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EmailSyncManager {

    /**
     * Holder idiom: the JVM initializes INSTANCE the first time SingletonHolder is used, giving
     * one shared manager without explicit locking.
     */
    public static class SingletonHolder {
        public static final EmailSyncManager INSTANCE = new EmailSyncManager();
    }

    /**
     * Starts with the built-in scope sets so grants can begin before loadScopes replaces them with
     * server-supplied lists.
     */
    private EmailSyncManager() {
        gmailScopes = Scopes.GMAIL_SCOPES;
        outlookScopes = Scopes.MICROSOFT_SCOPES;
    }

    /**
     * Last fetched bound-email data; null until a fetch succeeds, and reset to null by a fetch
     * whose response has no emails data. The getter and setter are synchronized.
     */
    public AllBindEmailsData.EmailsData cachedEmails;
    public int syncAttempts = 0;
    /** Scene of the grant in progress, set by the screens that start or reset a grant. */
    public int grantScene;
    /**
     * Id of the latest grant, replaced by newRequestId on every launch and attached to bind and
     * reject analytics events.
     */
    public String requestId;
    public boolean isAuthorizing = false;

    /**
     * Receives either the enabled emails or, from the observer's hideLoading, onEmpty.
     */
    public interface ScanResultListener {
        void onEmpty();

        void onEnabledEmails(List<EmailDetailData> list);
    }

    /**
     * this and SingletonHolder.INSTANCE are the same object, because the constructor is private,
     * so both paths share one cache.
     */
    public void loadEnabledEmails(final ScanResultListener listener) {
        EmailsData cachedEmails = getCachedEmails();
        // Unlike loadEmailState, a cache whose primary list is null or empty is not used and the
        // list is fetched again.
        if (cachedEmails != null && !AppUtils.isCollectionEmpty(cachedEmails.getPrimary())) {
            notifyEnabledEmails(cachedEmails, listener);
            return;
        }
        SingletonHolder.INSTANCE.emailApi().subscribe(new BaseRepoObserver<Repo<AllBindEmailsData>>() {
            @Override
            public void hideLoading() {
                if (listener != null) {
                    ThreadUtils.runOnUiThread(listener::onEmpty);
                }
            }

            @Override
            public void onSuccessData(Repo<AllBindEmailsData> repo) {
                AllBindEmailsData data = repo.data;
                // A null payload leaves the cache untouched and sends no enabled-email callback.
                if (data == null) {
                    return;
                }
                EmailsData emailsData = data.getEmailsData();
                // The cache is written before the null check, so a response without emails data
                // clears any earlier cache.
                SingletonHolder.INSTANCE.setCachedEmails(emailsData);
                if (emailsData == null) {
                    return;
                }
                // The network path posts notifyEnabledEmails to the UI thread, while the cached
                // path above calls it on the caller's thread.
                ThreadUtils.runOnUiThread(() -> notifyEnabledEmails(emailsData, listener));
            }

            @Override
            public boolean handleApiError(int i, Meta meta, Throwable error) {
                return true;
            }
        });
    }

    /**
     * Returns a new list without null entries and without entries whose address equals email, e.g.
     * [a@x, b@x, null] with a@x gives [b@x]. TextUtils.equals treats two nulls as equal, so a null
     * email removes entries with null addresses. Null or empty input gives an empty list.
     */
    public List<EmailDetailData> filterOtherEmails(String email, List<EmailDetailData> list) {
        ArrayList<EmailDetailData> result = new ArrayList<>();
        if (AppUtils.isCollectionEmpty(list)) {
            return result;
        }
        for (EmailDetailData data : list) {
            if (data == null) {
                continue;
            }
            if (!TextUtils.equals(data.getEmailAddress(), email)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * The stored show time is the current time when the
     * preference is absent.
     */
    public void saveExpireDialogTime(int days) {
        // Adds the given number of whole days to the stored last show time and saves the sum. For
        // example, a stored time T and days 3 saves T plus 3 × 86,400,000 ms.
        app.util.AppUtils.setGoogleGrantExpireDialogLastShowTime(com.blankj.utilcode.util.TimeUtils.getMillis(
                AppUtils.getLongPreference("NORMEBEX_INFO", "google_grant_expire_dialog_last_show_time", System.currentTimeMillis()),
                days, TimeConstants.DAY));
    }

    /**
     * Outcomes of loadEmailState: a list of emails that need reauthorization, no synced email (so
     * authorization is needed), or a finished check with a flag.
     */
    public interface SelectEmailListener {
        void onNeedReauthorize(List<EmailDetailData> list);

        void onNoEmails();

        void onChecked(boolean z);
    }

    /**
     * Passing forceRefresh as true always refetches. Otherwise any cached value is reused, even one with
     * empty lists.
     */
    public void loadEmailState(final boolean forceRefresh, final SelectEmailListener listener) {
        if (getCachedEmails() != null && !forceRefresh) {
            checkReauthorization(getCachedEmails(), listener);
            return;
        }
        emailApi().subscribe(new BaseRepoObserver<Repo<AllBindEmailsData>>() {
            @Override
            public void hideLoading() {
                // Only this path reports onChecked(false); every completed check elsewhere reports
                // true.
                EmailSyncManager.this.notifyResult(false, listener);
            }

            @Override
            public void onSuccessData(Repo<AllBindEmailsData> repo) {
                AllBindEmailsData data = repo.data;
                if (data == null) {
                    notifyResult(true, listener);
                    return;
                }
                // Scopes are refreshed from every successful response before the emails are
                // examined, so later grants use the server's scope lists.
                loadScopes(data);
                EmailsData emailsData = data.getEmailsData();
                setCachedEmails(emailsData);
                // A response without emails data counts as a completed check, onChecked(true),
                // rather than onNoEmails.
                if (emailsData == null) {
                    notifyResult(true, listener);
                    return;
                }
                checkReauthorization(emailsData, listener);
            }

            @Override
            public boolean handleApiError(int i, Meta meta, Throwable error) {
                return true;
            }
        });
    }

    /**
     * Works in stages. An account email that fails isValidEmail ends with onChecked(true). If no
     * bound email has sync enabled, the result is onNoEmails. Otherwise every email with both the
     * reauthorize flag and the sync switch on is sent to onNeedReauthorize, or onChecked(true)
     * when there is none. A null listener returns before anything is computed.
     */
    public final void checkReauthorization(EmailsData emailsData, SelectEmailListener listener) {
        if (listener == null) {
            return;
        }
        String email = AppHelper.getEmail();
        if (!isValidEmail(email)) {
            notifyResult(true, listener);
            return;
        }
        // Authorization is needed unless some bound email already has sync enabled
        boolean needAuthorize = true;
        List<EmailDetailData> primary = emailsData.getPrimary();
        // Other emails are checked only when the primary list is non-empty. An empty primary list
        // leaves needAuthorize true and ends with onNoEmails, whatever the other list holds.
        if (!AppUtils.isCollectionEmpty(primary)) {
            Iterator<EmailDetailData> iterator = primary.iterator();
            while (iterator.hasNext()) {
                EmailDetailData data = iterator.next();
                if (data != null && data.isEnabledEmailSync()) {
                    Logger.logValueD("EmailSync", "Primary email 已经授权！！！");
                    needAuthorize = false;
                    break;
                }
            }
            if (needAuthorize) {
                List<EmailDetailData> list = emailsData.getOthers();
                if (AppUtils.isCollectionEmpty(list)) {
                    Logger.logValueD("EmailSync", "others bind email list is empty, need authorize!");
                } else {
                    for (EmailDetailData data : list) {
                        if (data != null && data.isEnabledEmailSync()) {
                            Logger.logValueD("EmailSync", "Others email 已经授权！！！");
                            needAuthorize = false;
                            break;
                        }
                    }
                }
            }
        } else {
            Logger.logValueI("EmailSync", "bind primary email list is empty! is a server bug");
        }
        if (needAuthorize) {
            ThreadUtils.runOnUiThread(() -> listener.onNoEmails());
            return;
        }
        // Example: primary [A with sync enabled], others [B needing reauth with its switch on, C
        // needing reauth with its switch off]. A clears needAuthorize, and the list becomes [B].
        ArrayList<EmailDetailData> list = new ArrayList<>();
        List<EmailDetailData> primaryEmails = emailsData.getPrimary();
        if (!AppUtils.isCollectionEmpty(primaryEmails)) {
            for (EmailDetailData data : primaryEmails) {
                if (data != null && data.isNeedReauthorize() && data.isOpenedEmailSyncSwitch()) {
                    Logger.logValueD("EmailSync", "Primary email 需要重新授权: " + data);
                    list.add(data);
                }
            }
        }
        List<EmailDetailData> otherEmails = emailsData.getOthers();
        if (!AppUtils.isCollectionEmpty(otherEmails)) {
            for (EmailDetailData data : otherEmails) {
                if (data != null && data.isNeedReauthorize() && data.isOpenedEmailSyncSwitch()) {
                    Logger.logValueD("EmailSync", "Others email 需要重新授权: " + otherEmails);
                    list.add(data);
                }
            }
        }
        if (!AppUtils.isCollectionEmpty(list)) {
            ThreadUtils.runOnUiThread(() -> listener.onNeedReauthorize(list));
            return;
        }
        notifyResult(true, listener);
    }

    /**
     * z is true for completed checks and false only when loadEmailState's observer hides loading;
     * delivery is posted to the UI thread.
     */
    public final void notifyResult(final boolean z, final SelectEmailListener listener) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onChecked(z));
        }
    }

    /**
     * Passes dialog id 9 and a GrantActivityCallback wrapping the activity, whose launches use
     * request code 4402.
     */
    public void showReauthorizeDialog(Activity activity, String email, String hasScopes) {
        showExpiredDialog(email, hasScopes, 9, new GrantActivityCallback(this, activity));
    }

    /**
     * Builds a cancelable dialog whose message shows the email in parentheses. The positive button
     * goes to app.account.state.SelectEmailListener, built from the id, host, email and scopes.
     * Cancelling goes to EmailCancelListener, and the negative button only dismisses. The fully
     * qualified name keeps that class apart from the nested SelectEmailListener interface.
     */
    public final void showExpiredDialog(final String email, final String hasScopes, final int id, final ActivityHost host) {
        String title = AppUtils.getStringRes(R.string.email_grant_fail_dialog_title);
        String content = AppUtils.getStringFormatted(
            R.string.google_grant_authorization_expired_dialog_content,
            StringUtils.concatThree("(", email, ")")) + "\n";
        String actionText = AppUtils.getStringRes(R.string.common_authorize_text);
        String cancelText = AppUtils.getStringRes(R.string.common_later_text);
        Context context = host.getHostContext();
        app.account.state.SelectEmailListener callback = new app.account.state.SelectEmailListener(
            this, id, host, email, hasScopes);
        EmailCancelListener cancelListener = new EmailCancelListener(this);
        new MaterialAlertDialogBuilder(context, R.style.CommonAlertDialog)
            .setCancelable(true)
            .setTitle(title)
            .setMessage(content)
            .setOnCancelListener(cancelListener)
            .setPositiveButton(actionText, callback)
            .setNegativeButton(cancelText, null)
            .create()
            .show();
    }

    /**
     * Scope sets requested per platform. They start from the Scopes constants and are replaced by
     * loadScopes; validateOauthCode checks returned Gmail scopes against gmailScopes.
     */
    public String[] gmailScopes;
    public String[] outlookScopes;
    public boolean isRequesting = false;

    /**
     * For each supported type named exactly gmail or outlook, replaces that platform's scope
     * array. Null entries and other names are skipped, a later entry with the same name wins, and
     * an empty support list leaves both arrays unchanged.
     */
    public void loadScopes(AllBindEmailsData allBindEmailsData) {
        List<SupportEmailTypesData> supportEmailTypes = allBindEmailsData.getSupportEmailTypes();
        if (AppUtils.isCollectionEmpty(supportEmailTypes)) {
            Logger.logValueD("EmailSync", "support data is null.");
            return;
        }
        for (SupportEmailTypesData data : supportEmailTypes) {
            if (data == null) {
                continue;
            }
            String name = data.getName();
            List<String> scopes = data.getScopes();
            // arr matches the list's size, so toArray fills it and returns it with the scopes in
            // list order.
            String[] arr = new String[scopes.size()];
            if (isOutlook(name)) {
                outlookScopes = scopes.toArray(arr);
            } else if (isGmail(name)) {
                gmailScopes = scopes.toArray(arr);
            }
        }
    }

    /**
     * Synchronized so the cached reference is read and written under this object's lock from any
     * thread.
     */
    public synchronized AllBindEmailsData.EmailsData getCachedEmails() {
        return cachedEmails;
    }

    public synchronized void setCachedEmails(AllBindEmailsData.EmailsData emailsData) {
        cachedEmails = emailsData;
    }

    /**
     * Collects primary emails first, then the others, into one list handed straight to the
     * listener. An empty list is still delivered.
     */
    public final void notifyEnabledEmails(EmailsData emailsData, ScanResultListener listener) {
        ArrayList<EmailDetailData> list = new ArrayList<>();
        List<EmailDetailData> others = emailsData.getOthers();
        collectEnabledEmails(list, emailsData.getPrimary());
        collectEnabledEmails(list, others);
        if (listener != null) {
            listener.onEnabledEmails(list);
        }
    }

    /**
     * Adds an entry only when sync is enabled, the sync switch is on and no reauthorization is
     * pending. For example, an email needing reauth is dropped even with its switch on. A null or
     * empty source adds nothing.
     */
    public final void collectEnabledEmails(List<EmailDetailData> target, List<EmailDetailData> source) {
        if (AppUtils.isCollectionEmpty(source)) {
            return;
        }
        for (EmailDetailData data : source) {
            if (data == null) {
                continue;
            }
            boolean match = data.isEnabledEmailSync()
                && data.isOpenedEmailSyncSwitch() && !data.isNeedReauthorize();
            if (match) {
                target.add(data);
            }
        }
    }

    /**
     * Exact, case-sensitive match; a null platform never matches.
     */
    public boolean isGmail(String platform) {
        return TextUtils.equals("gmail", platform);
    }

    /**
     * Exact, case-sensitive match; a null platform never matches, and routing in requestGrant and
     * startAuthorization relies on these two checks.
     */
    public boolean isOutlook(String platform) {
        return TextUtils.equals("outlook", platform);
    }

    /**
     * Accepts a grant result only if a code is present and, for any platform other than outlook,
     * the URL-decoded scope string contains every non-null entry of gmailScopes. Outlook codes
     * skip the scope checks. Each rejection sends a reject event tagged with the current
     * requestId. UTF-8 is a charset every Java platform must support, so the declared exception
     * does not arise from it.
     */
    public final boolean validateOauthCode(String code, String platform, String scope) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(code)) {
            Logger.logValueI("EmailSync", "code is empty!");
            sendBindTrackEvent(platform, ShipmentHelper.getCourierSlugs(scope, platform),
                "mobile/code_is_null", requestId, "reject");
            return false;
        }
        if (isOutlook(platform)) {
            Logger.logValueI("EmailSync", "is outlook platform.");
            return true;
        }
        // An empty scope string, or no Gmail scopes to compare with, is rejected with the same
        // code_is_null message as a missing code.
        if (TextUtils.isEmpty(scope) || AppUtils.isArrayEmpty(gmailScopes)) {
            Logger.logValueI("EmailSync", "oauth 没有返回 scopes");
            sendBindTrackEvent(platform, ShipmentHelper.getCourierSlugs(scope, platform),
                "mobile/code_is_null", requestId, "reject");
            return false;
        }
        // Example: scope "a%20b" decodes to "a b", which passes for gmailScopes {a, b} and fails
        // for {a, c}.
        String decoded = URLDecoder.decode(scope, "UTF-8");
        for (String s : gmailScopes) {
            if (s != null && !decoded.contains(s)) {
                Logger.logValueW("EmailSync", "GMail sync 没有把全部 scopes 授权给我");
                sendBindTrackEvent(platform, ShipmentHelper.getCourierSlugs(scope, platform),
                    "mobile/atleast_one_scopes_not_grand", requestId, "reject");
                return false;
            }
        }
        Logger.logValueD("EmailSync", "GMail sync 成功");
        return true;
    }

    public boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String pattern = "^[A-Za-z0-9-._\\u4e00-\\u9fa5]+@(gmail|outlook|live|hotmail|msn|parcelhub)+(\\.[a-zA-Z0-9-]+)$";
        return email.matches(pattern);
    }

    /**
     * Results of exchanging an OAuth code; handleOauthResponse and notifyError post onSuccess and
     * onError to the UI thread.
     */
    public interface BindResultListener {
        void onError(int errorCode);

        void onSuccess(String email, String platform);

        void onActivityResult2(int requestCode, int resultCode, Intent data, String platform,
            BindResultListener listener);
    }

    /**
     * Performs the exchange with a blocking execute(), so it must run off the Android main thread,
     * as BindCodeTask does. IOException propagates to the caller. Every failure ends with onError
     * and a bind_code_fail event. Success posts onSuccess with the returned address, logs a
     * success event and records the current time as the Gmail sync review last show time. A trace
     * id in the response header replaces the caller's for analytics.
     */
    public static void handleOauthResponse(EmailSyncManager manager, String platform, String code,
        String traceId, BindResultListener listener) throws IOException {
        Response<? extends Repo> response = TrackingService.getInstance()
            .getEmailApi().authorizeGmail(traceId, new OAuthParams(platform, code)).execute();
        String headerTraceId = response.headers().get("as-business-trace-id");
        String responseTraceId = TextUtils.isEmpty(headerTraceId) ? traceId : headerTraceId;
        int responseCode = response.code();
        // For a non-200 status, meta.code from an error body that parses as JSON replaces the HTTP
        // status. For example, HTTP 400 whose body has meta code 4012 reports 4012, and a non-JSON
        // body reports 400.
        if (responseCode != 200) {
            ResponseBody bodyRaw = response.errorBody();
            if (bodyRaw != null) {
                // An OkHttp response body can be consumed only once, so it is read into a string
                // before parsing.
                String bodyStr = bodyRaw.string();
                try {
                    Repo repo = GsonUtils.getGson().fromJson(bodyStr, Repo.class);
                    Meta meta = repo == null ? null : repo.meta;
                    if (meta != null) {
                        responseCode = meta.code;
                    }
                } catch (JsonParseException e) {
                    Logger.logValueD("EmailSync", "oauth error body is not json.");
                }
            }
            Logger.logValueD("EmailSync", "oauth api is error: " + responseCode);
            manager.notifyError(listener, responseCode);
            EventTracker.INSTANCE.trackAuthBind("mobile/bind_code_fail", "failed", responseTraceId);
            return;
        }
        // A 200 reply whose body is missing or unsuccessful reports meta.code when present, and
        // otherwise 200.
        Repo repoBody = response.body();
        if (repoBody == null || !repoBody.isSuccessful()) {
            int errCode = responseCode;
            if (repoBody != null) {
                Meta meta = repoBody.meta;
                if (meta != null) {
                    errCode = meta.code;
                }
            }
            manager.notifyError(listener, errCode);
            EventTracker.INSTANCE.trackAuthBind("mobile/bind_code_fail", "failed", responseTraceId);
            return;
        }
        // The payload is read as BindGMailScanData; a null payload or an empty address reports
        // error code 0.
        BindGMailScanData dataObj = (BindGMailScanData) repoBody.data;
        if (dataObj == null) {
            Logger.logValueD("EmailSync", "oath 接口返回 data is null.");
            manager.notifyError(listener, 0);
            EventTracker.INSTANCE.trackAuthBind("mobile/bind_code_fail", "failed", responseTraceId);
            return;
        }
        String dataEmail = dataObj.getEmail_address();
        if (TextUtils.isEmpty(dataEmail)) {
            Logger.logValueD("EmailSync", "oauth success bug dataEmail is empty.");
            manager.notifyError(listener, 0);
            EventTracker.INSTANCE.trackAuthBind("mobile/bind_code_fail", "failed", responseTraceId);
            return;
        }
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onSuccess(dataEmail, platform));
        }
        EventTracker.INSTANCE.trackAuthBind(null, "success", responseTraceId);
        app.util.AppUtils.setReviewGmailSyncLastShowTime(System.currentTimeMillis());
    }

    /**
     * Code 0 marks failures with no server code: exceptions in BindCodeTask, a missing payload or
     * a missing address.
     */
    public final void notifyError(BindResultListener listener, int errCode) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onError(errCode));
        }
    }

    /**
     * Any platform other than outlook, including null, is reported as google.
     */
    public final void sendBindTrackEvent(String platform, String slugs, String message, String traceId, String eventName) {
        String p = isOutlook(platform) ? "outlook" : "google";
        EventTracker.INSTANCE.trackAuthSync(p, eventName, slugs, message, traceId);
    }

    /**
     * Shows the duplicate-authorization message with no title; the retry button runs
     * onClickListener and the later button has no listener.
     */
    public void showDuplicateAuthDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        AppUtils.showAlertDialog(context,
            null,
            AppUtils.getStringRes(R.string.google_grant_authorization_duplicate_dialog_content) + '\n',
            AppUtils.getStringRes(R.string.google_grant_authorization_fail_try_again_text),
            onClickListener,
            AppUtils.getStringRes(R.string.common_later_text), null, true);
    }

    /**
     * Wraps the activity in an inline host that launches under request code 4402, and shows a fail
     * dialog whose try-again button goes to EmailDeleteListener with the clear flag, host, email
     * and scopes.
     */
    public void showGrantFailDialog(Activity activity, String email, boolean clearFlag, String hasScopes) {
        ActivityHost host = new ActivityHost() {
            @Override
            public Context getHostContext() {
                return activity;
            }

            @Override
            public boolean isAlive() {
                return AppUtils.isActivityAlive(activity);
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, 4402);
            }
        };
        String emailDisplay = TextUtils.isEmpty(email) ? "" : StringUtils.concatThree(" (", email, ")");
        String failDialogTitle = AppUtils.getStringRes(R.string.email_grant_fail_dialog_title);
        String failDialogContent = AppUtils.getStringFormatted(R.string.email_grant_fail_dialog_content, emailDisplay) + '\n';
        String tryAgainText = AppUtils.getStringRes(R.string.google_grant_authorization_fail_try_again_text);
        String laterText = AppUtils.getStringRes(R.string.common_later_text);
        AppUtils.showAlertDialog(host.getHostContext(), failDialogTitle, failDialogContent, tryAgainText,
            new EmailDeleteListener(this, clearFlag, host, email, hasScopes),
            laterText, null, true);
    }

    /**
     * Sends Gmail or Outlook to its grant with the current scope array and a fresh request id. Any
     * other platform shows the update-app toast only when showUpdateTip is true, and otherwise
     * does nothing.
     */
    public final void requestGrant(ActivityHost host, String email, String platform, boolean showUpdateTip) {
        if (isGmail(platform)) {
            GMailGrant.INSTANCE.authGrant(email, gmailScopes, newRequestId(), host);
        } else if (isOutlook(platform)) {
            OutlookGrant.INSTANCE.authGrant(email, outlookScopes, newRequestId(), host);
        } else if (showUpdateTip) {
            ToastUtils.showShort(R.string.email_update_app_tip);
        }
    }

    /**
     * Activity-based variant that always shows the toast for unknown platforms; known platforms go
     * through startGmailAuth or startOutlookAuth, which build their own hosts.
     */
    public void startAuthorization(Activity activity, String email, String platform) {
        if (isGmail(platform)) {
            startGmailAuth(activity, email, gmailScopes);
        } else if (isOutlook(platform)) {
            startOutlookAuth(activity, email, outlookScopes);
        } else {
            ToastUtils.showShort(R.string.email_update_app_tip);
        }
    }

    /**
     * A null scope array stops with a log line and no callback; otherwise the grant starts under a
     * new request id.
     */
    public void startGmailAuth(Activity activity, String email, String[] scopes) {
        if (scopes == null) {
            Logger.logValueI("EmailSync", "scopes is null.");
            return;
        }
        GMailGrant.INSTANCE.authGrant(email, scopes, newRequestId(), new ActivityHost() {
            @Override
            public Context getHostContext() {
                return activity;
            }

            @Override
            public boolean isAlive() {
                return AppUtils.isActivityAlive(activity);
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                // Gmail grants started here return under request code 4402.
                activity.startActivityForResult(intent, 4402);
            }
        });
    }

    public void startOutlookAuth(Activity activity, String email, String[] scopes) {
        if (scopes == null) {
            Logger.logValueI("EmailSync", "scopes is null.");
            return;
        }
        OutlookGrant.INSTANCE.authGrant(email, scopes, newRequestId(), new ActivityHost() {
            @Override
            public Context getHostContext() {
                return activity;
            }

            @Override
            public boolean isAlive() {
                return AppUtils.isActivityAlive(activity);
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                // Outlook grants started here return under 4403, unlike the other hosts here,
                // which use 4402.
                activity.startActivityForResult(intent, 4403);
            }
        });
    }

    /**
     * Copies the sync-switch state from each succeeded EmailParams onto every entry in list with
     * the same address, changing those entries in place. When several succeeded entries share an
     * address, the last one wins. An empty succeeded list ends the method at the first non-null
     * entry. Example: list [a, b] with succeeded [a switched off] turns a's switch off and leaves
     * b unchanged.
     */
    public void applySyncSwitches(UpdateEmailSyncData updateEmailSyncData, List<EmailDetailData> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        for (EmailDetailData emailDetailData : list) {
            if (emailDetailData == null) {
                continue;
            }
            List<EmailParams> succeedEmails = updateEmailSyncData.getSucceedEmails();
            if (AppUtils.isCollectionEmpty(succeedEmails)) {
                return;
            }
            for (EmailParams emailParams : succeedEmails) {
                if (emailParams == null) {
                    continue;
                }
                if (TextUtils.equals(
                    emailDetailData.getEmailAddress(), emailParams.getEmailAddress())) {
                    emailDetailData.setOpenedEmailSyncSwitch(
                        emailParams.isOpenedEmailSyncSwitch());
                }
            }
        }
    }

    /**
     * Each call discards the previous id, so the analytics events in validateOauthCode and
     * BindCodeTask see the id of the latest grant.
     */
    public final String newRequestId() {
        requestId = UUID.randomUUID().toString();
        return requestId;
    }

    /**
     * Runs the request on the IO scheduler and delivers on the default scheduler, which is why the
     * observers post listener callbacks with ThreadUtils.runOnUiThread.
     */
    public Observable<Repo<AllBindEmailsData>> emailApi() {
        return TrackingService.getInstance().getEmailApi()
            .getAllBindEmails().subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler());
    }

}
