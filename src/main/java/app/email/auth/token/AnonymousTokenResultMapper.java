package app.email.auth.token;

import i.c.d0.d;
import i.c.m_2;

public final class AnonymousTokenResultMapper implements d<Boolean, m_2<Boolean>> {
    public static final AnonymousTokenResultMapper instance = new AnonymousTokenResultMapper();

    @Override
    public m_2<Boolean> apply(Boolean state) {
        return state
                ? m_2.m(true)
                : new i.c.e0.e.e.l_2<>(new i.c.e0.b.a_2.g_2<>(new RuntimeException("error_anonymous_token")));
    }
}
