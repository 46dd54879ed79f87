package app.email.auth.token;

import i.c.d0.d;
import i.c.m_2;

/**
 * 作为 retryWhen 的处理函数：将错误流交给 TokenErrorHandler，决定是否在获取匿名 Token 后重试。
 */
public final class TokenRecoveryMapper implements d<m_2<Throwable>, m_2<Boolean>> {

    public final AnonymousTokenLoader loader;

    public TokenRecoveryMapper(AnonymousTokenLoader loader) {
        this.loader = loader;
    }

    @Override
    public m_2<Boolean> apply(m_2<Throwable> upstream) {
        return upstream.k(new TokenErrorHandler(this.loader));
    }
}
