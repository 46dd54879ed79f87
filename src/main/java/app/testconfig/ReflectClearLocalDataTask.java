package app.testconfig;

import androidx.annotation.NonNull;

import app.task.BackgroundTask;

import b.e.a.a.f_2;

public class ReflectClearLocalDataTask extends BackgroundTask<Object> {

    /**
     * context is not stored; only the logging identifier reaches the base task.
     */
    public ReflectClearLocalDataTask(@NonNull TestConfigCallback context, @NonNull String loggingIdentifier) {
        super(loggingIdentifier);
    }

    @Override
    public void doWork() {
        f_2.g("com.normebex.shopper.manager.account.ReflectCenter").d("reflectClearLocalData");
    }
}
