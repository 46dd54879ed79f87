/*
 * Lazily created singleton service for the consumer account API, which exposes IdentityApi through
 * its Retrofit.
 */
package app.net.observer;

import app.api.account.IdentityApi;
import app.shipment.AppUtilsKt;

public class ConsumerService extends BaseService {

  public static volatile ConsumerService instance;

  /**
   * Double-checked locking: the volatile field makes the constructed instance visible to other
   * threads, and the lock stops two threads from building two clients.
   */
  public static ConsumerService getInstance() {
    if (instance == null) {
      synchronized (ConsumerService.class) {
        if (instance == null) {
          instance = new ConsumerService();
        }
      }
    }
    return instance; // 获取单例实例
  }

  @Override
  public  String getBaseUrl() {
    return AppUtilsKt.pickByEnvironment(
        "https://mobile.parceltrack-dev.example/consumers/v1/",
        "https://testing-main-mobile.parceltrack-dev.example/consumers/v1/",
        "https://mobile.parceltrack.example/consumers/v1/",
        "https://mobile.parceltrack.example/consumers/v1/"
    );
  }

  public IdentityApi getIdentityApi() {
    return retrofit.create(IdentityApi.class);
  }

}
