package app.email.auth.token;

import android.text.TextUtils;

import app.log.Logger;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * 处理 retryWhen 错误流中的每个错误：
 *       当异常消息是 "generate_anonymous_token" 时，若没有进行中的请求则发起一次新的匿名 Token 请求，
 *       并返回 tokenSubject 等待结果；否则直接返回原始错误。注意这里通过 fetching 标志来避免重复请求。
 */
public final class TokenErrorHandler implements Function<Throwable, Observable<Boolean>> {

    public final AnonymousTokenLoader loader;

    public TokenErrorHandler(AnonymousTokenLoader loader) {
        this.loader = loader;
    }

    /**
     * Handle errors of the request that may need an anonymous token.
     */
    @Override
    public Observable<Boolean> apply(Throwable error) {
        if (TextUtils.equals(error.getMessage(), "generate_anonymous_token")) {
            // Should request anonymous token, into a subject of its own
            synchronized (this.loader) {
                if (this.loader.fetching.compareAndSet(false, true)) {
                    Logger.logValueD("TokenLoader", "没有匿名token请求，发起一次新的匿名Token请求");
                    this.loader.tokenSubject = ReplaySubject.create();
                    this.loader.token.subscribe(this.loader.tokenSubject);
                } else {
                    Logger.logValueD("TokenLoader", "已经有匿名token请求，直接返回等待");
                }
                return this.loader.tokenSubject;
            }
        } else {
            return Observable.error(error);
        }
    }
}
