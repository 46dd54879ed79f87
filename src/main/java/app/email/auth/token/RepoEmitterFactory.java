package app.email.auth.token;

import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.retrofits.Repo;

import i.c.d0.d;
import i.c.m_2;

/**
 * 将接口返回的 Repo 转为发出 Token 的 Observable（RepoTokenEmitter）。
 */
public final class RepoEmitterFactory implements d<Repo<GenerateTokenData>, m_2<String>> {
    public static final RepoEmitterFactory instance = new RepoEmitterFactory();

    @Override
    public m_2<String> apply(Repo<GenerateTokenData> repo) {
        RepoTokenEmitter emitter = new RepoTokenEmitter(repo);
        return new i.c.e0.e.e.d<>(emitter);
    }
}
