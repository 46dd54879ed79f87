/*
 * Watches the clipboard for shipment tracking numbers and decides which screens take part, on top
 * of the foreground tracking in BaseLifecycleCallbacks. checkClipboard reads the clipboard text
 * and then, on a background task, tests it against number rules. It skips text already in
 * clipboard history and numbers already tracked, records new text, and passes the number to a
 * ClipboardDialogConsumer. isExcluded keeps sign-in, splash, routing and shipping screens from
 * becoming topActivity or triggering the resume refresh. The first start registers a clipboard
 * change listener, and showAnonymousLimitDialog uses remote config and account state to decide
 * whether to show a sign-up limit dialog on the current screen.
 */
package app.clipboard;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.lifecycle.BaseLifecycleCallbacks;
import app.feed.list.state.FeedListRepository;
import app.analytics.EventTracker;
import app.shipment.AppUtilsKt;
import app.core2.AppUtils;
import app.abtesting.enums.TrackingLimitValue;
import app.feature.AccountManager;
import app.activity.util.ShipmentHelper;
import app.courier.model.DbHelper;
import app.courier.model.IdLabel;
import app.numberrule.NumberRuleConfigManager;
import app.tracking.store.TrackingStore;
import app.log.Logger;
import app.util2.App;
import app.error.CrashReporter;
import app.task.BackgroundTask;
import app.task.TaskBuilder;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.framework.greendao.beans.dao.ClipboardHistoryBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingV2BeanDao;
import com.normebex.framework.http.data.tracking.TrackingNumberRuleData;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.login.NativeCreateAccountActivity;
import com.normebex.shopper.views.login.NativeEnterEmailActivity;
import com.normebex.shopper.views.login.NativeLoginActivity;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.ship.ShipActivity;
import com.normebex.shopper.views.ship.ShipDetailActivity;
import com.normebex.shopper.views.splash.SplashActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.branebex.accounts.AccountsWebActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

/**
 * <pre>
 *     desc   : 剪切板检测
 * </pre>
 */
public class ClipboardLifecycle extends BaseLifecycleCallbacks {

    public ClipboardLifecycle() {
    }

    /**
     * Holds one shared instance. The foreground counters and flags are per-instance fields, so
     * code that used separate instances would see separate state.
     */
    public static final class Holder {

        public static final ClipboardLifecycle INSTANCE = new ClipboardLifecycle();

    }

    /**
     * Set to true by onActivityStopped when the last started activity stops; onActivityResumed
     * reads it to report an app start from background.
     */
    public boolean mReturnedFromBackground = false;
    /**
     * When true, the last activity stopping still marks the app as backgrounded, but the app-stop
     * event and the auth status job are skipped.
     */
    public boolean mKeepAlive = false;
    /**
     * Cleared on the first onActivityStarted, so the clipboard listener setup runs at most once
     * per instance.
     */
    public boolean mFirstStart = true;

    /**
     * Returns the remembered top activity only if the weak reference still holds it, AppUtils
     * reports it alive, and it is an AbsCommonActivity. Otherwise it returns null, which callers
     * must handle.
     */
    public final AbsCommonActivity currentCommonActivity() {
        Activity activity = topActivity == null ? null : topActivity.get();
        if (!AppUtils.isActivityAlive(activity)) {
            return null;
        }
        if (!(activity instanceof AbsCommonActivity)) {
            return null;
        }
        return (AbsCommonActivity) activity;
    }

    /**
     * Excluded screens are never stored as topActivity and never trigger the shipments refresh on
     * resume. HomeActivity is excluded only while its shipping tab is current and that fragment is
     * visible, and TrackingAddActivity only while editing; the other listed classes are always
     * excluded.
     */
    @Override
    public boolean isExcluded(Activity activity) {
        boolean filterCurrentPage = false;
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            if ("shipping_fragment".equalsIgnoreCase(homeActivity.mCurrentTag)) {
                Fragment shippingFragment = homeActivity.mShippingFragment;
                filterCurrentPage = shippingFragment != null && shippingFragment.isVisible();
            }
        } else if (activity instanceof TrackingAddActivity) {
            filterCurrentPage = ((TrackingAddActivity) activity).isEditTracking();
        }
        if (filterCurrentPage) {
            return true;
        }
        return activity instanceof SplashActivity
                || activity instanceof LoginRegisterStateActivity
                || activity instanceof RouterActivity
                || activity instanceof AuthorizationManagementActivity
                || activity instanceof RedirectUriReceiverActivity
                || activity instanceof EmailGrantGuideActivity
                || activity instanceof ShipActivity
                || activity instanceof ShipDetailActivity
                || activity instanceof NativeEnterEmailActivity
                || activity instanceof NativeLoginActivity
                || activity instanceof NativeCreateAccountActivity
                || activity instanceof AccountsWebActivity;
    }

    /**
     * The clipboard text is read here, on the calling thread, and captured by the task; all rule
     * matching and database work runs later in doWork.
     */
    public void checkClipboard(List<TrackingNumberRuleData> ruleDataList) {
        String clipboardStr = ShipmentHelper.getClipboardText();
        TaskBuilder builder = TaskBuilder.create(new BackgroundTask<String>("ClipboardLifecycleImpl-checkClipboard") {

            @Override
            public void doWork() {
                Logger.logValueD("NormeBex", "剪切板原始数据：" + clipboardStr);
                // Null text ends the task with no result. Empty text skips the rule loop and ends
                // the same way, because no number is matched.
                if (clipboardStr == null) {
                    return;
                }
                String matchedId = null;
                if (!AppUtils.isCollectionEmpty(ruleDataList) && !TextUtils.isEmpty(clipboardStr)) {
                    // Rules are tried in list order, and the first one whose regex finds a match
                    // decides. For example, an accept rule with pattern "(\\d{12})" on "track
                    // 123456789012" yields "123456789012" and stores its rule id, while a matching
                    // deny rule stops the scan with no number. A matching accept rule whose
                    // pattern has other than one group, or any other rule type, lets the scan go
                    // on.
                    for (int i = 0; i < ruleDataList.size(); i++) {
                        final TrackingNumberRuleData ruleData = ruleDataList.get(i);
                        if (ruleData == null || ruleData.getMatchRegex() == null) {
                            continue;
                        }
                        // Each rule's pattern is compiled anew on every check.
                        Pattern p = Pattern.compile(ruleData.getMatchRegex());
                        Matcher m = p.matcher(clipboardStr);
                        if (m.find()) {
                            String ruleType = ruleData.getRuleType();
                            Logger.logValueV("NormeBex", "剪切板 rule data: " + ruleData);
                            int groupCount = m.groupCount();
                            if (TextUtils.equals(ruleType, "accept") && groupCount == 1) {
                                matchedId = m.group(1);
                                // The accepted rule's id is written to the shared
                                // NumberRuleConfigManager instance before the scan stops.
                                NumberRuleConfigManager.Holder.INSTANCE.trackingNumberRuleId = ruleData.getRuleId();
                                break;
                            }
                            if (TextUtils.equals(ruleType, "deny")) {
                                Logger.logValueI("剪切板 rule deny rules id: " + ruleData.getRuleId());
                                break;
                            }
                        }
                    }
                }

                Logger.logValueD("NormeBex", "剪切板正则匹配获取到的 trackingNumber：" + matchedId);
                String resultTrackingCode = matchedId;
                if (!TextUtils.isEmpty(resultTrackingCode)) {
                    //已经使用过了
                    String clipboardContent = clipboardStr;
                    List<IdLabel> usedList;
                    // The history lookup compares the whole clipboard text, not the extracted
                    // number, so text that was offered once is not offered again.
                    synchronized (DbHelper.LOCK) {
                        usedList = DbHelper.clipboardHistoryBeanDao().queryBuilder()
                                .where(ClipboardHistoryBeanDao.Properties.Content.eq(clipboardContent))
                                .list();
                    }
                    if (AppUtils.isCollectionEmpty(usedList)) {
                        //已经存在了
                        String clipboardTrackingNumber = resultTrackingCode;
                        boolean trackingExist;
                        if (TextUtils.isEmpty(clipboardTrackingNumber)) {
                            trackingExist = false;
                        } else {
                            // A number already present in the tracking store ends the task without
                            // writing history, so the same text is checked again on the next call.
                            synchronized (TrackingStore.LOCK) {
                                trackingExist = !AppUtils.isCollectionEmpty(
                                        TrackingStore.getTrackingV2Dao().queryBuilder()
                                                .where(TrackingV2BeanDao.Properties.TrackingNumber.eq(clipboardTrackingNumber))
                                                .list());
                            }
                        }
                        if (!trackingExist) {
                            // The text is recorded before finish, so a repeat check will not offer
                            // it again. Only this path calls finish; every earlier exit leaves the
                            // consumer without a result.
                            IdLabel history = new IdLabel(1L, clipboardStr);
                            synchronized (DbHelper.LOCK) {
                                DbHelper.clipboardHistoryBeanDao().insertOrReplaceInTx(history);
                            }
                            finish(resultTrackingCode);
                        }
                    }
                }
            }
        });

        ClipboardDialogConsumer consumer = new ClipboardDialogConsumer(this);
        // The consumer is attached before schedule so the result reaches the dialog consumer.
        builder.setResultCallback(consumer);
        builder.schedule();
    }

    /**
     * super runs first, so topActivity and the started count are updated before the one-time
     * setup.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (!mFirstStart) {
            return;
        }
        mFirstStart = false;
        // 只有调试包和内测包监听剪切板变化
        if (!(CrashReporter.isDebugMode()
                || TextUtils.equals("BUILD_FOR_STORE_BY_BUNDLE", "BUILD_FOR_DAILY_BETA")
                || TextUtils.equals("BUILD_FOR_STORE_BY_BUNDLE", "BUILD_FOR_DAILY"))) {
            // mFirstStart is already false when the method returns here, so a later start does not
            // try the setup again.
            return;
        }
        ClipboardManager cmb = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard manager likewise ends the setup for good.
        if (null == cmb) {
            return;
        }
        cmb.addPrimaryClipChangedListener(new ClipboardChangeListener(this));
    }

    /**
     * Remote config picks a TrackingLimitValue by string; an unknown or missing value counts as
     * NONE, and CLOSE turns the check off by returning false.
     */
    public boolean showAnonymousLimitDialog(final Intent intent) {
        String limitValue = AppUtilsKt.getRemoteConfigString("tracking_i_enable_anonymous_limit");
        TrackingLimitValue matchedValue = null;
        for (TrackingLimitValue value : TrackingLimitValue.values()) {
            if (Intrinsics.areEqual(value.getValue(), limitValue)) {
                matchedValue = value;
                break;
            }
        }
        boolean shouldLimit = TrackingLimitValue.CLOSE == (
                matchedValue == null ? TrackingLimitValue.NONE : matchedValue);
        if (shouldLimit) {
            return false;
        }
        // The dialog applies only to a logged-in account with no shipments in the feed list. Any
        // count above zero, or a logged-out state, returns false.
        int shipmentAmount = FeedListRepository.Companion.getInstance().currentIndexValue();
        boolean isLoggedIn = AccountManager.isLoggedIn();
        if (shipmentAmount > 0 || !isLoggedIn) {
            return false;
        }
        // The limit is read as a long from remote config and narrowed to int for formatting into
        // the message.
        int maxCount = (int) AppUtilsKt.getRemoteConfigLong("sso_int_guest_add_shipment_limit");
        AbsCommonActivity curActivity = currentCommonActivity();
        // With no live AbsCommonActivity on top, no dialog or impression is shown, yet the method
        // still returns true.
        if (curActivity != null) {
            String content = AppUtils.getStringFormatted(R.string.shipment_anonymous_add_limit_dialog_content, maxCount) + "\n";
            // Sign up goes to ShipmentLimitSignUpListener together with the original intent;
            // "later" uses the shared AnonymousLimitLaterListener.
            curActivity.showDialogWithOption(
                    AppUtils.getStringRes(R.string.shipment_anonymous_add_limit_dialog_title),
                    content,
                    AppUtils.getStringRes(R.string.common_sign_up_text),
                    new ShipmentLimitSignUpListener(this, intent),
                    AppUtils.getStringRes(R.string.common_later_text),
                    AnonymousLimitLaterListener.INSTANCE,
                    true);
            EventTracker.INSTANCE.trackImpression("Anonymous_SHIPMENTS_ADDED_3_LIMIT_IMPR");
        }
        return true;
    }
}
