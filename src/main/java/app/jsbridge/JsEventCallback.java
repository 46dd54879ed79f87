/*
 * Pushes an event payload to the page as a JSBridge.putJSEvent call, named by the wrapped
 * callback's event name. The script is evaluated in the registry's web view when its reference
 * yields one, and RequestEventLogger logs it once evaluation completes.
 */
package app.jsbridge;

import com.branebex.webView.widget.CommonWebView;

import app.hybrid.event.HybridEventCallback;
import app.task.ResultCallback;

public final class JsEventCallback implements ResultCallback<String> {
    public final WebViewRegistry host;
    public final HybridEventCallback event;

    public JsEventCallback(WebViewRegistry webViewRegistry, HybridEventCallback eventCallback) {
        this.host = webViewRegistry;
        this.event = eventCallback;
    }

    @Override
    public final void onResult(String payload) {
        WebViewRegistry registry = this.host;
        HybridEventCallback callback = this.event;
        // The event name and the payload are each escaped for a single-quoted literal, so quotes
        // or newlines in the payload cannot break the call. A null payload arrives as the text
        // null.
        String script = "javascript:JSBridge.putJSEvent('" + escapeJsString(callback.getEventName()) + "','" + escapeJsString(payload) + "')";
        CommonWebView webView = registry.webViewRef.get();
        if (webView != null) {
            webView.evaluateJs(script, new RequestEventLogger(script));
        }
    }

    /**
     * Uses the same escaping rules as JsCallbackSender. Backslash is doubled, quotes get a
     * preceding backslash, and CR and LF become \r and \n.
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
