package app.net.observer;

import app.action.TaskExecutors;
import app.util2.App;
import app.error.CrashReporter;
import app.http.retrofit.result.RepoCallAdapterFactory;
import app.log.Logger;
import app.net.auth.AuthInterceptor;
import app.net.auth.TrackingInterceptor;
import app.net.interceptor.CommonHeadersInterceptor;
import app.net.interceptor2.ErrorReportInterceptor;
import app.network.http.HttpClientProvider;
import app.testconfig.TestConfigState;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.Proxy;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each subclass builds its own client and Retrofit once, in the constructor.
 */
public abstract class BaseService {

  public final OkHttpClient httpClient;
  public Retrofit retrofit;

  public BaseService() {
    // createClientBuilder and getBaseUrl are called from this constructor before subclass fields
    // are initialized, so overrides must not depend on those fields.
    httpClient = createClientBuilder().build();

    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
    Gson gson = gsonBuilder.create();

    String currentURL = this.getBaseUrl();
    // Debug builds may send to a server on this machine instead: the test config's serverHost
    // (e.g. "http://127.0.0.1:8080/") replaces scheme, host and port; the path stays.
    if (CrashReporter.debugMode && TestConfigState.serverHost != null) {
      currentURL = HttpUrl.get(TestConfigState.serverHost).newBuilder()
          .encodedPath(HttpUrl.get(currentURL).encodedPath()).build().toString();
    }
    Logger.logValueD(
        "ParcelTrack",
        new Logger.KeyValue("Retrofit-当前的URL主机：", currentURL)
    );

    // A null base URL fails here with "baseUrl == null".
    Objects.requireNonNull(currentURL, "baseUrl == null");
    HttpUrl httpUrl = HttpUrl.get(currentURL);
    List<String> pathSegments = httpUrl.pathSegments();
    // A URL ending in "/" parses to a trailing empty segment, e.g. ".../tracking/v1/" gives
    // [tracking, v1, ""]. Without it, relative endpoint paths would replace the last segment
    // instead of appending to it.
    String lastSegment = pathSegments.get(pathSegments.size() - 1);
    if (!"".equals(lastSegment)) {
      throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    } else {
      // Order matters: the RxJava2 adapter is tried first, then RepoCallAdapterFactory, then the
      // platform defaults, which Retrofit appends; its built-in converters go ahead of Gson.
      this.retrofit = new Retrofit.Builder()
          .client(httpClient)
          .baseUrl(httpUrl)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addCallAdapterFactory(new RepoCallAdapterFactory())
          .addConverterFactory(GsonConverterFactory.create(gson))
          .build();

    }
  }

  public abstract String getBaseUrl();

  public OkHttpClient.Builder createClientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
    builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);


    // http 拦截log
    builder.addInterceptor(HttpClientProvider.createLoggingInterceptor());


    // AuthInterceptor is one shared Holder.INSTANCE across all services, while the other
    // interceptors are new for each client.
    builder.addInterceptor(AuthInterceptor.Holder.INSTANCE);
    // 其他通用拦截器
    builder.addInterceptor(new CommonHeadersInterceptor());
    builder.addInterceptor(new ErrorReportInterceptor());

    // === 自定义埋点拦截器 ===
    builder.addNetworkInterceptor(new TrackingInterceptor());

    //设置缓存路径
    File httpCacheDirectory = new File(App.instance.getCacheDir(), "cache");
    // This is the same 50 MiB "cache" folder that HttpClientProvider and AssetService use, and
    // the same cache.
    builder.cache(HttpClientProvider.sharedCache(httpCacheDirectory));

    // 设置自定义线程池
    ThreadPoolExecutor customExecutor = TaskExecutors.getIoProvider().getExecutor();
    // Each client gets its own Dispatcher, all backed by the shared IO executor.
    Dispatcher dispatcher = new Dispatcher(customExecutor);
    builder.dispatcher(dispatcher);

    // 根据需求添加代理
    applyProxy(builder);

    return builder;
  }

  /**
   * Subclasses may override this, but it is called during construction, so an override cannot use
   * its own fields.
   */
  public void applyProxy(OkHttpClient.Builder builder) {
    // 可Override
    if (CrashReporter.debugMode && TestConfigState.debugEnabled) {
      Logger.logValueD("ParcelTrack", "proxy open");
      // Only debug builds with the proxy switch (debugEnabled) on reach this line, and Proxy.NO_PROXY means a direct
      // connection.
      Proxy newProxy = Proxy.NO_PROXY;
      builder.proxy(newProxy);
    }
  }

}
