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

import b.j.e.GsonBuilder;

import com.google.gson.Gson;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import o.Cache;
import o.Dispatcher;
import o.HttpUrl;
import o.OkHttpClient;

import r.BuiltInConverters;
import r.CallAdapter;
import r.CompletableFutureCallAdapterFactory;
import r.OptionalConverterFactory;
import r.Platform;
import r.Retrofit;
import r.e0.a.RxJava2CallAdapterFactory;
import r.f0.a.GsonConverterFactory;
import r.i_2;

/**
 * Each subclass builds its own client and Retrofit once, in the constructor.
 */
public abstract class BaseService {

  public final OkHttpClient httpClient;
  public Retrofit retrofit;

  public BaseService() {
    // createClientBuilder and getBaseUrl are called from this constructor before subclass fields
    // are initialized, so overrides must not depend on those fields.
    httpClient = new OkHttpClient(createClientBuilder());

    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.h = "yyyy-MM-dd HH:mm:ss";
    Gson gson = gsonBuilder.a();

    String currentURL = this.getBaseUrl();
    Logger.logValueD(
        "ParcelTrack",
        new Logger.KeyValue("Retrofit-当前的URL主机：", currentURL)
    );

    Platform platform = Platform.a;
    List converterFactories = new ArrayList<>();
    List<CallAdapter.Factory> baseCallAdapterFactories = new ArrayList<>();
    // A null base URL fails here with "baseUrl == null".
    Objects.requireNonNull(currentURL, "baseUrl == null");
    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
    urlBuilder.d(null, currentURL);
    HttpUrl httpUrl = urlBuilder.a();
    List<String> pathSegments = httpUrl.i_4;
    // A URL ending in "/" parses to a trailing empty segment, e.g. ".../tracking/v1/" gives
    // [tracking, v1, ""]. Without it, relative endpoint paths would replace the last segment
    // instead of appending to it.
    String lastSegment = pathSegments.get(pathSegments.size() - 1);
    if (!"".equals(lastSegment)) {
      throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    } else {
      // Order matters: the RxJava2 adapter is tried first, then RepoCallAdapterFactory, then the
      // platform defaults appended below.
      baseCallAdapterFactories.add(new RxJava2CallAdapterFactory(null, false));
      baseCallAdapterFactories.add(new RepoCallAdapterFactory());
      converterFactories.add(new GsonConverterFactory(gson));
      Executor callbackExecutor = platform.a();
      List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>(baseCallAdapterFactories);
      i_2 executorCallAdapterFactory = new i_2(callbackExecutor);
      callAdapterFactories.addAll(platform.b ?
          Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a,
              executorCallAdapterFactory}) : Collections.singletonList(executorCallAdapterFactory
          ));
      // The capacity counts the built-ins, the Gson converter and the conditional extra, at most 1
      // + 1 + 1 = 3.
      List converterFactoriesCopy = new ArrayList<>(1 + converterFactories.size()
          + (platform.b ? 1 : 0));
      // BuiltInConverters goes first, ahead of Gson.
      converterFactoriesCopy.add(new BuiltInConverters());
      converterFactoriesCopy.addAll(converterFactories);
      converterFactoriesCopy.addAll(platform.b ?
          Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
      // Both factory lists are wrapped unmodifiable, so later changes to them cannot reach
      // Retrofit.
      this.retrofit= new Retrofit(httpClient, httpUrl, Collections.unmodifiableList(converterFactoriesCopy),
          Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);

    }
  }

  public abstract String getBaseUrl();

  public OkHttpClient.Builder createClientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.c(30 * 1000, TimeUnit.MILLISECONDS);
    builder.b(30 * 1000, TimeUnit.MILLISECONDS);


    // http 拦截log
    builder.a(HttpClientProvider.createLoggingInterceptor());
    builder.a(new b.p.a.a_2());


    // AuthInterceptor is one shared Holder.INSTANCE across all services, while the other
    // interceptors are new for each client.
    builder.a(AuthInterceptor.Holder.INSTANCE);
    // 其他通用拦截器
    builder.a(new CommonHeadersInterceptor());
    builder.a(new ErrorReportInterceptor());

    // === 自定义埋点拦截器 ===
    builder.d_4.add(new TrackingInterceptor());

    //设置缓存路径
    File httpCacheDirectory = new File(App.instance.getCacheDir(), "cache");
    // This is the same 50 MiB "cache" folder that HttpClientProvider and AssetService use.
    builder.k = new Cache(httpCacheDirectory, 50 * 1024 * 1024);

    // 设置自定义线程池
    ThreadPoolExecutor customExecutor = TaskExecutors.getIoProvider().getDefaultExecutor();
    // Each client gets its own Dispatcher, all backed by the shared IO executor.
    Dispatcher dispatcher = new Dispatcher();
    dispatcher.a = customExecutor;
    builder.a = dispatcher;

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
    if (CrashReporter.debugMode && TestConfigState.proxyOpen) {
      Logger.logValueD("ParcelTrack", "proxy open");
      // Only debug builds with proxyOpen set reach this line, and Proxy.NO_PROXY means a direct
      // connection.
      Proxy newProxy = Proxy.NO_PROXY;
      builder.m = newProxy;
    }
  }

}
