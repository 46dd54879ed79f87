package account.auth;

import android.net.Uri;

import i.a.f1.k2;

import java.util.concurrent.CountDownLatch;

import app.log.Logger;
import app.shipment.AppUtilsKt;

/**
 * 读取auth获取配置信息
 *
 */
public final class DiscoverConfigRunnable implements Runnable {

    public final AuthAccountImpl manager;

    public DiscoverConfigRunnable(AuthAccountImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AuthAccountImpl account = this.manager;
        // Skips discovery when a config is already stored, whether fetched or the fallback.
        if (account.authServiceConfig != null) {
            return;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        String realmPath = String.format("%s/auth/realms/%s", AppUtilsKt.getAccountsBaseUrl(), "consumer");
        Uri realmUri = Uri.parse(realmPath);
        AuthConfigFetchCallback callback = new AuthConfigFetchCallback(account, countDownLatch);
        // Standard OpenID Connect discovery path, e.g.
        // base/auth/realms/consumer/.well-known/openid-configuration.
        Uri openIDConnectDiscoveryUri = realmUri.buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration").build();
        n.a.a.t.b_2 connectionBuilder = n.a.a.t.b_2.a;
        k2.S(openIDConnectDiscoveryUri, "openIDConnectDiscoveryUri cannot be null");
        k2.S(callback, "callback cannot be null");
        k2.S(connectionBuilder, "connectionBuilder must not be null");
        n.a.a.g_2.a_2 task = new n.a.a.g_2.a_2(
                openIDConnectDiscoveryUri,
                connectionBuilder,
                callback);
        task.execute();
        // Any exception from waiting is logged and not rethrown.
        try {
            synchronized (account) {
                countDownLatch.wait();
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
    }
}
