package account.auth;

import java.util.concurrent.CountDownLatch;

import app.log.Logger;

/**
 * 获取auth信息回调
 *
 */
public final class AuthConfigFetchCallback implements n.a.a.g_2.b_2 {

    public final AuthAccountImpl manager;
    public final CountDownLatch latch;

    public AuthConfigFetchCallback(AuthAccountImpl account, CountDownLatch countDownLatch) {
        this.manager = account;
        this.latch = countDownLatch;
    }

    @Override
    public void a(n.a.a.g_2 config, n.a.a.c ex) {
        AuthAccountImpl account = this.manager;
        CountDownLatch countDownLatch = this.latch;
        final n.a.a.g_2 serviceConfig;
        // A failed or empty discovery falls back to the built-in config, so authServiceConfig is
        // never left null once this runs.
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
                new Logger.KeyValue("auth", serviceConfig.a),
                new Logger.KeyValue("token", serviceConfig.b_4)});
        account.authServiceConfig = serviceConfig;
        // Counted down only after the config is stored, so the waiting thread finds it set.
        countDownLatch.countDown();
    }
}
