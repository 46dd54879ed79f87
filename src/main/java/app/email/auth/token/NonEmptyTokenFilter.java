package app.email.auth.token;

import android.text.TextUtils;

import i.c.d0.d;

public final class NonEmptyTokenFilter implements d<String, Object> {
    public static final NonEmptyTokenFilter instance = new NonEmptyTokenFilter();

    @Override
    public Object apply(String token) {
        return !TextUtils.isEmpty(token);
    }
}
