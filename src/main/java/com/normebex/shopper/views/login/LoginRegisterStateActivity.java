/*
 * Hosts the login and registration screen: onCreate reads a remote test value to pick one of three
 * carousel layouts, inflates it off the main thread into an empty FrameLayout, and checks whether
 * the account is in a deactivation lock, showing a reactivation dialog if so. Intent extras can
 * select an automatic login or register mode, which is handed to AccountsService with this
 * activity registered as its callback until onDestroy. The presenter's login flag is a gate shared
 * by the lifecycle methods, the callbacks and startAutoLogin, so a new attempt starts only after
 * the flag is set true again. Success paths open HomeActivity or RouterActivity and post FlagState
 * events on the default EventBus.
 */
package com.normebex.shopper.views.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import account.auth.AccountsService;
import account.auth.LoginCallback;
import app.core2.AppUtils;
import app.util2.DateUtils;
import app.log.Logger;
import app.base.mvp.LifecycleUtils;
import app.ui.click.guard.ClickGuardMarker;
import app.shipment.AppUtilsKt;
import app.analytics.EventParamsKt;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.abtesting.enums.LoginUiTestValue;
import app.model.FlagState;
import app.model.TabSelection;
import app.activity.util.ShipmentHelper;
import app.feature.AccountManager;
import app.account.state.EmailSyncManager;
import app.login.ui.DialogConfirmClickListener;
import app.login.ui.GoogleLoginClickListener;
import app.login.ui.LoginRegisterTouchListener;
import app.login.ui.LoginRegisterViewInflater;
import app.login.ui.LoginRegisterViewInflater2;
import app.login.ui.LoginSignUpViewInflater;
import app.login.ui.LoginSkipClickListener;
import app.login.ui.LoginTabSelectListener;
import app.login.ui.ReactivateAccountClickListener;
import app.login.ui.UseAnotherAccountClickListener;
import app.loop.list.LoopAdapter;
import app.loop.model.LoopItem;
import app.page.view.ActivityView;

import com.blankj.utilcode.util.ActivityUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.utils.LoopAdapterWrapper;
import com.normebex.shopper.views.base.BaseActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.contract.ILoginRegisterContract.AbsLoginRegisterPresenter;
import com.normebex.shopper.views.login.presenter.LoginRegisterPresenter;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginRegisterStateActivity extends BaseActivity implements LoginCallback, EventPayloadSource, ClickGuardMarker, ActivityView {

    /**
     * Value of loginMode meaning no automatic flow; startAutoLogin returns early on it.
     */
    public static final int UNSET_TYPE = 0;

    public View contentView;
    public View loginButton;
    public View registerButton;
    public ImageView logoImage;
    public View outlookIv;
    public ImageView emailIv;
    /**
     * Flow code passed to AccountsService.startLogin: initView sets 3 for goto_login and 2 for
     * goto_register, and modes 1 and 4 change the error dialog in onStartError and the
     * RouterActivity argument in onComplete.
     */
    public int loginMode;

    /**
     * Kept so checkAccountLock does not open a second copy while one is showing, and so
     * showLoading, refresh and onDestroy can cancel it.
     */
    public AlertDialog reactivateDialog;
    /**
     * Read from the "jump_source" extra in initView and onNewIntent, and forwarded in every
     * FlagState event this class posts.
     */
    public String jumpSource;
    public AbsLoginRegisterPresenter presenter;

    public ViewPager2 carouselPager;
    public TabLayout carouselTabs;
    public LoopAdapterWrapper<RecyclerView.ViewHolder> carouselAdapter;

    /**
     * Fixed page identifier reported through EventPayloadSource.
     */
    @Override
    public String getName() {
        return "P00007";
    }

    @Override
    public Map<String, Object> getEventParams() {
        return EventParamsKt.newParamMap(this);
    }

    /**
     * The caller's extras are kept, but setClass always retargets the intent at this activity; a
     * null context only logs and starts nothing.
     */
    public static void launchWithIntent(Context context, Intent intent) {
        if (intent == null) intent = new Intent();
        if (context == null) {
            Logger.logValueD("ParcelApp", "LoginRegisterStateActivity跳转失败");
            return;
        }
        intent.setClass(context, LoginRegisterStateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The jump source put here is read back in initView, and in onNewIntent when the activity is
     * already running.
     */
    public static void start(Context context, String jumpSource) {
        Intent intent = new Intent(context, LoginRegisterStateActivity.class);
        intent.putExtra("jump_source", jumpSource);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any remote value other than the three strings below leaves the variant at NONE.
        String uiTypeV2 = AppUtilsKt.parseRemoteStrValue("login_s_ui_type_v2");
        LoginUiTestValue uiTypeValue = LoginUiTestValue.NONE;
        if ("login_s_ui_type_v2_test_a".equals(uiTypeV2)) {
            uiTypeValue = LoginUiTestValue.TEST_A;
        } else if ("login_s_ui_type_v2_test_b".equals(uiTypeV2)) {
            uiTypeValue = LoginUiTestValue.TEST_B;
        } else if ("login_s_ui_type_v2_normal".equals(uiTypeV2)) {
            uiTypeValue = LoginUiTestValue.NORMAL;
        }

        // The empty container is set as the content view first so the async inflater has a parent;
        // each inflater callback receives this container along with the activity.
        FrameLayout contentView = new FrameLayout(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);

        // Inflate the carousel layout asynchronously, picked by the UI test variant
        switch (uiTypeValue.ordinal()) {
            // The switch keys on the enum's declaration ordinal, so reordering LoginUiTestValue
            // constants changes which layout each variant gets; ordinals above 2 use the default
            // carousel.
            case 0:
                new AsyncLayoutInflater(this).inflate(R.layout.layout_login_register_carousel_a, contentView, new LoginRegisterViewInflater(this, contentView));
                break;
            case 1:
                new AsyncLayoutInflater(this).inflate(R.layout.layout_login_register_carousel_b, contentView, new LoginSignUpViewInflater(this, contentView));
                break;

            case 2:
            default:
                new AsyncLayoutInflater(this).inflate(R.layout.layout_login_register_carousel, contentView, new LoginRegisterViewInflater2(this, contentView));
                break;
        }

        // 检查账号是否在注销期
        checkAccountLock(getIntent());
    }

    /**
     * loginButton and registerButton must already be assigned when this runs, since both are
     * dereferenced without a null check. If both goto_login and goto_register are true, login wins
     * and mode 3 is used.
     */
    public final void initView() {
        jumpSource = getIntent().getStringExtra("jump_source");
        // Clears the shared email-authorization flag each time the view is set up.
        EmailSyncManager.SingletonHolder.INSTANCE.isAuthorizing = false;

        Intent intent = getIntent();
        if (intent != null) {
            boolean bLoginFlag = intent.getBooleanExtra("goto_login", false);
            boolean bRegisterFlag = intent.getBooleanExtra("goto_register", false);

            if (bLoginFlag) {
                // 进入登陆页
                loginMode = 3;
                startAutoLogin(intent.getExtras());
            } else if (bRegisterFlag) {
                // 进入注册页
                loginMode = 2;
                startAutoLogin(intent.getExtras());
            }
        }

        loginButton.setOnClickListener(new LoginSkipClickListener(this));
        registerButton.setOnClickListener(new GoogleLoginClickListener(this));
    }

    /**
     * Created on first use and then reused; onStart and every callback go through this getter, so
     * the presenter never needs to exist before its first use.
     */
    public final AbsLoginRegisterPresenter getPresenter() {
        if (null == presenter) {
            presenter = new LoginRegisterPresenter(this);
        }

        return presenter;
    }

    /**
     * 检查账号是否在销户锁定
     */
    public final void checkAccountLock(Intent intent) {
        // Three early exits: no lock at all, a lock without an active deactivation (the presenter
        // logs the user out instead), or a dialog already on screen.
        if (!app.util.AppUtils.isDeactivateAccountLocked()) {
            Logger.logValueI("打开登录页面，账号没有被锁定，不需要往下执行了");
            return;
        }

        // 锁定或者正在销户
        if (!AccountManager.isDeactivating()) {
            getPresenter().logout();
            return;
        }

        if (reactivateDialog != null && reactivateDialog.isShowing()) {
            Logger.logValueD("ParcelApp", "提示账号 Locked dialog is showing!");
            return;
        }

        // 获取锁定状态
        String lockedAt = intent.getStringExtra("lockedAt");
        if (lockedAt == null) {
            // 获取锁定时间从本地
            lockedAt = AppUtils.getStringPreference("NORMEBEX_INFO", "deactivate_locked_time", "");
        } else {
            AppUtils.setStringPreference("NORMEBEX_INFO", "deactivate_locked_time", lockedAt);
        }

        // 获取锁定状态
        String expectedDeletedAt = intent.getStringExtra("expected_deleted_at");
        if (expectedDeletedAt == null) {
            // 获取锁定时间从本地
            expectedDeletedAt = AppUtils.getStringPreference("NORMEBEX_INFO", "deactivate_expected_deleted_time", "");
        } else {
            AppUtils.setStringPreference("NORMEBEX_INFO", "deactivate_expected_deleted_time", expectedDeletedAt);
        }

        // Both timestamps are reformatted with the same day-and-year pattern before being inserted
        // into the dialog text.
        String lockedTime = DateUtils.convertDate(lockedAt, AppUtils.getStringRes(R.string.time_pattern_day_and_year));
        String expectedDeletedTime = DateUtils.convertDate(expectedDeletedAt, AppUtils.getStringRes(R.string.time_pattern_day_and_year));

        // Both buttons are built without listeners; the listeners are set on the Button views
        // below, which replaces AlertDialog's own click handling, so a tap does not dismiss the
        // dialog unless the listener does so.
        reactivateDialog = showDialogWithOption(
                AppUtils.getStringRes(R.string.reactivate_dialog_title),
                AppUtils.getStringFormatted(R.string.reactivate_dialog_content, lockedTime, expectedDeletedTime),
                AppUtils.getStringRes(R.string.reactivate_dialog_reactivate), null,
                AppUtils.getStringRes(R.string.reactivate_dialog_use_other_account), null, false);

        // 重新激活 onClick
        reactivateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReactivateAccountClickListener(this));
        // 使用其它账号 onClick
        reactivateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new UseAnotherAccountClickListener(this));

        // 账户锁定埋点
        EventTracker.INSTANCE.trackImpression("reactive_your_account_dialog_impr");
    }

    /**
     * Starts from the launch intent's extras, or an empty bundle when there are none, and always
     * adds is_checked=true; goToEmailSignUp forwards the result.
     */
    public final Bundle getLoginBundle() {
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle == null) bundle = new Bundle();
        bundle.putBoolean("is_checked", true);
        return bundle;
    }

    /**
     * 返回键点击处理
     */
    public final void handleBackPress() {
        // Logged-in users leave this screen, and HomeActivity is launched first only if no
        // instance is in the activity stack, so back never lands on an empty task. Logged-out
        // users stay here while the presenter checks the anonymous token.
        if (AccountManager.isLoggedIn()) {
            // 当前 HomeActivity 未打开，需要自己打开
            boolean bHasHome = false;
            for (Activity activity : ActivityUtils.getActivityList()) {
                Class cls = activity.getClass();
                if (cls.equals(HomeActivity.class)) {
                    bHasHome = true;
                    break;
                }
            }

            if (!bHasHome) {
                Intent intent = getIntent();
                if (intent == null) intent = new Intent();
                intent.putExtra("from_login", true);
                HomeActivity.launch(this, intent);
            }

            finish();
        } else {
            getPresenter().checkAnonymousToken();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventTracker.INSTANCE.trackElementClick("login_register_virtual_return_click");
            handleBackPress();
            // Returning true consumes the key, so the default back behaviour of finishing the
            // activity never runs; handleBackPress decides instead.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getLoginBundle, navigateToHome and onComplete read the
        // new extras, not the ones from the first launch.
        setIntent(intent);

        if (intent != null) {
            jumpSource = intent.getStringExtra("jump_source");

            // 账号被锁定时，唤起锁定弹窗
            if (TextUtils.equals("reactivate", jumpSource)) {
                checkAccountLock(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, Object> params = new HashMap<>();
        // The page source is consumed when it is read, so the next resume reports whatever has
        // been stored since then.
        params.put("page_source", ShipmentHelper.consumeJumpSource(this, "KEY_JUMP_SOURCE_IS_LOGIN"));
        EventTracker.INSTANCE.enterPage(this, null, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with onPause this enables automatic login only while the activity is started
        // and not paused.
        getPresenter().setLoginFlag(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().setLoginFlag(false);
        EventTracker.INSTANCE.trackPageLeaveInfo(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any spinner left by startAutoLogin or onActivityResult when the screen is no
        // longer visible.
        setProgressBarVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回调还原
        AccountsService.getInstance().setListener(null);
        if (reactivateDialog != null) {
            // Cancelling here avoids leaking the dialog's window after the activity is gone.
            reactivateDialog.cancel();
        }
    }

    /**
     * 自动开启 登录/注册 流程
     */
    public final void startAutoLogin(Bundle bundle) {
        // The flag is set false before the login starts, so repeated calls do nothing until
        // onStart, onActivityResult, showLoading or refresh sets it true again.
        if (!getPresenter().getLoginFlag()) {
            return;
        }

        if (loginMode == UNSET_TYPE) {
            return;
        }

        getPresenter().setLoginFlag(false);
        setProgressBarVisible(true);
        // 设置回调
        AccountsService.getInstance().setListener(this);
        // The listener must be registered before startLogin so the LoginCallback methods below
        // reach this activity.
        AccountsService.getInstance().startLogin(this, loginMode, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2019 is handled. The gate is reopened first, even when the
            // activity is no longer alive and the result is dropped.
            case 2019:
                getPresenter().setLoginFlag(true);
                if (!AppUtils.isActivityAlive(this)) {
                    return;
                }

                // 显示加载框
                setProgressBarVisible(true);
                // 解析返回的 result
                AccountsService.getInstance().onActivityResult(requestCode, resultCode, data);
                // When the service is still not enabled after parsing, only a warning is logged
                // and the spinner stays until onStop hides it.
                if (AccountsService.getInstance().isEnabled()) {
                    // 登录 返回成功 ,这里只需要返回原界面即可
                    finish();
                } else {
                    String msg = "we can't getInstance accessToken after parsing the result";
                    Logger.logValueW("ParcelApp", msg);
                }
                break;
        }
    }

    /**
     * Despite the name, shows no progress: it reopens the login gate and closes the reactivation
     * dialog.
     */
    @Override
    public void showLoading() {
        getPresenter().setLoginFlag(true);
        if (reactivateDialog != null) {
            reactivateDialog.cancel();
        }
    }

    @Override
    public void showContent() {
        navigateToHome();
    }

    @Override
    public void onStartError() {
        setProgressBarVisible(false);

        // The failure is broadcast with the current jump source before any dialog appears.
        EventBus.getDefault().post(new FlagState(false, jumpSource));

        // Only modes 1 and 4 get the retry dialog, and only while the activity is alive; for
        // example, loginMode 2 just hides the spinner and posts the event.
        boolean bScope = loginMode == 4 || loginMode == 1;
        if (bScope && AppUtils.isActivityAlive(this)) {
            String title = AppUtils.getStringRes(R.string.email_grant_fail_dialog_title);
            // The format argument is an empty string, and a trailing newline is appended to the
            // message.
            String msg = AppUtils.getStringFormatted(R.string.email_grant_fail_dialog_content, "");
            String message = msg + "\n";
            String firstButtonText = AppUtils.getStringRes(R.string.google_grant_authorization_fail_try_again_text);
            String secondButtonText = AppUtils.getStringRes(R.string.common_later_text);
            showDialogWithOption(title, message, firstButtonText, new DialogConfirmClickListener(this), secondButtonText, null, true);
        }
    }

    @Override
    public void onComplete() {
        setProgressBarVisible(false);

        AccountManager.onAppStart();

        Intent intent = getIntent();
        // The last argument is false for modes 1 and 4 and true otherwise; for example, loginMode
        // 3 passes true and loginMode 4 passes false.
        RouterActivity.launch(this, intent, !(loginMode == 4 || loginMode == 1));
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        if (visible) {
            // Maps the callback's boolean onto the base activity's show and hide methods.
            showProgressBar(false);
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void showEmpty() {
        String message = AppUtils.getStringRes(R.string.common_network_error_and_retry);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // A duration of 0 is Snackbar.LENGTH_LONG. Nothing is shown if the content root is not
            // found.
            Snackbar snackbar = Snackbar.make(contentView, message, 0);
            snackbar.show();
        }
    }

    @Override
    public void showSnackbar(String message) {
        View contentView = findViewById(android.R.id.content);
        // Null or empty messages are ignored, as is a missing content root.
        if (!TextUtils.isEmpty(message) && contentView != null) {
            Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refresh() {
        // finish() inside navigateToHome does not stop this method, so the gate reset and dialog
        // cancel below still run.
        navigateToHome();
        getPresenter().setLoginFlag(true);
        if (reactivateDialog != null) {
            reactivateDialog.cancel();
        }
    }

    public final void navigateToHome() {
        Intent intent = getIntent();
        if (intent == null) intent = new Intent();
        // The from_login extra is added to the current intent, so its other extras also reach
        // HomeActivity.
        intent.putExtra("from_login", true);
        HomeActivity.launch(this, intent);
        EventBus.getDefault().post(new FlagState(true, jumpSource));
        // Both events are posted after HomeActivity is launched and before this activity finishes.
        EventBus.getDefault().post(new TabSelection(4));
        finish();
    }

    /**
     * Also true while stopped and before the async layout has been inflated; false only after
     * destruction.
     */
    @Override
    public boolean isViewAttached() {
        // Attached once the lifecycle has reached at least CREATED.
        return LifecycleUtils.isAtLeastCreated(this);
    }

    public final void goToEmailSignUp() {
        EventTracker.INSTANCE.trackElementClick("login_register_email_sign_up");
        Bundle bundle = getLoginBundle();
        // The login bundle, including is_checked=true, goes to the email screen as a single nested
        // extra.
        Intent intent = new Intent(this, NativeEnterEmailActivity.class).putExtra("login_bundle", bundle);
        startActivity(intent);
    }

    public final void openTermsOfService() {
        EventTracker.INSTANCE.trackElementClick("login_register_terms_of_service");
        ShipmentHelper.openTermsOfService(this);
    }

    public final void openServicePolicy() {
        EventTracker.INSTANCE.trackElementClick("login_register_service_and_policy");

        ShipmentHelper.openPrivacyPolicy(this);
    }

    /**
     * Builds three fixed slides, one indicator tab per slide, and a looping adapter bound to this
     * activity's lifecycle; background is passed unchanged to LoopAdapter.
     */
    public final void setupCarousel(ViewPager2 carouselPager, TabLayout carouselTabs, int background) {
        // init loop
        ArrayList<LoopItem> list = new ArrayList<>();
        list.add(new LoopItem(R.string.text_login_register_title1, R.drawable.image_auto_track));
        list.add(new LoopItem(R.string.text_login_register_title2, R.drawable.image_delivery_updates));
        list.add(new LoopItem(R.string.text_login_register_title3, R.drawable.image_data_protection));
        LoopAdapter loopAdapter = new LoopAdapter(list, background);

        // init tab: one non-clickable indicator per carousel item
        int itemCount = loopAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            TabLayout.Tab tab = carouselTabs.newTab();
            ImageView indicator = new ImageView(this);
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicator.setBackgroundResource(R.drawable.carousels_indicator);
            tab.setCustomView(indicator);
            // Indicators are not clickable, so tapping a dot never changes the page or the
            // selected tab.
            tab.view.setClickable(false);
            // Only the first tab is added as selected, because getTabCount() is 0 just for that
            // one.
            carouselTabs.addTab(tab, carouselTabs.getTabCount() == 0);
        }

        // init adapter
        carouselAdapter = new LoopAdapterWrapper<RecyclerView.ViewHolder>(getLifecycle(), carouselPager, loopAdapter);
        carouselAdapter.onPageSelectedListener = new LoginTabSelectListener(carouselTabs);

        // ViewPager2's first child is its internal RecyclerView, so the touch listener sees the
        // swipes on the carousel; it is attached before the adapter is set.
        View child = carouselPager.getChildAt(0);
        child.setOnTouchListener(new LoginRegisterTouchListener(this));
        carouselPager.setAdapter(carouselAdapter);
    }
}
