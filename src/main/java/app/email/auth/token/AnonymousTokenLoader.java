package app.email.auth.token;

import app.action.TaskExecutors;
import app.net.observer.TrackingService;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.ReplaySubject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 匿名 Token 加载器：请求因缺少匿名 Token 失败时，发起一次匿名 Token 请求（fetching 标识是否有请求在进行，避免重复），
 *       并在 tokenSubject 发出结果后重试原请求。
 */
public class AnonymousTokenLoader {
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public final Observable<Boolean> token;
    // Replays the result to requests that subscribe after it came; guarded by this loader.
    public ReplaySubject<Boolean> tokenSubject = ReplaySubject.create();

    public static class Holder {
        public static final AnonymousTokenLoader instance = new AnonymousTokenLoader();
    }

    private AnonymousTokenLoader() {
        // Request an anonymous token and map each response to a token emitter (concatMap, prefetch 2).
        // Deferred, so each request goes to the service of the time (the debug server can change).
        Observable tokenApi = Observable.defer(() -> TrackingService.getInstance().getAccountApi()
                .generateGuestToken());
        RepoEmitterFactory mapper = RepoEmitterFactory.instance;
        Objects.requireNonNull(tokenApi);
        Observable tokenObsApi = tokenApi.concatMap(mapper, 2);
        TokenSaver saver = new TokenSaver(this);
        this.token = tokenObsApi
                .doOnNext(saver)
                .doOnError(new TokenErrorResetter(this))
                .map(NonEmptyTokenFilter.instance)
                .flatMap(AnonymousTokenResultMapper.instance)
                .subscribeOn(TaskExecutors.getIoScheduler());
    }

    public void fetchToken(Observable source, Observer observer) {
        // Recreate tokenSubject if it terminated (with an error, or completed after a token).
        synchronized (this) {
            ReplaySubject<Boolean> subject = this.tokenSubject;
            if (subject.hasThrowable() || subject.hasComplete()) {
                tokenSubject = ReplaySubject.create();
            }
        }
        Observable<Boolean> anonymousEmitter = Observable.create(AnonymousTokenEmitter.instance);
        Observable tokenRecovered = anonymousEmitter
                .flatMap(new ConstantResultMapper(source))
                .retryWhen(new TokenRecoveryMapper(this));
        // Execute observer
        tokenRecovered.subscribe(observer);
    }
}
