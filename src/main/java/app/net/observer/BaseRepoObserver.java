/*
 * Base RxJava observer for Repo replies: onNext treats meta codes 20000 and 20100 as success and
 * passes the reply to onSuccessData. Every failure, whether a bad meta code or a thrown error,
 * goes through hideLoading and handleApiError, and an error toast appears only when handleApiError
 * returns false.
 */
package app.net.observer;

import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import app.lifecycle3.ErrorMapper;
import app.http.retrofit.result.NetworkResult;
import app.log.Logger;
import app.shipment.AppUtilsKt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseRepoObserver<T extends Repo> implements Observer<T> {

  /**
   * @param e the onError() exception
   */
  @Override
  public void onError(Throwable e) {
    Logger.logErrorDetail("okHttp#error", e.getMessage(), null);
    hideLoading();
    // 1. 先解出「真正的 HTTP 错误」或「业务错误」
    Throwable raw = ErrorMapper.unwrapError(e);

    Meta meta = null;
    int http = -1;
    if (raw instanceof HttpException) {
      HttpException he = (HttpException) raw;
      meta = ErrorMapper.extractMeta(he);
      http = he.code();
    }
    // The server's meta code takes priority over the HTTP status. An HttpException 401 from which
    // extractMeta gets code 40100 gives 40100, a 401 without meta gives 401, and anything that is
    // not an HttpException gives -1.
    final int finalCode = (meta != null) ? meta.code : http;

    boolean custom = handleApiError(finalCode, meta, raw);

    NetworkResult networkResult = ErrorMapper.toAppError(raw, meta, http);

    // 4. 根据 custom 判断是否需要弹 toast
    if (!custom) {
      AppUtilsKt.showErrorToast(networkResult);
    }
  }

  public abstract boolean handleApiError(int finalCode, Meta meta, Throwable raw);

  public abstract void hideLoading();

  @Override
  public void onSubscribe(Disposable d) {
  }

  /**
   * @param response the response
   */
  @Override
  public void onNext(T response) {
    boolean success = response != null && response.meta != null && (response.meta.code == 20000 || response.meta.code == 20100);
    if (success) {
      onSuccessData(response);
    } else {
      Logger.logValueW(
          "Http response is null or not success",
          new Logger.KeyValue("response", response)
      );
      IllegalArgumentException err = new IllegalArgumentException("Http response is null or not success");
      // A reply that has meta but an unsuccessful code is handled here rather than in onError, so
      // handleApiError sees the server's own code and meta.
      if (response != null && response.meta != null) {
        hideLoading();
        if (!handleApiError(response.meta.code, response.meta, err)) {
          AppUtilsKt.showErrorToast(ErrorMapper.toAppError(err, response.meta, -1));
        }
      } else {
        // A null reply or missing meta has no code to pass on, so it goes through onError, the
        // same path as a thrown error.
        onError(err);
      }
    }
  }

  /**
   * @param response the response
   */
  public abstract void onSuccessData(T response);

  @Override
  public void onComplete() {
  }

  public interface Listener<T> {

    void onSuccessData(T data);

    void onComplete();

    /** Listeners that keep no handle on the request leave this empty. */
    default void onSubscribe(Disposable disposable) {
    }

    /** False: the error is left to the observer's own handling. */
    default boolean onCustomError(int code, String message) {
      return false;
    }
  }
}
