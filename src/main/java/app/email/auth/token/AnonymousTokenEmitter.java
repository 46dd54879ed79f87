/*
 * First step of AnonymousTokenLoader.fetchToken: the error it raises carries the message the retry
 * logic matches to start a token request, while false lets the original request run.
 */
package app.email.auth.token;

import app.feature.AccountManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 同步从 AccountManager 获取匿名标记：若为匿名账号，则发出 "generate_anonymous_token" 错误，否则发出 false 并结束，请求完成时观察者的 onComplete 才会被调用。
 */
public final class AnonymousTokenEmitter implements ObservableOnSubscribe<Boolean> {
    public static final AnonymousTokenEmitter instance = new AnonymousTokenEmitter();

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // 首先判断当前账号是否为匿名账号
        boolean anonymous = AccountManager.isAnonymous();
        if (anonymous) {
            emitter.onError(new Throwable("generate_anonymous_token"));
        } else {
            emitter.onNext(false);
            emitter.onComplete();
        }
    }
}
