/*
 * Background task that, when run, looks up a class by its fully qualified name through
 * ReflectUtils and invokes its reflectClearLocalData method; only the logging identifier reaches
 * the base task.
 */
package app.testconfig;

import com.blankj.utilcode.util.ReflectUtils;
import androidx.annotation.NonNull;

import app.task.BackgroundTask;


public class ReflectClearLocalDataTask extends BackgroundTask<Object> {

    public ReflectClearLocalDataTask(@NonNull TestConfigCallback context, @NonNull String loggingIdentifier) {
        super(loggingIdentifier);
    }

    @Override
    public void doWork() {
        ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectClearLocalData");
    }
}
