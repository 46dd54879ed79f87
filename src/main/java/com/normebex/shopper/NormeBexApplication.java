/*
 * Process-wide startup: onCreate first configures Firebase Remote Config and starts an
 * asynchronous fetch. It then returns in any process whose name differs from the package name. In
 * the main process it registers activity lifecycle callbacks, applies the stored night-mode
 * choice, and runs data migrations chosen by comparing the stored previous version code with the
 * current one. It then wires one auth account into AccountsService and AuthInterceptor, sets up
 * logging and daily-start tracking, and schedules startup tasks, Firebase ID and token requests.
 * The stored version code is rewritten only after the migration blocks return, so a finished
 * upgrade is not migrated again.
 */
package com.normebex.shopper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import account.auth.AccountsService;
import account.auth.AuthAccountImpl;
import account.auth.AuthStateManager;
import account.auth.DefaultAuthAccount;
import account.auth.TrackerConfig;
import app.util.helper.AppHelper;
import app.db.EmailEncryptBean;
import app.db.EncryptHelper;
import app.shipment.AppUtilsKt;
import app.analytics.AnalyticsManager;
import app.courier.model.DbHelper;
import app.courier.model.OldTrackingRecord;
import app.courier.model.ShipmentItemBean;
import app.shipping.tracking.TrackingSummary;
import app.shipping.bean.TrackingV2;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingEntity;
import app.tracking.store.TrackingStore;
import app.net.auth.AuthInterceptor;
import app.screenshot.ScreenshotActivityCallbacks;
import app.screenshot.ScreenshotManager;
import app.testconfig.TestConfigState;
import app.testconfig.sensor.ShakeDetector;
import app.core.AdvertisingIdTask;
import app.core.RxErrorConsumer;
import app.activity.util.ActivityStackCallbacks;
import app.bootstrap.FetchFailureListener;
import app.bootstrap.FetchSuccessListener;
import app.bootstrap.InitListener;
import app.bootstrap.LocaleManager;
import app.bootstrap.StartupLifecycleCallbacks;
import app.database.migration.DropShipmentTask;
import app.database.migration.TrackingBeanV2Transfer;
import app.logupload.LogUploadManager;
import app.clipboard.ClipboardLifecycle;
import app.device.InstanceIdResultListener;
import app.device.TokenResultListener;
import app.feature.AccountHolder;
import app.feature.AccountManager;
import app.core2.AppUtils;
import app.util2.App;
import app.util2.DeviceUtils;
import app.error.CrashReporter;
import app.log.Logger;
import app.log.LoggerConfig;
import app.task.TaskBuilder;
import app.ui.click.guard.ClickGuardActivityCallbacks;

import com.normebex.NormeBex.R;
import com.normebex.framework.greendao.beans.dao.EmailBeanDao;
import com.normebex.shopper.config.foreground.AppLifecycleObserver;
import com.branebex.sig.KeyProvider;
import com.blankj.utilcode.util.TimeUtils;
import com.github.moduth.blockcanary.BlockCanary;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.simple.spiderman.SpiderMan;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class NormeBexApplication extends App {

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs after the base context is attached so the secondary dex files are loaded before
    // onCreate touches classes that may live in them.
    MultiDex.install(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-applies the app's own locale, because a system configuration change can replace it.
    LocaleManager.updateLocale();
  }


  @Override
  public void onCreate() {
    super.onCreate();

    // A zero minimum interval in debug builds makes each fetchAndActivate reach the server;
    // release builds fetch at most once per 3600 seconds.
    final int cacheExpiration = CrashReporter.isDebugMode() ? 0 : 60 * 60;
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig.setConfigSettingsAsync(
        new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build());
    // These XML defaults answer Remote Config reads until fetched values are activated.
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    // Success and failure go to the listeners; startup does not wait for the fetch, so later reads
    // in this method may still see defaults or previously activated values.
    FirebaseRemoteConfig
        .getInstance()
        .fetchAndActivate()
        .addOnSuccessListener(FetchSuccessListener.INSTANCE)
        .addOnFailureListener(FetchFailureListener.INSTANCE);

    boolean isMainProcess = false;

    String processName = "";
    String packageName = this.getPackageName();

    // Finds this process's name by matching its pid in the running-process list; if the list is
    // null or empty, or no entry matches, processName stays unset and the check below fails.
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager =
        (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    if (mActivityManager != null) {
      List<ActivityManager.RunningAppProcessInfo> processInfoList =
          mActivityManager.getRunningAppProcesses();
      if (!AppUtils.isCollectionEmpty(processInfoList)) {
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
          if (info == null || info.pid != pid) {
            continue;
          }
          processName = info.processName;
        }
      }
    }
    if (TextUtils.equals(packageName, processName)) {
      isMainProcess = true;
    }
    // Other processes of the app stop here, so everything below runs only in the main process.
    if (!isMainProcess) {
      return;
    }

    registerActivityLifecycleCallbacks(ClipboardLifecycle.Holder.INSTANCE);

    registerActivityLifecycleCallbacks(new StartupLifecycleCallbacks());

    // Activity 通用回调
    registerActivityLifecycleCallbacks(new ActivityStackCallbacks());

    registerActivityLifecycleCallbacks(LocaleManager.sLifecycleCallbacks);
    // Android 10 系统后出现了黑暗模式功能，在原、用、夜三种状态下在低版本下无法使用，需要自行进行逻辑处理
    DeviceUtils themeHelper = DeviceUtils.Holder.INSTANCE;
    themeHelper.context = getApplicationContext();
    themeHelper.preferences =
        themeHelper.context.getSharedPreferences("theme_config", Context.MODE_PRIVATE);
    int configThemeType = themeHelper.getThemeConfig();
    if (themeHelper.context == null || themeHelper.preferences == null) {
      throw new IllegalStateException("ThemeHelper is not init!!");
    }
    // Applies the stored choice: 0 follows the system on Q and later and uses auto-battery below
    // Q, 1 forces light, 2 forces dark; any other value leaves the night mode unchanged.
    if (themeHelper.getThemeConfig() == configThemeType) {
      switch (configThemeType) {
        case 0:
          themeHelper.preferences.edit().putInt("key_theme_config", 0).apply();
          // 使用原始情况系统默认，低于 Q 的版本
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
          } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
          }
          break;
        case 1:
          themeHelper.preferences.edit().putInt("key_theme_config", 1).apply();
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
          break;
        case 2:
          themeHelper.preferences.edit().putInt("key_theme_config", 2).apply();
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
          break;
      }
    }

    // 全局错误处理
    RxJavaPlugins.setErrorHandler(RxErrorConsumer.INSTANCE);

    if (CrashReporter.isDebugMode()) {
      // Installed only in debug builds.
      SpiderMan.init(this);
    }

    // 升级策略
    int lastVersionCode =
        AppUtils.getIntPreference(
            "NORMEBEX_INFO", "app_version_code", AppHelper.getVersionCode());
    // 升级时需要处理的逻辑
    if (lastVersionCode != AppHelper.getVersionCode()) {
      // lastVersionCode falls back to the current code when nothing is stored, so a fresh install
      // skips every migration. Each threshold below is absolute: upgrading from 50300 runs the
      // 50400, 50500, 50801 and 51000 blocks in that order and skips the 46000 one.
      if (lastVersionCode < AppHelper.getVersionCode()) {
        app.util.AppUtils.setGoogleGrantExpireDialogLastShowTime(System.currentTimeMillis());
      }
      // Resets the feedback-dialog timing and count, the review-click flag and the last added
      // tracking ID.
      if (lastVersionCode < 46000) {
        AppUtils.setLongPreference(
            "NORMEBEX_INFO", "feedback_dialog_last_show_time", System.currentTimeMillis());
        AppUtils.setIntPreference("NORMEBEX_INFO", "feed_back_dialog_show_count", 0);
        app.util.AppUtils.setHasReviewClick(false);
        app.util.AppUtils.setLastAddTrackingId(null);
      }
      if (lastVersionCode < 50400) {
        // 抽取所有 EmailBean 数据，创建 EmailEncryptBean，保存到新数据库，删除旧数据库 EmailBean

        List<TrackingSummary> emailBeans;
        // Reads under emailLock, reopening the database if it was closed. The rows are ordered by
        // Index, so the encrypted copies are built in the same order.
        synchronized (DbHelper.emailLock) {
          if (DbHelper.isDatabaseClosed()) {
            DbHelper.openDatabase();
          }
          emailBeans =
              DbHelper.getDaoSession()
                  .getEmailBeanDao()
                  .queryBuilder()
                  .orderAsc(EmailBeanDao.Properties.Index)
                  .list();
        }
        // With no rows there is nothing to copy, and the old table is left as it is.
        if (AppUtils.isCollectionEmpty(emailBeans)) {
          Logger.logValueI("旧版本升级上来，没有 EmailBean 数据");
        } else {
          List<EmailEncryptBean> encryptBeans = new ArrayList<>();

          // Null entries are skipped; every other row becomes one EmailEncryptBean built from its
          // ten fields.
          for (TrackingSummary emailBean : emailBeans) {
            if (emailBean == null) {
              continue;
            }
            EmailEncryptBean encryptBean =
                new EmailEncryptBean(
                    emailBean.title,
                    emailBean.subtitle,
                    emailBean.message,
                    emailBean.archived,
                    emailBean.delivered,
                    emailBean.count,
                    emailBean.totalCount,
                    emailBean.pinned,
                    emailBean.hidden,
                    emailBean.tags);
            encryptBeans.add(encryptBean);
          }
          // The old table is cleared only after the encrypted copies are written, so an exception
          // in these two calls leaves the source rows in place. Because the version code is stored
          // later, this block then runs again on the next launch.
          EncryptHelper.deleteAllEmails();
          EncryptHelper.insertEmails(encryptBeans);
          synchronized (DbHelper.emailLock) {
            if (DbHelper.isDatabaseClosed()) {
              DbHelper.openDatabase();
            }
            DbHelper.getDaoSession().getEmailBeanDao().deleteAll();
          }
          Logger.logValueI("EmailBeans 迁移加密数据库完成！！！");
        }
      }

      if (lastVersionCode < 50500) {
        // Transfer ShipmentItemBeans/OldTrackingRecords to TrackingV2s
        // Load all ShipmentItemBeans and OldTrackingRecords, transfer them to 3 tables below:
        // TrackingDetailV2/TrackingDetailExtra/TrackingSummaryV2
        // And then drop and re-create ShipmentItemBean table
        Throwable transferError = null;
        // Every error in the transfer is caught into transferError. This keeps startup going, and
        // the version code is still updated afterwards, so a failed transfer is not retried.
        try {
          List<ShipmentItemBean> shipmentItems = DbHelper.queryNormalShipmentItems();
          List<OldTrackingRecord> oldTrackingRecords;
          synchronized (DbHelper.shipmentDetailLock) {
            if (DbHelper.isDatabaseClosed()) {
              DbHelper.openDatabase();
            }
            oldTrackingRecords =
                DbHelper.getDaoSession().getShipmentDetailBeanDao().loadAll();
          }
          List<TrackingEntity> entities = new ArrayList<>();
          List<TrackingV2> trackingV2s = new ArrayList<>();
          List<TrackingDetailExtra> trackingDetailExtras = new ArrayList<>();
          // Each ShipmentItemBean yields one TrackingEntity, one TrackingV2 and one
          // TrackingDetailExtra, all keyed on its trackingId. The matching old record is found by
          // a linear scan on trackingNumber, where the first match wins.
          if (null != shipmentItems) {
            for (ShipmentItemBean shipmentItem : shipmentItems) {
              TrackingEntity trackingDetailV2 = new TrackingEntity();
              trackingDetailV2.entityId = shipmentItem.trackingId;
              trackingDetailV2.feedId = "TRACKING_NORMAL";
              entities.add(trackingDetailV2);

              TrackingV2 trackingSummaryV2 = new TrackingV2();
              OldTrackingRecord oldTrackingRecord = null;
              if (null != oldTrackingRecords) {
                for (OldTrackingRecord tracking : oldTrackingRecords) {
                  if (Objects.equals(shipmentItem.trackingId, tracking.trackingNumber)) {
                    oldTrackingRecord = tracking;
                    break;
                  }
                }
              }

              trackingSummaryV2.trackingId = shipmentItem.trackingId;
              trackingSummaryV2.originalTrackingNumber = shipmentItem.originalTrackingNumber;
              trackingSummaryV2.title = shipmentItem.title;
              trackingSummaryV2.createdAt = shipmentItem.createdAt;
              trackingSummaryV2.destinationCountry = shipmentItem.destinationCountry;
              trackingSummaryV2.deliveryDay = shipmentItem.deliveryDay;
              // pieceCount, estimatedDelivery and originCountry come only from the matched old
              // record and stay null when there is none.
              trackingSummaryV2.pieceCount =
                  (oldTrackingRecord == null) ? null : Integer.valueOf(oldTrackingRecord.statusCode);
              trackingSummaryV2.country = shipmentItem.country;
              trackingSummaryV2.lastCheckpointStatus = shipmentItem.lastCheckpointStatus;
              trackingSummaryV2.lastCheckpointDate = shipmentItem.lastCheckpointDate;
              trackingSummaryV2.estimatedDelivery =
                  (oldTrackingRecord == null) ? null : oldTrackingRecord.title;
              trackingSummaryV2.legacyTitle = shipmentItem.legacyTitle;
              trackingSummaryV2.trackingNumber = shipmentItem.trackingNumber;
              trackingSummaryV2.originCountry =
                  (oldTrackingRecord == null) ? null : oldTrackingRecord.message;
              trackingSummaryV2.shortLink = shipmentItem.shortLink;
              trackingSummaryV2.archived = shipmentItem.archived;
              trackingV2s.add(trackingSummaryV2);

              TrackingDetailExtra trackingDetailExtra = new TrackingDetailExtra();
              trackingDetailExtra.feedId = shipmentItem.trackingId;
              trackingDetailExtra.module = shipmentItem.module;
              trackingDetailExtra.index = shipmentItem.index;
              trackingDetailExtras.add(trackingDetailExtra);
            }
          }
          // Entities are written in one transaction under generalLock, and only when there are
          // any. Existing rows with the same key are replaced.
          if (!AppUtils.isCollectionEmpty(entities)) {
            synchronized (TrackingStore.generalLock) {
              TrackingStore.getTrackingDetailV2Dao().insertOrReplaceInTx(entities); // 数据保存
            }
          }
          TrackingStore.insertTrackingV2s(trackingV2s);
          TrackingStore.insertTrackingDetailExtras(trackingDetailExtras);
        } catch (Throwable throwable) {
          transferError = throwable;
        }
        // The old shipment table is dropped by the scheduled task only on success; on failure the
        // error is reported and the table is kept.
        if (transferError != null) {
          Logger.logKVpairsD("TrackingBeanV1TransferV2Helper - transfer fail");
          CrashReporter.report(transferError);
        } else {
          Logger.logKVpairsD("TrackingBeanV1TransferV2Helper - transfer success");
          TaskBuilder.create(new DropShipmentTask()).schedule();
        }
      }

      if (lastVersionCode < 50801) {
        // Migrate data from old account module.
        AuthStateManager.SingletonHolder.INSTANCE.migrateOldAuthData();
      }

      if (lastVersionCode < 51000) {
        // 数据库表格重建，从旧的 TrackingBeanV1 转移数据到新的 TrackingBeanV2
        new TrackingBeanV2Transfer().transfer();
      }

      // 将新版本第一次进入页面的时间写进本地
      AppUtils.setLongPreference(
          "NORMEBEX_INFO",
          "NEW_VERSION_FIRST_OPEN_TIME",
          System.currentTimeMillis());
    }
    // Written on every main-process launch, so the next launch compares against this version.
    AppUtils.setIntPreference(
        "NORMEBEX_INFO", "app_version_code", AppHelper.getVersionCode());
    // On a fresh install the upgrade block is skipped, so this -1 check sets the first-open time
    // when none was ever stored.
    if (AppUtils.getLongPreference(
            "NORMEBEX_INFO", "NEW_VERSION_FIRST_OPEN_TIME", -1L)
        == -1L) {
      AppUtils.setLongPreference(
          "NORMEBEX_INFO",
          "NEW_VERSION_FIRST_OPEN_TIME",
          System.currentTimeMillis());
    }

    // AuthAccount 登录服务
    AuthAccountImpl authAccount = new DefaultAuthAccount(new TrackerConfig("YOUR_APP_ID"));
    // The same account object is registered as the service instance and wrapped for
    // AuthInterceptor, so login state and request tokens come from one place.
    AccountsService.instance = authAccount;
    // AuthInterceptor 鉴权服务
    AccountHolder tokenProvider = new AccountHolder(authAccount);
    AuthInterceptor.Holder.INSTANCE.tokenProvider = tokenProvider;
    // 刷新 token 的有效天数
    long stateTokenIdleDays = AppUtilsKt.getRemoteConfigLong("mobile_refresh_token_idle_days");
    // The registered instance is the DefaultAuthAccount made above, as AccountsService makes it.
    AccountsService accountsService = AccountsService.getInstance();
    if (accountsService != null) {
      ((DefaultAuthAccount) accountsService).refreshTokenDays = stateTokenIdleDays;
    }

    // The log-upload FirebaseApp that LogUploadManager looks up by name (its storage bucket takes
    // the log files).
    FirebaseApp.initializeApp(this, Objects.requireNonNull(FirebaseOptions.fromResource(this)), "upload-app");

    // 传感器不可用时跳过本段剩余的初始化
    initLogging:
    {
      // Debug-only setup. It turns on coroutine debug mode and stack-trace recovery, registers the
      // shake detector and enables WebView debugging.
      if (CrashReporter.isDebugMode()) {
        System.setProperty("kotlinx.coroutines.debug", "on");
        System.setProperty("kotlinx.coroutines.stacktrace.recovery", "true");

        // 摇一摇
        ShakeDetector shakeDetector = new ShakeDetector();
        SensorManager sensorManager =
            (SensorManager) App.instance.getSystemService(Context.SENSOR_SERVICE);
        // Breaking here also skips Logger setup, the daily start check and updateLocale below.
        // This can only happen in debug builds, since the whole branch runs only then.
        if (sensorManager == null) {
          break initLogging;
        }
        sensorManager.registerListener(
            shakeDetector,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI);
        // The shake listener is assigned after registration, so a shake reported before this line
        // has no listener.
        shakeDetector.shakeListener = InitListener.INSTANCE;

        // webview 调试
        WebView.setWebContentsDebuggingEnabled(true);
      }

      // Logan init
      final boolean logEnabled =
          CrashReporter.debugMode && TestConfigState.alogEnabled;
      final Application app = App.instance;
      AppUtilsKt.pickByEnvironment(
          "https://mobile.service-test.example/tracking/v1/logan/logan/logan/upload.json",
          "https://mobile.service-test.example/tracking/v1/logan/logan/logan/upload.json",
          "https://mobile.service.example/tracking/v1/logan/logan/logan/upload.json",
          "https://mobile.service.example/tracking/v1/logan/logan/logan/upload.json"
      );
      TimeUtils.getNowString();
      TimeZone timeZone = TimeZone.getDefault();
      timeZone.getOffset(GregorianCalendar.getInstance(timeZone).getTimeInMillis());
      final String accountId = AppHelper.getAccountId();
      final String deviceId = AppUtilsKt.getDeviceUniqueId();
      AppHelper.getVersionName();
      // Logs are kept under the cache directory's "log" folder and staged for upload in its
      // "upload_log" folder.
      final String filesPath = App.instance.getFilesDir().getAbsolutePath();
      final String uploadPath =
          App.instance.getCacheDir().getAbsolutePath() + File.separator + "upload_log";
      final String logPath =
          App.instance.getCacheDir().getAbsolutePath() + File.separator + "log";
      // Key and IV bytes are taken with the platform default charset.
      final byte[] encryptKey =
          KeyProvider.getLoganKey(App.instance, false).getBytes();
      final byte[] encryptIv =
          KeyProvider.getLoganIVKey(App.instance, false).getBytes();

      LoggerConfig config = LoggerConfig.Holder.INSTANCE;
      config.application = app;
      config.accountId = accountId;
      config.deviceId = deviceId;
      config.uploadHost = null;
      config.filesDir = filesPath;
      config.uploadDir = uploadPath;
      config.logDir = logPath;
      // Keeps at most 7 days of logs.
      config.maxLogDays = 7L;
      config.encryptKey = encryptKey;
      config.encryptIv = encryptIv;
      // An init failure is logged; debug builds rethrow it, while release builds continue starting
      // without it.
      try {
        Logger
            .initLogging(logEnabled, config, LogUploadManager.InstanceHolder.INSTANCE.uploadHelper);
      } catch (Exception exception) {
        Logger.logFatal(exception);
        if (CrashReporter.isDebugMode()) {
          throw exception;
        }
      }

      // 判断上次启动 app 的日期是否是今天
      long lastAppStartTime =
          AppUtils.getLongPreference(
              "NORMEBEX_INFO", "KEY_APP_LAST_START_TIME", 0L);
      // Midnight today in the default time zone. The last start counts as today when it lies in
      // [midnight, midnight + 86400000 ms). For example, a start stored one millisecond before
      // midnight is not today, so the count resets to 1.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      long timeInMillis = calendar.getTimeInMillis();
      boolean isLastAppStartedToday =
          lastAppStartTime >= timeInMillis && lastAppStartTime < timeInMillis + 86400000L;
      if (!isLastAppStartedToday) {
        // 重置 apk 启动次数
        LocaleManager.sActivityCount = 1;
      }

      // Stored after the check, so the next launch compares against this start.
      AppUtils.setLongPreference(
          "NORMEBEX_INFO", "KEY_APP_LAST_START_TIME", System.currentTimeMillis());

      // Refreshes token expiry before the analytics login flag is read from AccountManager.
      AccountManager.updateTokenExpiry();
      AnalyticsManager analyticsManager = AnalyticsManager.SingletonHolder.INSTANCE;
      analyticsManager.accountId = AppHelper.getAccountId();
      analyticsManager.isLoggedIn = AccountManager.hasAccessToken();

      // Runs at the end of this block, after the account and analytics state is set.
      LocaleManager.updateLocale();
    }

    BlockCanary.get().start();

    // App 启动时，初始化任务
    TaskBuilder taskBuilder =
        TaskBuilder.create(new AdvertisingIdTask(this, "NormeBexApplication-startup-init"));
    taskBuilder.priorityLevel = 0;
    taskBuilder.schedule();

    // Requests the installation ID from the default FirebaseApp, not the "upload-app" instance
    // created above.
    FirebaseInstallations.getInstance(FirebaseApp.getInstance())
        .getId()
        .addOnCompleteListener(InstanceIdResultListener.INSTANCE);

    // 登录状态检测 token
    if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
      // The messaging token is requested only for signed-in accounts that are not being
      // deactivated.
      FirebaseMessaging.getInstance()
          .getToken()
          .addOnCompleteListener(new TokenResultListener(false));
    }

    // Registered after the earlier callbacks; activity lifecycle callbacks are dispatched in
    // registration order.
    registerActivityLifecycleCallbacks(
        new ClickGuardActivityCallbacks(1000L));

    // Add a ProcessLifecycleOwner LifecycleObserver
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());

    // ScreenNotify
    ScreenshotManager.INSTANCE.setMContext(this);
    // The manager gets its context before the callbacks that use it are registered.
    registerActivityLifecycleCallbacks(new ScreenshotActivityCallbacks(this));
  }
}
