/*
 * Lazily created singleton for the main tracking backend: getBaseUrl picks the host, BaseService
 * builds one Retrofit on it, and the getters hand out API interfaces bound to that Retrofit.
 */
package app.net.observer;

import app.api.account.AccountApi;
import app.api.account.AccountApi2;
import app.api.device.DeviceApi;
import app.api.email.EmailApi;
import app.api.feed.FeedApi;
import app.api.setting.SettingApi;
import app.api.shipping.ShippingApi;
import app.api.tracking.TrackingApi;
import app.error.CrashReporter;
import app.testconfig.TestConfigState;

public class TrackingService extends BaseService {

  public static volatile TrackingService instance;

  /**
   * Same double-checked locking as ConsumerService. getBaseUrl runs during the first construction,
   * so the environment is read once, and later changes to it do not affect this instance.
   */
  public static TrackingService getInstance() {
    if (instance == null) {
      synchronized (TrackingService.class) {
        if (instance == null) {
          instance = new TrackingService();
        }
      }
    }
    return instance; // 获取单例实例
  }

  @Override
  public String getBaseUrl() {
    if (CrashReporter.debugMode) {
      String env = TestConfigState.getServerEnvOrDefault();
      // Only debug builds reach this switch. For example, "develop", "testing" and any unlisted
      // name all resolve to the testing-main host, while non-debug builds get the production URL
      // below.
      switch (env) {
        case "staging":
          return "https://staging-mobile.parceltrack.example/tracking/v1/";
        case "testing":
          return "https://testing-main-mobile.parceltrack-dev.example/tracking/v1/";
        case "nike_testing":
          return "https://testing-brand-mobile.parceltrack-dev.example/tracking/v1/";
        case "develop":
          return "https://testing-main-mobile.parceltrack-dev.example/tracking/v1/";
        case "production":
          return "https://mobile.parceltrack.example/tracking/v1/";
        default:
          return "https://testing-main-mobile.parceltrack-dev.example/tracking/v1/";
      }
    }

    return "https://mobile.parceltrack.example/tracking/v1/";
  }

  /**
   * Each getter calls retrofit.create again, so every call returns a new proxy, and all of them
   * share this service's client and base URL.
   */
  public DeviceApi getTrackingApi() {
    return retrofit.create(DeviceApi.class);
  }

  public EmailApi getEmailApi() {
    return retrofit.create(EmailApi.class);
  }

  public FeedApi getNotificationApi() {
    return retrofit.create(FeedApi.class);
  }

  public AccountApi getAccountApi() {
    return retrofit.create(AccountApi.class);
  }

  public AccountApi2 getShipmentApi() {
    return retrofit.create(AccountApi2.class);
  }

  public SettingApi getCourierApi() {
    return retrofit.create(SettingApi.class);
  }

  public ShippingApi getInsightApi() {
    return retrofit.create(ShippingApi.class);
  }

  public TrackingApi getCheckoutApi() {
    return retrofit.create(TrackingApi.class);
  }

}
