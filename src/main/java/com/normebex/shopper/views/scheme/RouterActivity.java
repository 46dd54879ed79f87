/*
 * Receives launches from external links, push notification taps and the login/register flow, and
 * decides which screen to open next: home, login/register, tracking detail, the app market or the
 * dynamic-link handler. onResume is the entry point. A launch from recents goes back through
 * splash. Intents flagged by launch() for a non-anonymous user go through refreshWidgetAndRoute,
 * and then dispatchJumpSource either at once or through RouterResultCallback. Every other intent
 * is routed by its URI host, with push intents rewritten to the tracking_list host. Afterwards
 * EventBus posts tell splash and login pages about the route and ask other screens to refresh, and
 * this activity usually finishes itself.
 */
package com.normebex.shopper.views.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.EventTracker;
import app.model.ActivityRoute;
import app.model.FlagState;
import app.model.TabSelection;
import app.error.CrashReporter;
import app.log.Logger;
import app.util2.ViewUtils;
import app.util.AppUtils;
import app.feature.AccountManager;
import app.account.state.EmailSyncManager;
import app.scheme.router.RouterResultCallback;
import app.activity.util.ShareUtils;
import app.activity.util.ShipmentHelper;

import com.normebex.shopper.push.NormeBexMessagingService;
import com.normebex.shopper.views.base.BaseActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.login.NativeCreateAccountActivity;
import com.normebex.shopper.views.login.NativeEnterEmailActivity;
import com.normebex.shopper.views.login.NativeLoginActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.splash.SplashActivity;
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 分发页面
 *
 * 1. 外部链接跳转
 * 2. 点击Push跳转
 * 3. 登录注册页跳转到Router
 */
public class RouterActivity extends BaseActivity {
    /**
     * 跳转到分发页面
     *
     * @param ctx
     * @param intent 有则从传入的 intent 获取参数， 无则创建intent
     * @param needGrantStatus 是否需要判断grant授权状态
     */
    public static void launch(Context ctx, Intent intent, boolean needGrantStatus) {
        // With a null intent a fresh one is created. Otherwise the caller's extras, such as
        // jump_source, feed_id and the push message ids, travel on to onResume unchanged.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(ctx, RouterActivity.class);
        // This flag sends onResume into the post-login branch, but only if the account is no
        // longer anonymous when onResume runs; otherwise the intent falls through to URI routing.
        intent.putExtra("handler_after_login_jump_to", true);
        intent.putExtra("need_check_grant_status", needGrantStatus);
        ctx.startActivity(intent);
    }

    public static final int DEFAULT_JUMP_CODE = 0x00;

    @Override
    public boolean shouldApplyStatusBar() {
        return false;
    }

    /**
     * Called from refreshWidgetAndRoute when no grant check is requested. The live-chat and
     * choose-service sources open nothing here, so the screen below this one shows once it
     * finishes. A push source opens its target through handlePushIntent. A missing or unknown
     * source opens home.
     */
    public final void dispatchJumpSource(Intent intent) {
        String jumpType = intent.getStringExtra("jump_source");

        if (!TextUtils.isEmpty(jumpType)) {
            switch (jumpType) {
                case "live_chat_entrance":
                    //livechat 点击后从登录注册页返回,这里暂时不处理
                    Logger.logValueI("livechat 点击后从登录注册页返回");
                    break;

                case "ship_choose_service":
                    // 正常 do nothing
                    Logger.logValueI("在大引导页，是从 usps choose service 页面跳转登录的");
                    break;

                case "JUMP_FROM_PUSH":
                    // Push推送信息
                    handlePushIntent(intent);
                    break;
                default:
                    //其他的一律进入首页
                    HomeActivity.launch(this, null);
                    break;
            }
        } else {
            HomeActivity.launch(this, null);
        }

        // Runs on every branch. onResume leaves finishAfterResume false on the post-login path, so
        // the refresh events and finish() happen here instead.
        postRefreshEvents();
        postLoginPageEvent();
        finish();
    }

    public final void routeToLoginOrHome(boolean needLogin) {
        // An account inside its deactivation lock period is treated like a signed-out one. This
        // activity's own intent is passed on, so its extras reach the login/register screen.
        boolean inDeactivateAccountLockedPeriod = AppUtils.isDeactivateAccountLocked();
        if (needLogin || inDeactivateAccountLockedPeriod) {
            LoginRegisterStateActivity.launchWithIntent(RouterActivity.this, getIntent());
        } else {
            HomeActivity.launch(this, null);
        }
    }


    /**
     * 从最近任务中打开时重新经过启动页
     */
    @Override
    public void onResume() {
        // Reopening from recents replays the original link or push intent. It is sent back through
        // splash instead of being routed again. super.onResume is called here because this return
        // comes before the try block, so the finally block does not run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            super.onResume();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Most routes below send anonymous users to login/register instead of tracking screens.
        boolean needRouteToLoginPage = AccountManager.isAnonymous();
        // 分发交给其他页面继续处理时，此处不结束页面
        boolean finishAfterResume = true;

        // The early returns inside this try still run the finally block, so super.onResume, the
        // splash route event and, unless turned off, finish() happen on every path.
        try {
            Intent intent = getIntent();
            if (intent == null) {
                routeToLoginOrHome(needRouteToLoginPage);
            } else if (intent.getBooleanExtra("handler_after_login_jump_to", false) && !needRouteToLoginPage) {

                Logger.logValueI("RouterActivity", "处理刚登录过来的分发逻辑！");

                // 从登录注册页跳转过来的分发逻辑
                finishAfterResume = false;
                refreshWidgetAndRoute(intent);
            } else {
                // 从外链跳转过来
                Uri uri = intent.getData();

                //拼接分发数据
                String jumpSource = intent.getStringExtra("jump_source");
                // Push launches are rewritten to the tracking_list host so they share its branch;
                // any data URI on such an intent is ignored.
                boolean isJumpFromPush = ViewUtils.isSameIgnoreCase(jumpSource, "JUMP_FROM_PUSH");
                if (isJumpFromPush) {
                    uri = Uri.parse("parcelapp://tracking_list");
                }

                if (uri == null) {
                    routeToLoginOrHome(needRouteToLoginPage);
                    return;
                }

                String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    routeToLoginOrHome(needRouteToLoginPage);
                    return;
                }

                // isHandled stays false for unknown hosts, for anonymous users, or when the
                // handler opened nothing; the fallback below then picks home or login.
                boolean isHandled = false;
                switch (host) {
                    case "tracking_list":
                        // 处理分发逻辑
                        if (!needRouteToLoginPage) {
                            isHandled = handlePushIntent(intent);
                        }
                        break;
                    case "tracking_indexing":
                        if (!needRouteToLoginPage) {
                            //处理firebase indexing 事件
                            intent.putExtra("jump_source", "JUMP_FROM_FIREBASE_INDEXING");
                            Uri dataUri = getIntent().getData();
                            if (dataUri != null) {
                                // Only a non-empty feed_id opens a detail screen. For example, a
                                // tracking_indexing link with feed_id=abc opens
                                // TrackingDetailActivity for abc with the indexing jump source,
                                // which that screen uses on back.
                                String queryId = dataUri.getQueryParameter("feed_id");
                                if (!TextUtils.isEmpty(queryId)) {
                                    TrackingDetailActivity.launchWithFeedId(this, queryId, "JUMP_FROM_FIREBASE_INDEXING");
                                    isHandled = true;
                                }
                            }
                        }
                        break;
                    case "track.parceltracker.example":
                    case "www.parceltracker.example":
                    case "www.parceltracker-io.example":
                        // 处理网页链接
                        finishAfterResume = false;
                        // The dynamic-link helper takes over here. finishAfterResume stays false,
                        // so this activity stays open and no refresh events are posted.
                        ShipmentHelper.handleDynamicLink(this, intent, uri);
                        return;
                    default:
                        break;
                }
                // Signed in and unhandled leads to home. Anonymous leads to login/register with
                // jump_source replaced. Signed in and handled opens nothing more.
                if (!isHandled && !needRouteToLoginPage) {
                    HomeActivity.launch(this, null);
                } else if (needRouteToLoginPage) {
                    intent.putExtra("jump_source", "VALUE_JUMP_FROM_PUSH_FOR_NO_TOKEN");
                    LoginRegisterStateActivity.launchWithIntent(this, intent);
                }
            }
        } catch (Exception e) {
            // The exception is logged. In debug mode it is rethrown as a RuntimeException after
            // the finally block has run.
            Logger.logFatal(e);
            if (CrashReporter.debugMode) {
                throw new RuntimeException("RouterActivity--Exception");
            }
        } finally {
            super.onResume();
            EventBus.getDefault().post(new ActivityRoute(SplashActivity.class));
            if (finishAfterResume) {
                postRefreshEvents();
                finish();
            }
        }
    }

    /**
     * Returns true only when it started a screen: home for an expired grant, the app market, or
     * tracking detail for a feed_id. Callers treat false as "fall back".
     */
    public final boolean handlePushIntent(Intent intent) {
        String pushJumpType = intent.getStringExtra("jump_source");
        Logger.logValueD("ParcelApp", "jumpType：" + pushJumpType);
        if (TextUtils.isEmpty(pushJumpType)) {
            return false;
        }

        String msgId = intent.getStringExtra("msg_id");
        String messageCategory = intent.getStringExtra("message_category");
        String firebaseMessageId = intent.getStringExtra("firebase_message_id");

        int flag = NormeBexMessagingService.FLAG_NONE;
        String googleMessageId = intent.getStringExtra("google.message_id");
        // google.message_id is preferred over message_id. The result is then passed to
        // ViewUtils.defaultIfEmpty together with firebase_message_id.
        String subMessageId = TextUtils.isEmpty(googleMessageId) ? intent.getStringExtra("message_id") : googleMessageId;
        String messageId = ViewUtils.defaultIfEmpty(firebaseMessageId, subMessageId);
        boolean isFromForegroundService = intent.getBooleanExtra("is_from_foreground_service", false);
        // 消息打开埋点
        if (!TextUtils.isEmpty(msgId)) {
            if (!isFromForegroundService) {
                EventTracker.INSTANCE.trackMessage("app_msg_receive", msgId, messageCategory, messageId, new LinkedHashMap<String, Object>());
            }
            EventTracker.INSTANCE.trackMessage("app_msg_open", msgId, messageCategory, messageId, new LinkedHashMap<String, Object>());
        }

        // Other sources, such as the indexing source, return false here after the tracking events.
        if (TextUtils.equals("JUMP_FROM_PUSH", pushJumpType)) {
            String action = intent.getStringExtra("push_action_type");
            if (ViewUtils.isSameIgnoreCase(action, "GOOGLE_GRANT_EXPIRED")) {
                HomeActivity.launch(this, intent);
                return true;
            }
            if (ViewUtils.isSameIgnoreCase(action, "GOTO_APP_STORE")) {
                ShareUtils.openMarket(this);
                return true;
            }

            // A push with neither a matching action nor a feed_id returns false, so the caller
            // opens home.
            String feedId = intent.getStringExtra("feed_id");
            if (!TextUtils.isEmpty(feedId)) {
                TrackingDetailActivity.launchWithFeedId(this, feedId, pushJumpType);
                return true;
            }
        }

        return false;
    }

    /**
     * RouterActivity
     *
     * @param intent 有的页面跳转过来的时候传入的intent
     */
    public final void refreshWidgetAndRoute(Intent intent) {
        //  通知小部件刷新
        Intent widgetIntent = new Intent(this, NormeBexWidgetProvider.class);
        // The broadcast is limited to the named package and sent with a receiver permission, so
        // only matching receivers get the refresh.
        widgetIntent.setAction("com.normebex.action.refresh");
        widgetIntent.setPackage("com.normebex.NormeBex");
        sendBroadcast(widgetIntent, "com.normebex.broadcast");

        //是否需要检测授权状态
        boolean isLoginRouter = intent.getBooleanExtra("need_check_grant_status", false);
        //跳转源
        String jumpType = intent.getStringExtra("jump_source");

        // With the grant check, dispatch waits for RouterResultCallback after the email
        // state loads; without it, dispatch happens now.
        if (isLoginRouter) {
            // Dispatch is deferred to RouterResultCallback, which gets this activity, the jump
            // source and the intent.
            EmailSyncManager.SingletonHolder.INSTANCE.loadEmailState(true,
                    new RouterResultCallback(this, jumpType, intent));
        } else {
            dispatchJumpSource(intent);
        }
    }

    /**
     * 发送 login 页面消息，让所有 login 页面直接关闭
     */
    public final void postLoginPageEvent() {
        EventBus.getDefault().post(
                new ActivityRoute(LoginRegisterStateActivity.class,
                        NativeEnterEmailActivity.class,
                        NativeLoginActivity.class,
                        NativeCreateAccountActivity.class));
    }

    /**
     * Posted on each path that finishes this activity after routing.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new FlagState(true));
        EventBus.getDefault().post(new TabSelection(4));
    }
}
