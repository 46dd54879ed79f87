/*
 * Keeps the signed-in account state in step across four places: the "accounts_info" preferences
 * file, the AccountState and TokenState singletons, the AuthClient singleton, and the local
 * ShipmentDatabase tables. initTracking creates the AuthClient and must run before any refresh,
 * because refreshAccount and refreshIfExpired call AuthClient.getInstance() without a null check.
 * A login stores account data through saveAccount or saveTokenAccount. A token refresh goes
 * through refreshAccount, whose callbacks mark TokenState as refreshed and clear the login on
 * failure. logout reverses the stored state on a background task.
 */
package com.normebex.shopper.manager.account;

import app.core2.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.LoginEvent;
import com.normebex.framework.http.apis.account.data.AccountData;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import i.b.w0;
import i.b.y0;

import j.e.a.c.k1;
import j.k.a.a.z.e;
import j.k.a.a.z.h_2;

import modules.app.common.config.AppState;
import modules.app.common.data.db.ShipmentDatabase;
import modules.app.common.network.body.account.BindEmailBody;
import modules.app.common.network.http.ApiClient;
import modules.app.common.network.http.ApiObserver;
import modules.app.common.network.http.ApiResponse;
import modules.app.common.network.http.header.identity.IdentityProvider;
import modules.app.common.network.http.header.identity.IdentityRegistry;
import modules.app.common.session.AccountState;
import modules.app.common.session.analytics.Analytics;
import app.log.Logger;
import modules.app.framework.thread.SchedulerProvider;
import modules.app.framework.thread.task.NamedTask;
import modules.app.framework.thread.task.TaskExecutor;
import modules.app.framework.util.ContextHolder;
import modules.app.framework.util.ObjectUtils;
import modules.app.framework.util.PrefsUtils;
import modules.app.shopper.config.AccountLimits;
import modules.app.shopper.store.base.BaseManager;
import modules.app.shopper.store.prefs.AppPreferences;
import modules.app.shopper.ui.analytics.user.UserTracker;
import modules.app.shopper.ui.navigation.DeepLinkHandler;
import modules.auth.sdk.AuthClient;
import modules.auth.sdk.RefreshCallback;
import modules.auth.sdk.RefreshCallbacks;
import modules.auth.sdk.TokenState;
import modules.auth.sdk.config.AuthConfigBuilder;
import modules.auth.sdk.identity.SessionIds;
import modules.auth.sdk.util.TokenUtils;

import org.greenrobot.eventbus.EventBus;

@h_2
public class AccountManager extends BaseManager {

  /**
   * One preferences file holds both the JSON blob under KEY_ACCOUNT_JSON and the separate email
   * and name keys read by getAccountInfo. clearPrefs wipes the whole file, including all of these
   * keys.
   */
  public static final String ACCOUNTS_PREFS = "accounts_info";
  public static final String KEY_ACCOUNT_JSON = "account_json";

  public static final String KEY_EMAIL = "email";

  public static final String KEY_FIRST_NAME = "first_name";

  public static final String KEY_LAST_NAME = "last_name";

  public static void notifyLoginChanged() {
    postLoginEvent();
  }

  public static void setLoginType(int loginType) {
    AuthClient tracker = AuthClient.getInstance();
    if (tracker != null) {
      tracker.setLoginType(loginType);
    }
  }

  public static void setExpireTime(long expireTime) {
    AuthClient tracker = AuthClient.getInstance();
    if (tracker != null) {
      tracker.setExpireTime(expireTime);
    }
  }

  /**
   * The write uses apply, so it reaches disk asynchronously while the in-memory AccountState is
   * updated at once. If e.a returns null, the previously stored JSON is left in place, but
   * AccountState is still set to logged in with the new data.
   */
  public static void saveAccount(@NonNull AccountData accountData) {
    SharedPreferences sharedPreferences = ContextHolder.get().getSharedPreferences(ACCOUNTS_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    String accountJson = e.a(new Gson(), accountData);
    if (accountJson != null) {
      editor.putString(KEY_ACCOUNT_JSON, accountJson);
    }

    editor.apply();
    AccountState.getInstance().setLoggedIn(true);
    AccountState.getInstance().setAccountData(accountData);
  }

  /**
   * The request runs on the io scheduler, and its callbacks run on the Android main thread. The
   * locally stored email changes only in onSuccess, so a failed bind leaves AppPreferences
   * untouched.
   */
  public static void bindEmail(final String email) {
    ApiClient.getInstance().getAccountApi()
        .bindEmail(new BindEmailBody(new BindEmailBody.Data(email)))
        .c(SchedulerProvider.io())
        .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(new ApiObserver<ApiResponse>() {

          @Override
          public boolean handleErrorEvent(int code, ApiResponse.ErrorEvent errorEvent, Throwable throwable) {
            // Returns true for every error code and event without inspecting them.
            return true;
          }

          @Override
          public void onSuccess(@NonNull ApiResponse resp) {
            AppPreferences.setEmail(email);
            Logger.logValueI("AccountManager", "绑定新email 成功");
          }

          @Override
          public void onFail() {
            Logger.logValueI("AccountManager", "绑定新email 失败");
          }

        });
  }

  /**
   * The method returns early, in this order, when no user is logged in, when refresh is disabled
   * app-wide, or when TokenState is already marked refreshed. isSilent suppresses both the
   * start-of-refresh analytics and the failure UI.
   */
  @y0
  public static void refreshAccount(final boolean isSilent) {
    if (!AccountManager.isLoggedIn()) {
      return;
    }
    if (AppState.isRefreshDisabled()) {
      return;
    }
    // A finished refresh is not repeated
    if (TokenState.getInstance().isRefreshed()) {
      return;
    }
    if (!isSilent) {
      Analytics.trackTokenRefresh();
    }
    AuthClient.getInstance().refreshToken(new RefreshCallback() {
      @Override
      public void onRefreshFinish() {
        RefreshCallbacks.onRefreshFinish(this);
      }

      @Override
      public void onRefreshStart() {
        RefreshCallbacks.onRefreshStart(this);
      }

      @Override
      @w0
      public void onRefreshSuccess() {
        Logger.logKVpairsD((Object) "onRefreshSuccess");
        TokenState.getInstance().setRefreshed(true);
      }

      @Override
      @w0
      public void onRefreshFail() {
        Logger.logFatal((Object) "onRefreshFail");
        // Failure also sets the refreshed flag, so later calls stop at the isRefreshed check
        // instead of retrying. The local login is then cleared. When the refresh is not silent,
        // the login screen is opened over the current top activity and the token-expired string is
        // passed to k1.a.
        TokenState.getInstance().setRefreshed(true);
        AccountState.getInstance().setLoggedIn(false);
        AccountState.getInstance().setAccountData((AccountData) null);
        if (!isSilent) {
          // Send the user back to login and explain why
          LoginRegisterStateActivity.start(DeepLinkHandler.getInstance().getTopActivity(), null);
          k1.a(AppUtils.getStringRes(R.string.common_token_expired_tip));
          Analytics.trackTokenExpired();
        }
      }
    });
  }

  /**
   * 清除缓存的数据
   */
  public static void clearData() {
    clearCaches();
  }

  public static void updateEmail(String email) {
    // An email equal to the stored one sends no request, so calling this repeatedly with the same
    // value costs nothing.
    if (ObjectUtils.isEqual(email, AppPreferences.getEmail())) {
      return;
    }
    bindEmail(email);
  }

  public static String getAccountPref(String key) {
    // Returns "" when the key is absent from the file.
    String json = PrefsUtils.getString(ACCOUNTS_PREFS, key, "");
    return json;
  }

  public static void clearLocalAccount() {
    clearPrefs();
  }

  /**
   * Refreshes silently while the stored expiry time still lies in the future.
   */
  @y0
  public static void refreshIfExpired() {
    long expriedTime = AuthClient.getInstance().getExpireTime();

    // A refresh is attempted only while the current time is strictly before the stored expire
    // time. At or after that time, nothing happens.
    if (System.currentTimeMillis() < expriedTime) {
      refreshAccount(true);
    }
  }

  /**
   * The email is read from the token, and when it is empty or null nothing is written. Otherwise
   * the stored JSON is replaced by an AccountData holding only the login email. Unlike
   * saveAccount, this does not set the logged-in flag.
   */
  public static void saveTokenAccount(final String token) {
    final String email = TokenUtils.getEmail(token);
    if (!TextUtils.isEmpty(email)) {
      AccountData accountData = new AccountData();
      accountData.setLoginEmail(email);

      SharedPreferences sharedPreferences = ContextHolder.get().getSharedPreferences(ACCOUNTS_PREFS, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      String accountJson = e.a(new Gson(), accountData);
      if (accountJson != null) {
        editor.putString(KEY_ACCOUNT_JSON, accountJson);
      }

      editor.apply();
      AccountState.getInstance().setAccountData(accountData);
    }
  }

  public static void clearPrefs() {
    PrefsUtils.clear(ACCOUNTS_PREFS);
  }

  public static void postLoginEvent() {
    EventBus.getDefault().post(new LoginEvent(false));
  }

  /**
   * Empties eight ShipmentDatabase tables one after another. clearData is a plain wrapper around
   * this.
   */
  public static void clearCaches() {
    ShipmentDatabase.clearShipments();
    ShipmentDatabase.clearTrackings();
    ShipmentDatabase.clearCouriers();
    ShipmentDatabase.clearNotifications();
    ShipmentDatabase.clearUserData();
    ShipmentDatabase.clearAddresses();
    ShipmentDatabase.clearOrders();
    ShipmentDatabase.clearSettings();
  }

  /**
   * Returns null when no JSON is stored or when e.a throws. The exception is logged rather than
   * passed on, so callers must handle null.
   */
  public static AccountData getAccountData() {
    String accountJson = PrefsUtils.getString(ACCOUNTS_PREFS, KEY_ACCOUNT_JSON, "");
    try {
      if (!TextUtils.isEmpty(accountJson)) {
        Logger.logKVpairsD((Object) accountJson);
        return e.a(new Gson(), accountJson, AccountData.class);
      }
    } catch (Exception e) {
      Logger.logFatal(e);
    }

    return null;
  }

  /**
   * Never returns null: any missing field comes back as "". These keys are separate from the JSON
   * blob, so saveAccount and saveTokenAccount do not update what this method returns.
   */
  public static AccountData getAccountInfo() {
    AccountData accountData = new AccountData();
    accountData.setEmail(PrefsUtils.getString(ACCOUNTS_PREFS, KEY_EMAIL, ""));
    accountData.setFirstName(PrefsUtils.getString(ACCOUNTS_PREFS, KEY_FIRST_NAME, ""));
    accountData.setLastName(PrefsUtils.getString(ACCOUNTS_PREFS, KEY_LAST_NAME, ""));
    return accountData;
  }

  public static void initTracking() {
    String appID = "your-app-id";

    AuthClient tracker = AuthClient.init(new AuthConfigBuilder(appID).build());
    // The ids handed out depend on whether a user is logged in
    IdentityRegistry.getInstance().setProvider(new IdentityProvider() {
      @Override
      public String getUserId() {
        if (AccountManager.isLoggedIn()) {
          return SessionIds.currentId();
        }
        return tracker.getClientId();
      }

      @Override
      public String getGuestId() {
        if (AccountManager.isLoggedIn()) {
          return null;
        }
        return SessionIds.currentId();
      }
    });

    // Runs after AuthClient.init, so the AuthClient.getInstance() calls inside refreshAccount find
    // the new instance.
    refreshAccount(AccountLimits.shouldRefreshSilently());
  }

  public static boolean isLoggedIn() {
    final AuthClient tracker = AuthClient.getInstance();
    if (tracker == null) {
      return false;
    }
    return tracker.isLoggedIn();
  }

  public static boolean isAccountValid() {
    final AuthClient tracker = AuthClient.getInstance();
    if (tracker == null) {
      return false;
    }
    return tracker.isValid();
  }

  public static boolean isAccountBlocked() {
    return AuthClient.getInstance().isBlocked();
  }

  public static synchronized boolean isAccountActive() {
    final AuthClient tracker = AuthClient.getInstance();
    if (tracker == null) {
      return false;
    }
    return tracker.isActive();
  }

  /**
   * 退出登录
   */
  public static void logout() {
    // The body runs on TaskExecutor, not on the caller's thread. The LoginEvent is posted before
    // any data is cleared. Caches and preferences are wiped next, then the login type is reset to
    // 0, then AuthClient logs out. Only after that are AccountState and UserTracker cleared.
    TaskExecutor.execute(new NamedTask("logout") {
      @Override
      public void onExecute() {
        AccountManager.notifyLoginChanged();

        AccountManager.clearData();
        AccountManager.clearLocalAccount();
        AccountManager.setLoginType(0);

        AuthClient.getInstance().logout();

        AccountState.getInstance().setLoggedIn(false);
        AccountState.getInstance().setAccountData((AccountData) null);
        UserTracker.clear();
      }
    });
  }
}
