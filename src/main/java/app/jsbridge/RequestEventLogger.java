/*
 * Logs at info level, under the JsBridgeDelegate tag, that a request-event script finished
 * evaluating, quoting the script given at construction. The evaluation's own result value is
 * ignored.
 */
package app.jsbridge;

import android.webkit.ValueCallback;

import app.log.Logger;

public final class RequestEventLogger implements ValueCallback<String> {
    public final String jsMethodStr;

    public RequestEventLogger(String script) {
        this.jsMethodStr = script;
    }

    @Override
    public final void onReceiveValue(String value) {
        String method = this.jsMethodStr;
        Logger.logValueI("JsBridgeDelegate", "sendRequestEventToJs execute success, js:" + method);
    }
}
