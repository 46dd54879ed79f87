/*
 * Emits the token from one guest-token response, or fails when the response has no data or an
 * empty token. Both failures use the message generate_anonymous_token, and the loader's error hook
 * resets its fetching flag on them.
 */
package app.email.auth.token;

import android.text.TextUtils;

import com.normebex.framework.http.data.account.GenerateTokenData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RepoTokenEmitter implements ObservableOnSubscribe<String> {

    public final Repo<GenerateTokenData> repo;

    public RepoTokenEmitter(Repo<GenerateTokenData> repo) {
        this.repo = repo;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        // Get generated anonymous token.
        GenerateTokenData data = this.repo.data;
        if (data == null) {
            emitter.onError(new RuntimeException("generate_anonymous_token"));
        } else {
            String token = data.getToken();
            // An empty token is treated like missing data, so onNext only ever carries a non-empty
            // token.
            if (TextUtils.isEmpty(token)) {
                emitter.onError(new RuntimeException("generate_anonymous_token"));
            } else {
                emitter.onNext(token);
                emitter.onComplete();
            }
        }
    }
}
