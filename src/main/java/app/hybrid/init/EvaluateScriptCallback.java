/*
 * Receives the result of an earlier task and, when that result is a String, evaluates it as
 * JavaScript in the host handler's web view. JsInitCallback receives the evaluation's outcome.
 */
package app.hybrid.init;

import com.branebex.webView.widget.CommonWebView;

import app.task.ResultCallback;

public final class EvaluateScriptCallback implements ResultCallback<Object> {
    public final HybridInitHandler host;

    public EvaluateScriptCallback(HybridInitHandler hybridInitHandler) {
        this.host = hybridInitHandler;
    }

    @Override
    public final void onResult(Object result) {
        Object textResult;
        HybridInitHandler handler = this.host;
        // Non-string results, including null, are dropped. Nothing runs if the handler currently
        // has no web view.
        if (result instanceof String) {
            textResult = result;
        } else {
            textResult = null;
        }
        String script = (String) textResult;
        if (script != null) {
            CommonWebView webView = handler.getWebView();
            if (webView != null) {
                JsInitCallback callback = new JsInitCallback(handler);
                webView.getMWebView().evaluateJavascript(script, callback);
            }
        }
    }
}
