/*
 * Application subclass that publishes itself as the static instance, in attachBaseContext and
 * again in onCreate. On a configuration change it drops the calling thread's cached date
 * formatter, so DateUtils builds a fresh one.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class App extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Application instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early so helpers that read App.instance, such as the DateUtils pattern
        // conversion, work before onCreate runs.
        instance = this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drop this thread's cached date format
        synchronized (DateUtils.class) {
            DateUtils.formatCache.remove();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
