/*
 * Hands a task's outcome to callbacks on the main thread through a Handler on the main looper. The
 * finished flag lets only the first of succeed or fail post anything. The posted runnable calls
 * the matching callback, then reset clears the callbacks and all pending posts.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.error.CrashReporter;
import app.util.strings.StringUtils;
import app.util2.ThreadUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文件描述：在主线程回调任务结果
 */
public class ResultDispatcher<T> {

    /**
     * Set to true once by succeed or fail via compareAndSet, and by reset. After that, later
     * succeed, fail and notifyStop calls do nothing.
     */
    public volatile AtomicBoolean finished = new AtomicBoolean(false);

    public Handler handler;

    public ResultCallback<T> resultCallback;

    public ResultCallback<String> errorCallback;

    public ResultDispatcher() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    //重置, 防止泄漏
    public void reset() {
        this.finished.set(true);
        // A null token removes every pending post on this handler, including a queued start or
        // stop notice.
        this.handler.removeCallbacksAndMessages(null);
        this.resultCallback = null;
        this.errorCallback = null;
    }

    public void fail(String msg, Throwable throwable) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(ResultDispatcher.this);
                //回调客户端
                ResultCallback<String> callback = ResultDispatcher.this.errorCallback;
                // The callback is read when the post runs, not when fail is called. If none is set
                // in debug mode, a RuntimeException is thrown on the main thread and reset is
                // skipped; it carries the stack trace, or the message when throwable is null.
                if (callback != null) {
                    callback.onResult(msg);
                } else {
                    //开发模式下未设置错误回调时抛出异常
                    if(CrashReporter.debugMode){
                        if(throwable!=null){
                            throw new RuntimeException(StringUtils.newBuilderString("错误未捕获:").append(Log.getStackTraceString(throwable)).toString());
                        }
                        throw new RuntimeException(StringUtils.newBuilderString("错误未捕获:").append(msg).toString());
                    }
                }
                //释放
                reset();
            }
        }
                ;
        this.handler.post(r);
    }

    public void succeed(T result) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(ResultDispatcher.this);
                //回调客户端
                ResultCallback<T> callback = ResultDispatcher.this.resultCallback;
                if (callback != null) {
                    callback.onResult(result);
                }
                //释放
                reset();

            }
        }
                ;
        this.handler.post(r);
    }

    /**
     * Does nothing once finished or when called on the main thread. Otherwise it posts a runnable
     * that only checks the dispatcher is non-null.
     */
    public void notifyStop() {
        if (finished.get()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(ResultDispatcher.this);
                Objects.requireNonNull(ResultDispatcher.this);
            }
        }
                ;
        this.handler.post(r);
    }
}
