package app.jsbridge;

import android.webkit.ValueCallback;

import app.log.Logger;

/**
 * Logs the script that was sent. The value that evaluation returns is ignored.
 */
public final class ResponseEventLogger implements ValueCallback<String> {
    public final String jsMethodStr;

    public ResponseEventLogger(String str) {
        this.jsMethodStr = str;
    }

    @Override
    public final void onReceiveValue(String str) {
        String method = this.jsMethodStr;
        Logger.logValueI("JsBridgeDelegate", "sendResponseEventToJs execute success, js:" + method);
    }
}
