package app.net.observer;

import app.util2.App;
import app.network.http.HttpClientProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import o.Cache;
import o.OkHttpClient;

public class AssetService extends BaseService {
  public static volatile AssetService instance;


  /**
   * Leaves out the auth, common-header, error-report and tracking interceptors and the custom
   * dispatcher that BaseService adds.
   */
  @Override
  public OkHttpClient.Builder createClientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.c(30 * 1000, TimeUnit.MILLISECONDS);
    builder.b(30 * 1000, TimeUnit.MILLISECONDS);


    // http 拦截log
    builder.a(HttpClientProvider.createLoggingInterceptor());
    builder.a(new b.p.a.a_2());

    //设置缓存路径
    File httpCacheDirectory = new File(App.instance.getCacheDir(), "cache");
    builder.k = new Cache(httpCacheDirectory, 50 * 1024 * 1024);

    // 根据需求添加代理
    applyProxy(builder);
    OkHttpClient httpClient= new OkHttpClient(builder);



    return builder;
  }

  @Override
  public String getBaseUrl() {
    // Fixed host regardless of build or environment, ending in "/" as BaseService requires.
    return "https://s3.amazonaws.com/mobile.parceltrack.example/";
  }
}
