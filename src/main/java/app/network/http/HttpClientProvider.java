/*
 * Hands out OkHttp clients cached per source name, and supplies the shared disk cache and logging
 * interceptor that the service classes also use. getClient builds a client the first time a source
 * asks for one and reuses it afterwards; sharedCache creates the cache once.
 */
package app.network.http;

import app.util2.App;
import app.error.CrashReporter;
import app.log.Logger;
import app.net.logging.LogInterceptor;

import common.enums.HttpSourceEnumUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientProvider {
  public static final Map<String, OkHttpClient> clients = new HashMap<>();
  private static Cache httpCache;

  public static OkHttpClient getClient(int source) {
    if (source == 0) {
      throw new RuntimeException("please verify HttpSourceEnum not null");
    }
    // Clients are keyed by HttpSourceEnumUtils.nameOf(source), so two source numbers that share a
    // name also share one client.
    OkHttpClient httpModel = clients.get(HttpSourceEnumUtils.nameOf(source));


    if (httpModel == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      builder.readTimeout(30*1000, TimeUnit.MILLISECONDS);
      builder.connectTimeout(30*1000, TimeUnit.MILLISECONDS);
      builder.addInterceptor(createLoggingInterceptor());


      //设置缓存路径
      File httpCacheDirectory = new File(App.instance.getCacheDir(), "cache");
      builder.cache(sharedCache(httpCacheDirectory));
      httpModel = builder.build();
      clients.put(HttpSourceEnumUtils.nameOf(source), httpModel);
    }

    return httpModel;
  }

  /**
   * The one cache of the process, 50 * 1024 * 1024 bytes, made on the first call: every client
   * shares it, since two caches writing the same folder corrupt its journal and entries.
   */
  public static synchronized Cache sharedCache(File httpCacheDirectory) {
    if (httpCache == null) {
      httpCache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);
    }
    return httpCache;
  }

  /**
   * Returns a new LogInterceptor on each call. Messages go to Logger at level 4 under the okHttp
   * tag, and the debug flag is read when the interceptor is created.
   */
  public static Interceptor createLoggingInterceptor() {
    return new LogInterceptor(new LogInterceptor.Printer() {
      @Override
      public void log(String message, Map<String, String> headers) {
        Logger.dispatch(4, "okHttp", null, message, headers);
      }

      @Override
      public void logJson(String message) {
        Logger.logJsonI("okHttp", message);
      }
    }, CrashReporter.isDebugMode());
  }
}
