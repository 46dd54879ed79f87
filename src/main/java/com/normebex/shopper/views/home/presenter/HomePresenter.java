/*
 * Drives the home screen's presenter logic: it reacts to lifecycle callbacks, EventBus events and
 * incoming intents, and decides which prompts the view shows from shared preferences, remote
 * config and the account state. onCreate schedules a login check, registers for events and loads
 * rules, and onDestroy unregisters, so event handlers only run between those two calls. Prompt
 * decisions share state through the "NORMEBEX_INFO" and "anonymous_info" preference groups and the
 * EmailSyncManager singleton. Email and token refreshes feed updateUserEmail, which writes the
 * account email to the view.
 */
package com.normebex.shopper.views.home.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.device.LastInfoData;
import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.home.contract.IHomeContract;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.log.Logger;
import app.logging.crash.LogManager;
import com.dianping.logan.Logan;
import app.action.TaskExecutors;
import app.task.BackgroundTask;
import app.task.TaskBuilder;
import app.util2.DateUtils;
import app.util2.ThreadUtils;
import app.util2.ViewUtils;
import app.rx.dispose.AutoDisposeObserver;
import app.shipment.AppUtilsKt;
import app.analytics.EventTracker;
import app.abtesting.enums.ReviewPopupValue;
import app.testconfig.TestConfigState;
import app.model.BundleHolder;
import com.normebex.framework.event.HomeCloseEvent;
import com.normebex.framework.event.AccountEmailChangeEvent;
import app.model.FlagState;
import app.model.TrackingRequest;
import com.normebex.framework.event.GoogleGrantEvent;
import app.net.observer.ConsumerService;
import app.net.observer.TrackingService;
import app.activity.util.ShipmentHelper;
import app.logupload.LogUploadController;
import app.account.login.AccountTokenRefresher;
import app.account.login.TokenRefreshObserver;
import app.account.state.EmailSyncManager;
import app.email.manage.task.CheckAllDutyTask;
import app.email.manage.task.EmailCache;
import app.shipment.history.ui.ShipmentHistoryItem;
import app.tracking.detail2.RuleLoader;
import app.home.tasks.HidePopupRunnable;
import app.home.tasks.LoadTrackingRunnable;
import app.home.tasks.LoginCheckTask;
import app.home.tasks.ResultListener;
import app.home.tasks.StopLoadingRunnable;
import app.login.view.LoginView;
import app.feature.AccountManager;
import com.blankj.utilcode.util.TimeUtils;
import account.auth.AccountsService;
import account.auth.LoginCallback;
import app.util.helper.AppHelper;
import app.db.EmailEncryptBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends IHomeContract.AbsHomePresenter {

    /**
     * Before it schedules a new load, showPopupDialog disposes this if it is still live, so at
     * most one pending popup task stays active.
     */
    public Disposable disposable;// 添加成功物流弹窗的任务控制器
    /**
     * Restored from the "from_login" bundle key and consumed once by refreshUserInfo, which resets
     * it to false after its first successful token refresh.
     */
    public boolean fromLogin;

    public HomePresenter(LoginView view) {
        super(view);
    }

    /**
     * With show true, the email prompt appears only when the feedback count is not positive and
     * the guide-login flag is unset. The flag is then set so the prompt is not repeated. With show
     * false the call is delegated to recordFeedbackShown.
     */
    public static void handleReviewPrompt(HomePresenter presenter, boolean show) {
        if(show) {
            int feedbackDialogShowCount = app.util.AppUtils.getFeedbackDialogShowCount();
            if(feedbackDialogShowCount > 0 || app.util.AppUtils.isGuideLoginDone()) {
                return;
            }
            presenter.view.showEmailPrompt();
            app.util.AppUtils.setGuideLoginDone(true);
            EventTracker.INSTANCE.trackImpression("ALERT_LEAVE_REVIEW_IMPR", ShipmentHelper.buildReviewedPopupParams(app.util.AppUtils.getFeedbackDialogShowCount()));
        } else {
            presenter.recordFeedbackShown();
        }
    }

    /**
     * Acts on every second call. The eligible counter alternates 0→1 (nothing shown) and then 1→0,
     * at which point the empty view is shown, the show time is stored and the dialog count is
     * incremented.
     */
    public final void recordFeedbackShown() {
        int eligibleCount = AppUtils.getIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 0);
        if(eligibleCount == 0) {
            AppUtils.setIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 1);
        } else {
            view.showEmptyView();
            AppUtils.setIntPreference("NORMEBEX_INFO", "review_eligible_show_count", 0);
            AppUtils.setLongPreference("NORMEBEX_INFO", "feedback_dialog_last_show_time", System.currentTimeMillis());
            // The impression below reads the feedback count after this write, so the value it
            // reports is the one from this display.
            AppUtils.setIntPreference("NORMEBEX_INFO", "feed_back_dialog_show_count", app.util.AppUtils.getFeedbackDialogShowCount() + 1);
            EventTracker.INSTANCE.trackImpression("ALERT_LEAVE_REVIEW_IMPR", ShipmentHelper.buildReviewedPopupParams(app.util.AppUtils.getFeedbackDialogShowCount()));
        }
    }

    @Override
    public void onResume() {
        // Passing true tells checkAppUpdate that the email-state load was triggered by a resume
        // rather than by a grant event.
        checkAppUpdate(true);
    }

    @Override
    public void checkPopups() {
        // While notifications are off, each branch that returns skips every later prompt for this
        // call. Only a falling-through case reaches the review and guest checks.
        if(!AppUtils.areNotificationsEnabled()) {// 没有打开通知
            if(AppUtils.getBooleanPreference("NORMEBEX_INFO", "is_first_check_notification", true)) {// 未展示过通知权限 dialog
                if(view.isEmailSynced()) {
                    // The first-check flag is cleared only once the email is synced, so unsynced
                    // users keep returning here on each call.
                    AppUtils.setBooleanPreference("NORMEBEX_INFO", "is_first_check_notification", false);
                }
                return;
            }
            // The default is 60 days after now, because getMillis adds 60 day-units to the current
            // time. An unset time therefore gives a span of +60 days and takes the ≥60 branch
            // below.
            long lastTime = AppUtils.getLongPreference("NORMEBEX_INFO", "notification_grant_dialog_last_show_time", TimeUtils.getMillis(System.currentTimeMillis(), 60L, 86400 * 1000));
            // The span is (lastTime − now) in whole days, negative for past times. Math.abs then
            // treats past and future alike. For example, a value from 10 days ago gives −10, whose
            // absolute value 10 is below 60.
            long deltaTime = TimeUtils.getTimeSpanByNow(lastTime, 86400 * 1000);
            if(Math.abs(deltaTime) >= 60) {// 上次展示时间间隔超过了 60 天
                if(view.isEmailSynced()) {
                    AppUtils.setBooleanPreference("NORMEBEX_INFO", "is_first_check_notification", false);
                }
                return;
            }
            // Applies only to users who have added a tracking: that scenario gets its own one-time
            // marker, again set only once the email is synced.
            if(AppUtils.getBooleanPreference("NORMEBEX_INFO", "key_has_added_tracking", false)) {
                if(!AppUtils.getBooleanPreference("NORMEBEX_INFO", "KEY_HAS_SHOW_NOTIFICATION_GRANT_FOR_ADDED_TRACKING", false)) {// 没有对这个场景展示过
                    if(view.isEmailSynced()) {
                        AppUtils.setBooleanPreference("NORMEBEX_INFO", "KEY_HAS_SHOW_NOTIFICATION_GRANT_FOR_ADDED_TRACKING", true);
                    }
                    return;
                }
            }
        }
        // 如果弹窗没有展示时
        boolean hasEmail = view.hasEmail();
        // 展示 Re tag 的弹窗需要有绑定邮箱，并且远程配置打开
        if(hasEmail && AppUtilsKt.getRemoteConfigBoolean("reviews_bool_dialog_switch")) {
            if(!AppUtils.getBooleanPreference("NORMEBEX_INFO", "has_review_click", false)) {
                String value = AppUtilsKt.getRemoteConfigString("review_s_popup_strategy");
                ReviewPopupValue popupValue = null;
                // Maps the remote string to the enum by its value field. An unmatched or missing
                // string falls back to NONE and so takes the timed branch below.
                for(ReviewPopupValue v : ReviewPopupValue.values()) {
                    if(Intrinsics.areEqual(v.value, value)) {
                        popupValue = v;
                        break;
                    }
                }
                if(popupValue == null) {
                    popupValue = ReviewPopupValue.NONE;
                }
                boolean useNew = popupValue == ReviewPopupValue.NEW;
                if(useNew) {
                    int feedbackDialogShowCount = app.util.AppUtils.getFeedbackDialogShowCount();
                    if(feedbackDialogShowCount <= 0 && !app.util.AppUtils.isGuideLoginDone()) {
                        showPopupDialog(true);
                    }
                } else if(!app.util.AppUtils.isGuideLoginDone()) {
                    long lastShowDialogTimeMillis = AppUtils.getLongPreference("NORMEBEX_INFO", "feedback_dialog_last_show_time", System.currentTimeMillis());
                    // minutes since the feedback dialog was last shown
                    long lastShowDialogSpanTime = -TimeUtils.getTimeSpanByNow(lastShowDialogTimeMillis, 60 * 1000);
                    int feedbackDialogShowCount = app.util.AppUtils.getFeedbackDialogShowCount();
                    // The schedule depends on how often the dialog has been shown. At 0 the popup
                    // is shown at once. At 1 a tracking check runs after 2880 minutes (2 days),
                    // and at 2 after 4320 minutes (3 days). Counts of 3 or more do nothing. Debug
                    // builds take the thresholds from TestConfigState.
                    switch(feedbackDialogShowCount) {
                        case 0:
                            showPopupDialog(false);
                            break;
                        case 1:
                            if(lastShowDialogSpanTime > (CrashReporter.isDebugMode() ? TestConfigState.cacheTimeShort : 2880)) {
                                loadLastTrackingInfo();
                            }
                            break;
                        case 2:
                            if(lastShowDialogSpanTime > (CrashReporter.isDebugMode() ? TestConfigState.cacheTimeMedium : 4320)) {
                                loadLastTrackingInfo();
                            }
                            break;
                    }
                }
            }
        }
        // Requires an anonymous tracking count of exactly 2, so a user who creates a third
        // tracking before this runs no longer matches.
        if(AccountManager.isLoggedIn()
                // 游客创建了两次物流弹窗
                && AppUtils.getIntPreference("anonymous_info", "anonymous_user_create_tracking_count", 0) == 2
                && !AppUtils.getBooleanPreference("anonymous_info", "is_guide_login_done", false)) {
            boolean isShowGuideDialog = AppUtilsKt.getRemoteConfigBoolean("guest_bool_show_auto_sync_tip");
            Logger.logValueI("看看远程配置是否允许展示引导匿名游客用户登录 dialog: " + isShowGuideDialog);
            if(isShowGuideDialog) {
                view.dismissGuide();
            }
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // A null bundle leaves fromLogin unchanged rather than resetting it.
        if(bundle != null) {
            fromLogin = bundle.getBoolean("from_login", false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Any grant-expired push is handled before the login refresh. A non-empty service name is
        // passed as a true flag, which onUserLogined needs in order to act.
        parseIntent(intent);
        String service = AccountsService.getInstance().getServiceName();
        onUserLogined(new FlagState(!TextUtils.isEmpty(service)));
        if(AccountManager.hasAccessToken()) {
            TaskBuilder.create(new CheckAllDutyTask(null)).schedule();
        }
        // upload pending log files
        if(AppUtilsKt.getRemoteConfigBoolean("logging_bool_upload_enable")
                || (CrashReporter.debugMode && TestConfigState.uploadLogEnabled)) {
            LogManager store = Logger.fileLogger;
            if(store != null) {
                // Collects absolute paths of every entry in the Logan log directory. A missing
                // directory or an unreadable listing gives an empty list, and no upload is
                // attempted in that case.
                File file = new File(Logan.requireControlCenter().logDir);
                List<String> list;
                if(!file.exists()) {
                    list = Collections.emptyList();
                } else {
                    File[] files = file.listFiles();
                    if(files == null) {
                        list = Collections.emptyList();
                    } else {
                        list = Arrays.stream(files).map(File::getAbsolutePath).collect(Collectors.toList());
                    }
                }
                if(list != null && !list.isEmpty()) {
                    LogUploadController uploader = store.uploadListener;
                    if(uploader != null) {
                        uploader.uploadLogs(list);
                    }
                }
            }
        }
        // Loading is stopped 300 ms later, after the work above has been started, not finished.
        ThreadUtils.postDelayed(new StopLoadingRunnable(this), 300);
    }

    @Override
    public void parseIntent(Intent intent) {
        if(intent == null) {
            return;
        }
        // 获取授权
        String pushActionType = intent.getStringExtra("push_action_type");
        // Only the grant-expired action is handled, compared case-insensitively. Missing scopes or
        // a missing email end the method before any state changes.
        if(ViewUtils.isSameIgnoreCase(pushActionType, "GOOGLE_GRANT_EXPIRED")) {
            String scopes = intent.getStringExtra("scopes");
            if(TextUtils.isEmpty(scopes)) {
                return;
            }
            String email = intent.getStringExtra("grant_email");
            if(TextUtils.isEmpty(email)) {
                Logger.logValueD("HomePresenter", "parseBundle email is null.");
                return;
            }
            String emailPlatform = intent.getStringExtra("email_platform");
            // A value such as "a,b" yields two scopes. A value of only commas yields an empty
            // array, because split drops trailing empty strings, and the check below rejects it.
            String[] scopesArray = scopes.split(",");
            if(AppUtils.isArrayEmpty(scopesArray)) {
                Logger.logValueD("HomePresenter", "parseBundle push scopes is empty.");
                return;
            }
            Logger.logValueD("HomePresenter", "scopesArray:" + Arrays.toString(scopesArray));
            EmailSyncManager esm = EmailSyncManager.SingletonHolder.INSTANCE;
            // A platform that is neither Outlook nor Gmail leaves both scope fields unchanged, yet
            // the sync dialog is still shown.
            if(esm.isOutlook(emailPlatform)) {
                esm.outlookScopes = scopesArray;
            } else if(esm.isGmail(emailPlatform)) {
                esm.gmailScopes = scopesArray;
            }
            view.showSyncDialog(email, emailPlatform);
        }
    }

    @Override
    public void onRefresh() {
        refreshUserInfo();
    }

    @Override
    public void onHistoryClick() {
        // The history list is built on a background task, so the event reports its size without
        // blocking the click.
        TaskBuilder.create(new BackgroundTask<Object>("reportHistoryEvent") {
            @Override
            public void doWork() {
                List<ShipmentHistoryItem> historyList = ShipmentHelper.buildTrackingListItems();
                HashMap<String, Object> params = new HashMap<>();
                params.put("history_item_count", historyList.size());
                EventTracker.INSTANCE.trackDevEvent("history_item_click", params);
            }
        }).schedule();
    }

    @Override
    public void refreshAccount() {
        AccountTokenRefresher refresher = AccountTokenRefresher.Holder.instance;
        // The consumer is loaded on the IO scheduler, and the result is handed on the main thread
        // to an observer bound to the token refresher.
        ConsumerService.getInstance().getIdentityApi().loadConsumer(AppHelper.getAccountId())
                .subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TokenRefreshObserver(refresher, null));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onBundleEvent(BundleHolder holderEvent) {
        // Removing the sticky event means the bundle is restored once, not again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(holderEvent);
        view.restoreState(holderEvent._bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onCloseEvent(HomeCloseEvent event) {
        view.clearSession();
    }

    @Override
    public void onCreate() {
        TaskBuilder b = TaskBuilder.create(new LoginCheckTask(this, "H"));
        ResultListener listener = new ResultListener(this);
        BackgroundTask task = b.task;
        // The dispatcher must exist before the result callback is attached, and the callback must
        // be set before schedule so the task's result reaches ResultListener.
        task.ensureDispatcher();
        task.dispatcher.resultCallback = listener;
        b.schedule();

        // Registration delivers any sticky BundleHolder or TrackingRequest posted earlier, which
        // is why those handlers remove the event themselves.
        EventBus.getDefault().register(this);

        RuleLoader.Holder.instance.loadRules();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEmailChangeEvent(AccountEmailChangeEvent action) {
        updateUserEmail(action.email, action.isEmailVerified);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEmailGrantEvent(TrackingRequest grantEvent) {
        Logger.logValueD("Tracker", "emailSyncSuccess");
        // The event is removed before validation, so a null or nameless event is still consumed.
        EventBus.getDefault().removeStickyEvent(grantEvent);
        if(grantEvent == null || grantEvent.name == null) {
            return;
        }
        String email = grantEvent.name;
        boolean enableSuccess = grantEvent.enabled;
        List<? extends EmailEncryptBean> emails = EmailCache.emails;
        // Defaults to the "sync enabled" message and switches to "already syncing" when any cached
        // email's authState equals the granted address.
        String message = AppUtils.getStringFormatted(R.string.email_gmail_sync_enable, email);
        if(!AppUtils.isCollectionEmpty(emails)) {
            for(EmailEncryptBean bean : emails) {
                if(TextUtils.equals(email, bean.authState)) {
                    message = AppUtils.getStringFormatted(R.string.email_gmail_already_syncing, email);
                    break;
                }
            }
        }
        view.showMessage(message);
        // The account is shown only on success. A failed grant still shows the message.
        if(enableSuccess) {
            view.showAccount(grantEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onNotifyEmailGrantUiEvent(GoogleGrantEvent e) {
        Logger.logValueD("Tracker", "onNotifyEmailGrantUiEvent");
        checkAppUpdate(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onUserLogined(FlagState event) {
        // Events that are null or carry a false flag are ignored. The same filter applies to the
        // call made from onNewIntent.
        if(event == null) {
            return;
        }
        if(!event.flag) {
            return;
        }
        // Where isLoggedIn is true the menu is set to not loading before the loading indicator is
        // hidden and user info refreshed.
        if(AccountManager.isLoggedIn()) {// 账号登录时
            updateMenuState(false);
        }
        view.hideLoading();
        refreshUserInfo();
    }

    @Override
    public void onTrackClick(String event) {
        EventTracker.INSTANCE.trackElementClick(event);
    }

    @Override
    public void onEmailSyncDialogShown() {
        EventTracker.INSTANCE.trackImpression("email_sync_dialog_impr");
    }

    @Override
    public void onTrackElementClick(String key) {
        EventTracker.INSTANCE.trackElementClick(key);
    }

    @Override
    public void onTrackImpression(String key) {
        EventTracker.INSTANCE.trackImpression(key);
    }

    /**
     * Returns at once when isLoggedIn is true. Otherwise it loads email state and updates the
     * menu: loading true on onChecked, false when no emails exist.
     */
    public final void checkAppUpdate(boolean isOnResume) {
        if(AccountManager.isLoggedIn()) {
            return;
        }
        EmailSyncManager esm = EmailSyncManager.SingletonHolder.INSTANCE;
        esm.loadEmailState(isOnResume, new EmailSyncManager.SelectEmailListener() {
            @Override
            public void onNoEmails() {
                updateMenuState(false);
                // The −1 default places an unset first-open time near the epoch, so its day span
                // is far above 1 and the one-day guard below is skipped.
                long installTimeMillis = -1;// default
                long deltaTime = TimeUtils.getTimeSpanByNow(AppUtils.getLongPreference("NORMEBEX_INFO", "NEW_VERSION_FIRST_OPEN_TIME", installTimeMillis), 86400 * 1000);
                // Within the first day after first open nothing is shown. The last-show time is
                // seeded only if it is still 0, which starts the 7-day wait from that point.
                if(Math.abs(deltaTime) < 1) {
                    // 小于1天的话，不显示
                    long lastShowDialogTimeMillis = app.util.AppUtils.getReviewGmailSyncLastShowTime();
                    if(lastShowDialogTimeMillis == 0) {
                        app.util.AppUtils.setReviewGmailSyncLastShowTime(System.currentTimeMillis());
                    }
                    return;
                }
                long lastShowDialogTimeMillis = app.util.AppUtils.getReviewGmailSyncLastShowTime();
                // Whole days since the last display. For example, 8 days ago gives 8, which passes
                // the 7-day check below, and the list is refreshed with the time reset to now.
                long lastShowDialogSpanTime = Math.abs(TimeUtils.getTimeSpanByNow(lastShowDialogTimeMillis, 86400 * 1000));
                Logger.logValueD("Tracker", "lastShowDialogSpanTime: " + lastShowDialogSpanTime);
                if(lastShowDialogSpanTime < 7) {
                    // 小于7天，不显示
                    return;
                }
                app.util.AppUtils.setReviewGmailSyncLastShowTime(System.currentTimeMillis());
                view.refreshList();
            }

            @Override
            public void onNeedReauthorize(List<EmailDetailData> emails) {
            }

            @Override
            public void onChecked(boolean isOnResume) {
                updateMenuState(true);
            }
        });
    }

    public final void loadLastTrackingInfo() {
        TrackingService.getInstance().getTrackingApi().getLastInfo()
                .subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoDisposeObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        Logger.logThrowableW(e);
                        Logger.logThrowableW(e);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // The response is cast to Repo holding LastInfoData. A null payload or
                        // null tracking info leaves the popup as it is.
                        Repo loginTokenResponse = (Repo) t;
                        LastInfoData data = (LastInfoData) loginTokenResponse.data;
                        if(data != null) {
                            LastInfoData.TrackingInfoData trackingInfoData = data.getTrackingInfoData();
                            if(trackingInfoData != null) {
                                String utcTime = trackingInfoData.getNotPendingTrackingLastUpdatedISO8601();
                                // seconds since the last tracking update, plus 30
                                long deltaSeconds = -TimeUtils.getTimeSpanByNow(DateUtils.parseToMillis(utcTime), 1000) + 30L;
                                // The popup is hidden only for an update at most 28800 s (8 hours)
                                // old. An update 2 hours ago gives 7230 and hides it. A timestamp
                                // more than 30 s in the future goes negative and is ignored.
                                if(deltaSeconds <= (CrashReporter.isDebugMode() ? TestConfigState.cacheTimeLong : 28800) && deltaSeconds >= 0L) {
                                    ThreadUtils.post(new HidePopupRunnable(HomePresenter.this));
                                }
                            }
                        }
                    }
                });
    }

    public final void showPopupDialog(boolean isSecondDialog) {
        String trackingNumber = app.util.AppUtils.getLastAddTrackingId();
        // Without a last added tracking id there is nothing to load, and any pending task is left
        // untouched.
        if(TextUtils.isEmpty(trackingNumber)) {
            return;
        }
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The load is posted after a 200 ms delay. isSecondDialog is true for the NEW strategy
        // path and false for the first timed display.
        ThreadUtils.postDelayed(new LoadTrackingRunnable(this, trackingNumber, isSecondDialog), 200);
    }

    public final void updateMenuState(boolean success) {
        // While authorization is in progress the menu is forced into loading, whatever the caller
        // passed.
        if(EmailSyncManager.SingletonHolder.INSTANCE.isAuthorizing) {
            view.setLoading(true);
            return;
        }
        view.setLoading(success);
    }

    public final void refreshUserInfo() {
        if(!AccountManager.isSessionValid()) {
            Logger.logValueW("Tracker", "在首页，未登录成功");
            return;
        }
        // The cached email is shown at once, and the refresh callback below replaces it with the
        // values read after the token refresh.
        String existEmail = AppHelper.getEmail();
        boolean isEmailVerified = AppHelper.isEmailVerified();
        updateUserEmail(existEmail, isEmailVerified);
        AccountManager.refreshAccessToken(new LoginCallback() {

            @Override
            public void onComplete() {
                final boolean isVerified = AppHelper.isEmailVerified();
                final String email = AppHelper.getEmail();
                updateUserEmail(email, isVerified);
                if(!fromLogin) {
                    return;
                }
                // The reset makes the email-sync dot decision run only after the first refresh
                // following a login.
                fromLogin = false;
                final String serviceName = AccountsService.getInstance().getServiceName();
                long issueAt = AppHelper.getIssuedAt(serviceName);
                // Hours since the token was issued. The dot appears only for an unverified email
                // whose token is under one hour old, because integer division makes abs(delta) < 1
                // mean under a full hour.
                long deltaTime = TimeUtils.getTimeSpanByNow(issueAt, 60 * 60 * 1000);
                boolean isShowEmailSyncDot = !isVerified && Math.abs(deltaTime) < 1;
                view.setEmailSyncVisible(isShowEmailSyncDot);
            }

            @Override
            public void onStartError() {
                Logger.logValueW("Tracker", "侧边栏 refresh token 失败");
            }
        });
    }

    public final void updateUserEmail(String email, boolean isVerified) {
        // Empty or null emails are skipped, so the view keeps its previous value.
        if(!TextUtils.isEmpty(email)) {
            Logger.logKVpairsI("", new Logger.KeyValue("email", email));
            // Addresses matching "apple+" followed by 32 word, dot, plus or hyphen characters at
            // the tracker domain are shown as "Apple user" instead of the raw address.
            if(ShipmentHelper.matchesPattern("apple\\+[-\\w.+]{32}(@tracker\\.example)", email)) {
                email = "Apple user";
            }
            view.setEmailStatus(email, isVerified);
        }
    }
}
