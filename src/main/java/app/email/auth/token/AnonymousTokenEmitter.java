package app.email.auth.token;

import app.feature.AccountManager;
import i.c.n_2;
import i.c.o_2;

/**
 * 同步从 AccountManager 获取匿名标记：若为匿名账号，则发出 "generate_anonymous_token" 错误，否则发出 false。
 */
public final class AnonymousTokenEmitter implements o_2<Boolean> {
    public static final AnonymousTokenEmitter instance = new AnonymousTokenEmitter();

    @Override
    public void a(n_2<Boolean> emitter) {
        // 首先判断当前账号是否为匿名账号
        boolean anonymous = AccountManager.isAnonymous();
        if (anonymous) {
            ((i.c.e0.e.e.d.a_2) emitter).b(new Throwable("generate_anonymous_token"));
        } else {
            ((i.c.e0.e.e.d.a_2) emitter).i(false);
        }
    }
}
