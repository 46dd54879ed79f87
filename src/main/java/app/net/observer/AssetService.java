/*
 * Service for static assets on a fixed S3 base URL; the BaseService constructor builds its client
 * from createClientBuilder and its Retrofit from getBaseUrl.
 */
package app.net.observer;

import app.util2.App;
import app.network.http.HttpClientProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AssetService extends BaseService {
  // Created on first use of the class: CourierContactLocalDataSource reads the field directly.
  public static volatile AssetService instance = new AssetService();


  /**
   * Replaces the base builder. It keeps the timeouts, logging, shared cache and proxy, but adds no
   * auth, header, error-report or tracking interceptors and no custom dispatcher.
   */
  @Override
  public OkHttpClient.Builder createClientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
    builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);


    // http 拦截log
    builder.addInterceptor(HttpClientProvider.createLoggingInterceptor());

    //设置缓存路径
    File httpCacheDirectory = new File(App.instance.getCacheDir(), "cache");
    builder.cache(HttpClientProvider.sharedCache(httpCacheDirectory));

    // 根据需求添加代理
    applyProxy(builder);
    OkHttpClient httpClient= builder.build();



    return builder;
  }

  @Override
  public String getBaseUrl() {
    // Ends in /, which the BaseService constructor requires.
    return "https://s3.amazonaws.com/mobile.parceltrack.example/";
  }
}
