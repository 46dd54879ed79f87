/*
 * Turns the Boolean from NonEmptyTokenFilter into the loader's result: true becomes a single true,
 * false becomes an error_anonymous_token error.
 */
package app.email.auth.token;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class AnonymousTokenResultMapper implements Function<Boolean, Observable<Boolean>> {
    public static final AnonymousTokenResultMapper instance = new AnonymousTokenResultMapper();

    @Override
    public Observable<Boolean> apply(Boolean state) {
        return state
                ? Observable.just(true)
                : Observable.error(new RuntimeException("error_anonymous_token"));
    }
}
