/*
 * Static helpers manage the account session kept in the AccountsService singleton: they answer
 * token and state queries, merge a guest account, refresh the access token and clean up on logout.
 * The token queries read the value from getServiceName after casting the singleton to
 * AuthAccountImpl. onAppStart runs refreshAccountState and then mergeAnonymousAccount. The merge
 * and refresh calls subscribe on the IO scheduler and deliver on the default scheduler. State is
 * shared through the account_config and NORMEBEX_INFO preferences, the AnalyticsManager and
 * AuthStateManager singletons, and the database stores that logout empties.
 */
package app.feature;

import android.text.TextUtils;

import account.auth.AccountsService;
import account.auth.AuthAccountImpl;
import account.auth.AuthStateManager;
import account.auth.LoginCallback;
import account.auth.LoginFailureCallback;

import app.account.state.EmailSyncManager;
import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.analytics.AnalyticsManager;
import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.db.EncryptHelper;
import app.device.TokenResultListener;
import b.a.a.a.s.listsync.RemoveAllFailedListener;
import b.a.a.a.s.listsync.RemoveAllSuccessListener;
import app.log.LogHub;
import app.log.Logger;
import app.log.LoggerConfig;
import app.logging.crash.LogManager;
import app.logging.crash.LogFlusher;
import app.logging.crash.LogPrinter;
import app.model.FlagState;
import app.model.event.AccountMergedEvent;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.placeholder.PlaceholderHolder;
import app.ship.repository.ShipCheckoutRepository;
import app.task.BackgroundTask;
import app.task.TaskBuilder;
import app.testconfig.TestConfigState;
import app.tracking.store.FeedStore;
import app.tracking.store.TrackingStore;
import app.util.helper.AppHelper;
import app.util2.App;
import app.util2.DateUtils;
import app.util2.ThreadUtils;
import app.util2.ViewUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.normebex.framework.greendao.beans.dao.FeedBeanDao;
import com.normebex.framework.http.params.accounts.AccountTokenParam;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;

import org.greenrobot.eventbus.EventBus;

public class AccountManager extends PlaceholderHolder {

  /**
   * Runs only while the anonymous_merge_result flag in account_config is false and both the
   * anonymous tracking token and the getServiceName token are non-empty. Only onSuccessData sets
   * the flag, so after a failed call a later call, such as the one from onAppStart, tries again.
   * Logout calls clearPreferences on account_config, which holds the flag.
   */
  public static void mergeAnonymousAccount() {
    String anonymousTrackingToken = ShipmentHelper.getAnonymousAccountToken();
    String accountToken = AccountsService.getInstance().getServiceName();
    final boolean anonymousMergeResult = AppUtils.getPreferences("account_config")
        .getBoolean("anonymous_merge_result", false);

    if (!anonymousMergeResult && ViewUtils.allNotEmpty(accountToken, anonymousTrackingToken)) {
      TrackingService.getInstance().getAccountApi().migrateGuestAccount()
          .subscribeOn(TaskExecutors.getIoScheduler())
          .observeOn(TaskExecutors.getDefaultScheduler())
          .subscribe(new BaseRepoObserver<Repo<Object>>() {

            @Override
            public void onSuccessData(Repo<Object> data) {
              AppUtils.setBooleanPreference(
                  "account_config",
                  "anonymous_merge_result",
                  true
              );
              DbHelper.clearNotifications();
              EventBus.getDefault().post(new AccountMergedEvent());
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public boolean handleApiError(int code, Meta meta, Throwable throwable) {
              return true;
            }
          });
    }
  }

  /**
   * The exp claim is in seconds and is scaled to milliseconds before the comparison. For example,
   * an exp of 2000 gives 2,000,000 ms, and any later now stores 0. refreshAccountState and the
   * logout task both end with this call, so the stored start time follows the current token.
   */
  public static void updateTokenExpiry() {
    if (hasAccessToken()) {
      String token = AccountsService.getInstance().getServiceName();
      if (!TextUtils.isEmpty(token)) {
        long expiryTime = AppHelper.getLongClaim(token, "exp") * 1000L;
        long now = System.currentTimeMillis();
        // A live token stores now as its start time. An expired token, an empty token, a token
        // that is no JWT or no token stores 0.
        if (now < expiryTime) {
          app.util.AppUtils.setAliveTokenStartTime(now);
        } else {
          app.util.AppUtils.setAliveTokenStartTime(0L);
        }
      }
    } else {
      app.util.AppUtils.setAliveTokenStartTime(0L);
    }
  }

  /**
   * Returns true only when the deactivate lock flag is set and getTimeSpan, counted in whole
   * minutes (a 60000 ms unit), between now and the stored expected deletion time is above zero.
   * With the lock off, the stored time is never read. Logout resets both the flag and the time.
   */
  public static boolean isDeactivating() {
    if (app.util.AppUtils.isDeactivateAccountLocked()) {
      long expectedDeletedTime =
          DateUtils.parseToMillis(
              AppUtils.getStringPreference("NORMEBEX_INFO", "deactivate_expected_deleted_time", ""));
      return TimeUtils.getTimeSpan(System.currentTimeMillis(), expectedDeletedTime, 60000) > 0L;
    }
    return false;
  }

  /**
   * A missing AccountsService instance counts as logged out; otherwise the result is what
   * isSupported reports.
   */
  public static boolean isLoggedIn() {
    AccountsService accountsService = AccountsService.getInstance();
    return accountsService != null && accountsService.isSupported();
  }

  public static boolean isSessionValid() {
    return AccountsService.getInstance().isEnabled();
  }

  /**
   * The account is anonymous only when the account token and the anonymous tracking token are both
   * empty. The read holds both the class lock and the account instance's lock. The cast throws
   * ClassCastException if the singleton is not an AuthAccountImpl, and a missing instance gives
   * false.
   */
  public static synchronized boolean isAnonymous() {
    AccountsService accountsService = AccountsService.getInstance();
    if (accountsService != null) {
      AuthAccountImpl authAccountImpl = (AuthAccountImpl) accountsService;
      synchronized (authAccountImpl) {
        String token = authAccountImpl.getServiceName();
        return TextUtils.isEmpty(token) && TextUtils.isEmpty(ShipmentHelper.getAnonymousAccountToken());
      }
    }

    return false;
  }

  /**
   * Reads the same token as isAnonymous, but under the class lock only. A missing instance or an
   * empty token gives false.
   */
  public static synchronized boolean hasAccessToken() {
    AccountsService accountsService = AccountsService.getInstance();
    if (accountsService != null) {
      AuthAccountImpl authAccountImpl = (AuthAccountImpl) accountsService;
      String token = authAccountImpl.getServiceName();
      return !TextUtils.isEmpty(token);
    }
    return false;
  }

  /**
   * Resets the analytics fields at once on the caller's thread, then queues the background task
   * named logout. With clearData false, the task keeps the local tables and cookies but still
   * resets preferences, the checkout cache, the auth state and the push registration.
   */
  public static void logout(final boolean clearData) {
    app.util.AppUtils.cancelNotifications();
    AnalyticsManager instance = AnalyticsManager.SingletonHolder.INSTANCE;
    instance.accountId = null;
    instance.isLoggedIn = false;

    TaskBuilder builder = TaskBuilder.create(new BackgroundTask<Object>("logout") {

      @Override
      public void doWork() {
        EventBus.getDefault().post(new FlagState(false));
        if (clearData) {
          synchronized (FeedStore.LOCK) {
            // Deletes only feed rows whose Module is NORMAL. executeDeleteWithoutDetachingEntities
            // leaves the cached entities in the greenDAO identity scope, and detachAll then drops
            // them.
            FeedStore.getFeedDao().queryBuilder().where(FeedBeanDao.Properties.Module.eq("NORMAL")).buildDelete()
                .executeDeleteWithoutDetachingEntities();
          }
          FeedStore.getFeedDao().detachAll();
          synchronized (TrackingStore.EXTRA_DETAIL_LOCK) {
            TrackingStore.getTrackingExtraDetailDao().deleteAll();
          }
          synchronized (DbHelper.BRAND_LOCK) {
            DbHelper.getBrandDao().deleteAll();
          }
          synchronized (DbHelper.ORDER_LOCK) {
            DbHelper.getOrderDao().deleteAll();
          }
          DbHelper.clearOrderProducts();
          TrackingStore.deleteShares();
          DbHelper.clearAdditionalFields();
          TrackingStore.deleteTrackingV2s();
          DbHelper.clearCheckPoints();
          FeedStore.clearWebSiteTracking();
          DbHelper.clearClipboardHistory();
          DbHelper.clearNotifications();
          EncryptHelper.deleteAllEmails();
          //clear memory cache
          if (DbHelper.isDatabaseClosed()) {
            // Reopens a closed database before the session cache is cleared and the remaining
            // tables are emptied.
            DbHelper.init();
          }
          DbHelper.getDaoSession().clear();
          DbHelper.clearShipmentItemsOther();
          DbHelper.clearShippingItems();
          TrackingStore.deleteTransitTimes();
          TrackingStore.deleteTransitAddresses();
          DbHelper.clearShipPayments();
          DbHelper.deleteShippingShipmentItems();

          ThreadUtils.post(CookieClearTask.instance);
        }
        // Runs whether or not clearData is set. Clearing the deactivation lock and its two times
        // makes isDeactivating return false afterwards.
        AppUtils.setLongPreference("NORMEBEX_INFO", "key_refresh_brand_config_time", System.currentTimeMillis());
        app.util.AppUtils.setGoogleGrantExpireDialogLastShowTime(System.currentTimeMillis());
        app.util.AppUtils.setLastAddTrackingId(null);
        AppUtils.setLongPreference("account_config", "last_refresh_token_success_time", 0L);
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "deactivate_account_locked", false);
        AppUtils.setStringPreference("NORMEBEX_INFO", "deactivate_locked_time", null);
        AppUtils.setStringPreference("NORMEBEX_INFO", "deactivate_expected_deleted_time", null);

        ShipCheckoutRepository repository = ShipCheckoutRepository.Companion.getInstance();
        repository.setPaymentCardListData(null);
        repository.setCardList(null);
        repository.setLastSelectedCountry(null);
        repository.setLastSelectedState(null);
        repository.setInitialized(false);

        Logger.logValueV("TrackerApp", "重置一下发快递部分的数据");

        EmailSyncManager.SingletonHolder.INSTANCE.setCachedEmails(null);

        // Clearing account_config removes the merge flag and the refresh success time. The stored
        // auth state is then replaced with an empty AuthState before the token start time is
        // recomputed.
        AppUtils.clearPreferences("account_config");
        AuthStateManager authStateManager = AuthStateManager.SingletonHolder.INSTANCE;
        authStateManager.persistAuthState(new AuthState());
        updateTokenExpiry();

        // The index removal and the push token deletion report only through their attached
        // listeners.
        FirebaseAppIndex.getInstance(App.instance).removeAll()
            .addOnFailureListener(RemoveAllFailedListener.INSTANCE)
            .addOnSuccessListener(RemoveAllSuccessListener.INSTANCE);

        // delete the push token
        // DeleteTokenListener logs the outcome of the deletion task.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(DeleteTokenListener.instance);
      }
    });
    builder.priorityLevel = 0;
    BackgroundTask task = builder.task;
    // ensureDispatcher has to run first because the next line writes to task.dispatcher. The
    // result callback is attached before schedule() queues the task.
    task.ensureDispatcher();
    task.dispatcher.resultCallback = WidgetRefreshTask.instance;
    builder.schedule();
  }

  /**
   * Copies the current account id and token presence into AnalyticsManager and LoggerConfig, then
   * flushes every LogManager printer. It fetches the FCM token only for accounts that are neither
   * anonymous nor deactivating. It then cancels notifications and recomputes the token start time.
   */
  public static void refreshAccountState() {
    AnalyticsManager instance = AnalyticsManager.SingletonHolder.INSTANCE;
    instance.accountId = AppHelper.getAccountId();
    instance.isLoggedIn = AccountManager.hasAccessToken();

    String accountId = AppHelper.getAccountId();
    LoggerConfig.Holder.INSTANCE.accountId = accountId;

    // The cast assumes Logger.dispatcher is a LogHub. A null or empty printer list is skipped.
    List<LogPrinter> printers = ((LogHub) Logger.dispatcher).entries;
    if (printers != null && printers.size() != 0) {
      for (int i = 0; i < printers.size(); i++) {
        LogPrinter printer = printers.get(i);
        // Every LogManager is cast to LogFlusher, so it must implement that type.
        if (printer instanceof LogManager) {
          ((LogFlusher) printer).flush();
        }
      }
    }

    if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenResultListener(true));
    }
    app.util.AppUtils.cancelNotifications();
    updateTokenExpiry();
  }

  /**
   * The review time is stored only while it is still 0, so later starts keep the first value.
   * Account state is refreshed before the merge is tried.
   */
  public static void onAppStart() {
    //第一次使用，记录时间
    if (app.util.AppUtils.getReviewGmailSyncLastShowTime() == 0L) {
      app.util.AppUtils.setReviewGmailSyncLastShowTime(System.currentTimeMillis());
    }
    refreshAccountState();
    mergeAnonymousAccount();
  }

  /**
   * Starts a refresh only while isLoggedIn is false. It returns without calling the callback when
   * the user is logged in, when TestConfigState reports an access token, or when
   * AuthStateManager.initialized shows a refresh already in flight.
   */
  public static void refreshAccessToken(final LoginCallback callback) {
    if (!AccountManager.isLoggedIn()) {
      if (TestConfigState.hasAccessToken()) {
        return;
      }
      AuthStateManager instance = AuthStateManager.SingletonHolder.INSTANCE;
      if (instance.initialized) {
        return;
      }
      // The flag is set before any request, so a second call made meanwhile returns at the check
      // above.
      instance.initialized = true;
      AccountsService accountsService = AccountsService.getInstance();
      // Wraps the caller's callback. The guard flag is cleared only after the caller has been
      // notified, so a refresh started from inside that callback still returns early.
      LoginCallback refreshCallback = new LoginCallback() {

        @Override
        public void onStartError() {
          Logger.logError("onRefreshFail");
          if (callback != null) {
            callback.onStartError();
          }
          AuthStateManager.SingletonHolder.INSTANCE.initialized = false;
        }

        @Override
        public void onComplete() {
          Logger.logValueD("TrackerApp", "onRefreshSuccess");
          if (callback != null) {
            callback.onComplete();
          }
          AuthStateManager.SingletonHolder.INSTANCE.initialized = false;
          // Only a successful refresh records its time here; logout resets it.
          AppUtils.setLongPreference(
              "account_config",
              "last_refresh_token_success_time",
              System.currentTimeMillis()
          );
        }
      };
      AuthAccountImpl authAccountImpl = (AuthAccountImpl) accountsService;
      AuthState authState = instance.getAuthState();
      // Any empty or missing value below ends the refresh through notifyLoginFailed(false, ...)
      // without a network call.
      if (TextUtils.isEmpty(authState.getAccessToken())) {
        Logger.logValueD("TrackerApp", "the old access token is not exist");
        authAccountImpl.notifyLoginFailed(false, refreshCallback);
      } else {
        // AccountTokenParam needs the client id from the last authorization response's request and
        // the refresh token from the stored AuthState.
        AuthorizationResponse lastResponse = authState.getLastAuthorizationResponse();
        if (lastResponse == null) {
          authAccountImpl.notifyLoginFailed(false, refreshCallback);
        } else {
          String clientId = lastResponse.request.clientId;
          if (TextUtils.isEmpty(clientId)) {
            authAccountImpl.notifyLoginFailed(false, refreshCallback);
          } else {
            String refreshToken = authState.getRefreshToken();
            if (TextUtils.isEmpty(refreshToken)) {
              authAccountImpl.notifyLoginFailed(false, refreshCallback);
            } else {
              // Both values are non-empty at this point. LoginFailureCallback handles the response
              // with the wrapping callback.
              AccountTokenParam param = new AccountTokenParam(clientId, refreshToken);
              TrackingService.getInstance().getAccountApi().refreshToken(param)
                  .subscribeOn(TaskExecutors.getIoScheduler())
                  .observeOn(TaskExecutors.getDefaultScheduler())
                  .subscribe(new LoginFailureCallback(authAccountImpl, refreshCallback));
            }
          }
        }
      }
    }
  }
}
