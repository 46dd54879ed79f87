package app.email.auth.token;

import android.text.TextUtils;

import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.retrofits.Repo;

import i.c.n_2;
import i.c.o_2;

public final class RepoTokenEmitter implements o_2<String> {

    public final Repo<GenerateTokenData> repo;

    public RepoTokenEmitter(Repo<GenerateTokenData> repo) {
        this.repo = repo;
    }

    @Override
    public void a(n_2<String> emitter) {
        // Get generated anonymous token.
        GenerateTokenData data = this.repo.data;
        if (data == null) {
            ((i.c.e0.e.e.d.a_2) emitter).b(new RuntimeException("generate_anonymous_token"));
        } else {
            String token = data.getToken();
            if (TextUtils.isEmpty(token)) {
                ((i.c.e0.e.e.d.a_2) emitter).b(new RuntimeException("generate_anonymous_token"));
            } else {
                ((i.c.e0.e.e.d.a_2) emitter).i(token);
            }
        }
    }
}
