/*
 * Delivers a result string to the page as a JSBridge.callbackJS call keyed by event name. The call
 * runs in the registry's web view only when its reference still yields one, and
 * ResponseEventLogger logs the script once evaluation completes.
 */
package app.jsbridge;

import com.branebex.webView.widget.CommonWebView;

import app.task.ResultCallback;

public final class JsCallbackSender implements ResultCallback<String> {
    public final WebViewRegistry host;
    public final String eventName;

    public JsCallbackSender(WebViewRegistry webViewRegistry, String eventName) {
        this.host = webViewRegistry;
        this.eventName = eventName;
    }

    @Override
    public final void onResult(String result) {
        WebViewRegistry registry = this.host;
        String name = this.eventName;
        // Both arguments sit inside single-quoted JS literals and are escaped first. For example,
        // the name a'b becomes 'a\'b'.
        String script = "javascript:JSBridge.callbackJS('" + escapeJsString(name) + "','" + escapeJsString(result) + "')";
        CommonWebView webView = registry.webViewRef.get();
        if (webView != null) {
            webView.evaluateJs(script, new ResponseEventLogger(script));
        }
    }

    /**
     * Turns null into the text null via String.valueOf. Backslash, both quote characters, CR and
     * LF get backslash escapes so none can end the literal early.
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
