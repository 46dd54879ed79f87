/*
 * Runs once JavaScript evaluation completes. It logs that the JS core is initialised, gathers an
 * account id and a tablet flag, and sends an m_hybrid_init request back to the page through the
 * handler.
 */
package app.hybrid.init;

import android.content.Context;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;

import com.branebex.webView.internal.data.WebInitialedRequestData;
import com.branebex.webView.internal.data.WebInitialedRequestMeta;
import com.branebex.webView.model.HybridRequestParam;

import app.log.Logger;
import app.util2.DeviceUtils;



public final class JsInitCallback implements ValueCallback<String> {
    public final HybridInitHandler host;

    public JsInitCallback(HybridInitHandler hybridInitHandler) {
        this.host = hybridInitHandler;
    }

    @Override
    public final void onReceiveValue(String value) {
        HybridInitHandler handler = this.host;
        boolean isTabletNotReady = false;
        Logger.logKVpairsD("Js Core 初始化完成");
        // Account id is looked up reflectively; any failure falls back to an empty id
        String accountId;
        try {
            accountId = ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("getAccountId").get();
        } catch (Throwable error) {
            accountId = null;
        }
        // A lookup that succeeds but returns null is also turned into an empty id, so the request
        // meta never carries null.
        if (accountId == null) {
            accountId = "";
        }
        WebInitialedRequestMeta webInitialedRequestMeta = new WebInitialedRequestMeta("m_hybrid_init", accountId);
        // The flag is set only when the init listener is not ready and the web view's context
        // reports a tablet. If the listener is ready, or the view or context is missing, the flag
        // stays false.
        if (!handler.getInitListener().isReady()) {
            FrameLayout layout = handler.getWebView();
            Context context;
            boolean tablet;
            if (layout != null && (context = layout.getContext()) != null) {
                tablet = DeviceUtils.isTablet(context);
            } else {
                tablet = false;
            }
            if (tablet) {
                isTabletNotReady = true;
            }
        }
        WebInitialedRequestData data = new WebInitialedRequestData(isTabletNotReady);
        handler.sendRequestToJs(new HybridRequestParam<>(webInitialedRequestMeta, data));
    }
}
