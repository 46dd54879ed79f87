/*
 * Used by AnonymousTokenLoader in concatMap over guest-token responses. Each Repo gets its own
 * RepoTokenEmitter, so the token is checked only when that Observable is subscribed, one response
 * at a time.
 */
package app.email.auth.token;

import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 将接口返回的 Repo 转为发出 Token 的 Observable（RepoTokenEmitter）。
 */
public final class RepoEmitterFactory implements Function<Repo<GenerateTokenData>, Observable<String>> {
    public static final RepoEmitterFactory instance = new RepoEmitterFactory();

    @Override
    public Observable<String> apply(Repo<GenerateTokenData> repo) {
        RepoTokenEmitter emitter = new RepoTokenEmitter(repo);
        return Observable.create(emitter);
    }
}
