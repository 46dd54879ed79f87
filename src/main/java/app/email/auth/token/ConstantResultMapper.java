package app.email.auth.token;

import i.c.d0.d;
import i.c.m_2;

/**
 * 利用 flatMap 将上一步结果映射为一个固定的 Observable（原始请求）。
 */
public final class ConstantResultMapper implements d<Boolean, m_2> {

    public final m_2 source;

    public ConstantResultMapper(m_2 source) {
        this.source = source;
    }

    @Override
    public m_2 apply(Boolean state) {
        // Use same result
        return this.source;
    }
}
