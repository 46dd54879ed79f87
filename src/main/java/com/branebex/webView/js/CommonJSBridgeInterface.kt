/*
 * Exposes two JavaScript-callable methods that forward a page event name and JSON string to a
 * BridgeCallback, replacing null arguments with empty strings.
 */
package com.branebex.webView.js

import android.webkit.JavascriptInterface
import app.hybrid.state.HybridData
import app.jsbridge.BridgeCallback
import app.log.Logger

class CommonJSBridgeInterface(val iCommonJsBridge: BridgeCallback) : HybridData {

    @JavascriptInterface
    fun callbackApp(eventName: String?, eventJsonStr: String?) {
        Logger.logValueD(TAG, "callbackApp:${eventName},jsonStr${eventJsonStr}")
        iCommonJsBridge.onSuccess(eventName ?: "", eventJsonStr ?: "")
    }

    @JavascriptInterface
    fun putAppEvent(eventName: String?, eventJsonStr: String?) {
        Logger.logValueD(TAG, "putAppEvent:${eventName},jsonStr${eventJsonStr}")
        // Routed to onError, which CommonWebView treats as a request coming from the page rather
        // than a response.
        iCommonJsBridge.onError(eventName ?: "", eventJsonStr ?: "")
    }

    companion object {
        private const val TAG = "CommonJSBridgeInterface"
    }
}
