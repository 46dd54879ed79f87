/*
 * Receives the result of the OpenID discovery fetch and stores a usable configuration on the
 * account. When the fetch fails or returns nothing, it uses the account's own fallback
 * configuration. After the chosen endpoints are logged and stored, it counts down the latch that
 * the thread running DiscoverConfigRunnable is waiting on.
 */
package account.auth;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import java.util.concurrent.CountDownLatch;

import app.log.Logger;

/**
 * 获取auth信息回调
 *
 */
public final class AuthConfigFetchCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    public final AuthAccountImpl manager;
    /**
     * One-count latch from DiscoverConfigRunnable; counting it down releases the thread waiting
     * for discovery to finish.
     */
    public final CountDownLatch latch;

    public AuthConfigFetchCallback(AuthAccountImpl account, CountDownLatch countDownLatch) {
        this.manager = account;
        this.latch = countDownLatch;
    }

    @Override
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration config, AuthorizationException ex) {
        AuthAccountImpl account = this.manager;
        CountDownLatch countDownLatch = this.latch;
        final AuthorizationServiceConfiguration serviceConfig;
        // An exception and a null configuration both lead to the fallback; only an exception is
        // logged as an error.
        if (ex != null || config == null) {
            if (ex != null) {
                Logger.logErrorDetail("request auth realm with error", ex.toString(), null);
            }
            serviceConfig = account.createServiceConfig();
            Logger.logValueW("SampleApp", "we use default auth uri and token uri");
        } else {
            serviceConfig = config;
        }
        Logger.logKVpairsI("fetch auth config completed", new Logger.KeyValue[]{
                new Logger.KeyValue("auth", serviceConfig.authorizationEndpoint),
                new Logger.KeyValue("token", serviceConfig.tokenEndpoint)});
        // Stored before countDown, so the thread released from await sees the configuration
        // already set.
        account.authServiceConfig = serviceConfig;
        countDownLatch.countDown();
    }
}
