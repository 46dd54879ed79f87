package app.bootstrap;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import app.log.LogHub;
import app.log.Logger;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganControlCenter;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.firebase.FirebaseApp;

import account.auth.AuthStateManager;
import com.normebex.shopper.NormeBexApplication;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The app's own Application, started the way Android starts it: the manifest's content providers
 * (Firebase's start-up provider, the test-config provider) are created and attached before
 * onCreate, highest initOrder first. Robolectric leaves that step out.
 */
public class StartTestApplication extends NormeBexApplication {

    @Override
    public void onCreate() {
        try {
            // Each test starts the app as a new process would: without the FirebaseApps of the
            // last test, nor the package manager (of an earlier test's Application) and manifest
            // values that Play services keeps in static fields.
            FirebaseApp.clearInstancesForTest();
            // The sign-in state is read again from the (new) store, not kept from the last test.
            AuthStateManager.SingletonHolder.INSTANCE.authStateRef.set(null);
            setStatic(Wrappers.class, "zzb", new Wrappers());
            setStatic(Class.forName("com.google.android.gms.common.internal.zzaf"), "zzb", false);
            // Nor the log writer of an earlier test, which writes to that test's files folder.
            if (Logger.fileLogger != null) {
                ((LogHub) Logger.dispatcher).entries.remove(Logger.fileLogger);
                Logger.fileLogger = null;
            }
            LoganControlCenter.instance = null;
            Logan.controlCenter = null;
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
                for (ProviderInfo info : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name)
                            .getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, info);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
