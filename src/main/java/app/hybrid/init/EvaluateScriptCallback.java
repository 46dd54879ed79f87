package app.hybrid.init;

import com.branebex.webView.widget.CommonWebView;

import app.task.ResultCallback;

public final class EvaluateScriptCallback implements ResultCallback<Object> {
    public final HybridInitHandler host;

    public EvaluateScriptCallback(HybridInitHandler hybridInitHandler) {
        this.host = hybridInitHandler;
    }

    /**
     * Runs the returned text as JavaScript, then starts the init handshake in JsInitCallback.
     */
    @Override
    public final void onResult(Object obj) {
        Object obj2;
        HybridInitHandler handler = this.host;
        // A non-String result, or null, means nothing is evaluated.
        if (obj instanceof String) {
            obj2 = obj;
        } else {
            obj2 = null;
        }
        String str = (String) obj2;
        if (str != null) {
            CommonWebView webView = handler.getWebView();
            // If the web view is gone, the script is skipped and JsInitCallback never runs.
            if (webView != null) {
                JsInitCallback callback = new JsInitCallback(handler);
                webView.getMWebView().evaluateJavascript(str, callback);
            }
        }
    }
}
