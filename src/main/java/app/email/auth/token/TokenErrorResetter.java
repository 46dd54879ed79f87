package app.email.auth.token;

import io.reactivex.functions.Consumer;

/**
 * 匿名 Token 获取失败时重置 fetching 标志。
 */
public final class TokenErrorResetter implements Consumer<Throwable> {

    public final AnonymousTokenLoader loader;

    public TokenErrorResetter(AnonymousTokenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable error) {
        // Reset fetching status when token fetch fail.
        this.loader.fetching.set(false);
    }
}
