/*
 * retryWhen hook: each error is passed to a TokenErrorHandler built on the same loader. A value
 * from its result resubscribes the request, and an error it returns ends the chain.
 */
package app.email.auth.token;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 作为 retryWhen 的处理函数：将错误流交给 TokenErrorHandler，决定是否在获取匿名 Token 后重试。
 */
public final class TokenRecoveryMapper implements Function<Observable<Throwable>, Observable<Boolean>> {

    public final AnonymousTokenLoader loader;

    public TokenRecoveryMapper(AnonymousTokenLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<Boolean> apply(Observable<Throwable> upstream) {
        return upstream.flatMap(new TokenErrorHandler(this.loader));
    }
}
