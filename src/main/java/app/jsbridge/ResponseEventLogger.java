/*
 * Logs at info level, under the JsBridgeDelegate tag, that a response-event script finished
 * evaluating, quoting the script given at construction. The value returned by the evaluation is
 * ignored.
 */
package app.jsbridge;

import android.webkit.ValueCallback;

import app.log.Logger;

public final class ResponseEventLogger implements ValueCallback<String> {
    public final String jsMethodStr;

    public ResponseEventLogger(String script) {
        this.jsMethodStr = script;
    }

    @Override
    public final void onReceiveValue(String value) {
        String method = this.jsMethodStr;
        Logger.logValueI("JsBridgeDelegate", "sendResponseEventToJs execute success, js:" + method);
    }
}
