/*
 * Makes sure the account has an authorization service configuration, blocking until it does. If
 * one is already set, it returns at once. Otherwise it builds the discovery URI from the accounts
 * base URL, starts AppAuth's fetch, and waits on a one-count latch. AuthConfigFetchCallback stores
 * the fetched or fallback configuration and then releases the latch. The calling thread is blocked
 * for the whole fetch, so this belongs on a worker thread.
 */
package account.auth;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;
import android.net.Uri;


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
        // Skips discovery once a configuration exists, so repeated runs cost nothing.
        if (account.authServiceConfig != null) {
            return;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // For a base B, the final URI is B/auth/realms/consumer/.well-known/openid-configuration.
        String realmPath = String.format("%s/auth/realms/%s", AppUtilsKt.getAccountsBaseUrl(), "consumer");
        Uri realmUri = Uri.parse(realmPath);
        AuthConfigFetchCallback callback = new AuthConfigFetchCallback(account, countDownLatch);
        Uri openIDConnectDiscoveryUri = realmUri.buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration").build();
        AuthorizationServiceConfiguration.fetchFromUrl(
                openIDConnectDiscoveryUri,
                callback,
                DefaultConnectionBuilder.INSTANCE);
        try {
            // The account's monitor is held while waiting, so other code synchronizing on the
            // account waits for discovery too.
            synchronized (account) {
                countDownLatch.await();
            }
        } catch (Exception e) {
            // If the wait is interrupted, it is logged and run returns, possibly before a
            // configuration was stored.
            Logger.logFatal(e);
        }
    }
}
