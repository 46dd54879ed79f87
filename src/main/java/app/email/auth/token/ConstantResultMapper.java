package app.email.auth.token;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 利用 flatMap 将上一步结果映射为一个固定的 Observable（原始请求）。
 */
public final class ConstantResultMapper implements Function<Boolean, Observable> {

    public final Observable source;

    public ConstantResultMapper(Observable source) {
        this.source = source;
    }

    @Override
    public Observable apply(Boolean state) {
        // Use same result
        return this.source;
    }
}
