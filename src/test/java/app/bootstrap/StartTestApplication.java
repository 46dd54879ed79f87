package app.bootstrap;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.normebex.shopper.NormeBexApplication;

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
}
