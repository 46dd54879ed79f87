/*
 * Receives the results of a repository request made from TestConfigActivity. On success it
 * schedules ReflectClearLocalDataTask at priority 0, shows a toast, hides the activity's progress
 * bar and posts RestartAppRunnable to run after 1000 ms. On completion it does the same with a
 * different toast. Error handling and subscription tracking go to CallbackHelper, which is handed
 * this callback together with the error details or the Disposable.
 */
package app.testconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.observer.BaseRepoObserver;
import app.net.observer.CallbackHelper;
import app.task.TaskBuilder;
import app.util2.ThreadUtils;

import com.normebex.framework.test.TestConfigActivity;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class TestConfigCallback implements BaseRepoObserver.Listener<Object> {

    public final TestConfigActivity activity;

    public TestConfigCallback(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCustomError(int code, @Nullable String message) {
        // The returned boolean comes straight from CallbackHelper.shouldRetry for this code and
        // message.
        return CallbackHelper.shouldRetry(this, code, message);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        CallbackHelper.attachSubscription(this, disposable);
    }

    @Override
    public void onSuccessData(@Nullable Object data) {
        TaskBuilder taskBuilder = TaskBuilder.create(new ReflectClearLocalDataTask(this, "reflectClearLocalData"));
        taskBuilder.priorityLevel = 0;
        taskBuilder.schedule();

        ToastUtils.showShort("切换环境成功并且配置写入成功啦~~~~重启中~~~");
        activity.setProgressBarVisible(false);
        ThreadUtils.postDelayed(RestartAppRunnable.INSTANCE, 1000L);
    }

    @Override
    public void onComplete() {
        TaskBuilder taskBuilder = TaskBuilder.create(new ReflectClearLocalDataTask(this, "reflectClearLocalData"));
        taskBuilder.priorityLevel = 0;
        taskBuilder.schedule();

        // Here the progress bar is hidden through a posted HideProgressRunnable instead of the
        // direct call used in onSuccessData.
        ThreadUtils.post(new HideProgressRunnable(this));
        ToastUtils.showShort("切换环境失败，浏览器的登录信息需要手动去清除啊，重启中");
        ThreadUtils.postDelayed(RestartAppRunnable.INSTANCE, 1000L);
    }
}
