package app.email.auth.token;

import app.action.TaskExecutors;
import app.net.observer.TrackingService;
import i.c.e0.e.e.k_2;
import i.c.e0.e.e.y;
import i.c.h0.b_2;
import i.c.m_2;
import i.c.r_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 匿名 Token 加载器：请求因缺少匿名 Token 失败时，发起一次匿名 Token 请求（fetching 标识是否有请求在进行，避免重复），
 *       并在 tokenSubject 发出结果后重试原请求。
 */
public class AnonymousTokenLoader {
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public final m_2<Boolean> token;
    public b_2<Boolean> tokenSubject = new b_2<>();

    public static class Holder {
        public static final AnonymousTokenLoader instance = new AnonymousTokenLoader();
    }

    private AnonymousTokenLoader() {
        // Request an anonymous token and map each response to a token emitter (concatMap, prefetch 2).
        m_2 tokenApi = TrackingService.getInstance().getAccountApi()
                .generateAnonymousToken();
        RepoEmitterFactory mapper = RepoEmitterFactory.instance;
        Objects.requireNonNull(tokenApi);
        i.c.e0.b.b_2.a(2, "prefetch");
        m_2 tokenObsApi;
        if (tokenApi instanceof i.c.e0.c.g_2) {
            Object value = ((i.c.e0.c.g_2) tokenApi).call();
            tokenObsApi = value == null ? k_2.a : new y<>(value, mapper);
        } else {
            tokenObsApi = new i.c.e0.e.e.c<>(tokenApi, mapper, 2, 1);
        }

        TokenSaver saver = new TokenSaver(this);
        i.c.d0.c<Object> emptyConsumer = i.c.e0.b.a_2.d;
        i.c.d0.a_2 emptyAction = i.c.e0.b.a_2.c;
        // Save fetched token, or reset fetching state if failed.
        this.token = tokenObsApi
                .f(saver, emptyConsumer, emptyAction, emptyAction)
                .f(emptyConsumer, new TokenErrorResetter(this), emptyAction, emptyAction)
                .o(NonEmptyTokenFilter.instance)
                .k(AnonymousTokenResultMapper.instance)
                .t(TaskExecutors.getIoScheduler());
    }

    public void fetchToken(m_2 source, r_2 observer) {
        // Recreate tokenSubject if it terminated with an error.
        b_2<Boolean> subject = this.tokenSubject;
        if (subject.c.get() == b_2.a && subject.d != null) {
            tokenSubject = new b_2<>();
        }
        m_2<Boolean> anonymousEmitter = new i.c.e0.e.e.d<>(AnonymousTokenEmitter.instance);
        m_2 tokenRecovered = anonymousEmitter
                .k(new ConstantResultMapper(source))
                .q(new TokenRecoveryMapper(this));
        // Execute observer
        tokenRecovered.b(observer);
    }
}
