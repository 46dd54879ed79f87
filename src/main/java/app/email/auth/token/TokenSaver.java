/*
 * doOnNext step of the loader's token chain. It clears fetching first so that a later
 * missing-token error can start a new request. It then stores the token, refreshes account state
 * and schedules clearing of notifications on the default executor.
 */
package app.email.auth.token;

import app.action.TaskExecutors;
import app.courier.model.DbHelper;
import app.core2.AppUtils;
import app.feature.AccountManager;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 匿名 Token 获取成功时保存 Token，并重置 fetching 标志。
 */
public final class TokenSaver implements Consumer<String> {
    public final AnonymousTokenLoader loader;

    public TokenSaver(AnonymousTokenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(String token) {
        // Save fetched token.
        this.loader.fetching.set(false);
        AppUtils.setStringPreference("account_config", "anonymous_account_token", token);
        AccountManager.refreshAccountState();
        Schedulers.from(TaskExecutors.getDefaultExecutor()).createWorker().schedule(DbHelper::clearNotifications);
    }
}
