/*
 * Maps a fetched anonymous token to a Boolean: true when it is non-empty, false when it is null or
 * empty.
 */
package app.email.auth.token;

import android.text.TextUtils;

import io.reactivex.functions.Function;

public final class NonEmptyTokenFilter implements Function<String, Object> {
    public static final NonEmptyTokenFilter instance = new NonEmptyTokenFilter();

    @Override
    public Object apply(String token) {
        return !TextUtils.isEmpty(token);
    }
}
