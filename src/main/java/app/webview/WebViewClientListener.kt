package app.webview

/**
 * Adds no members of its own; every callback comes from WebViewClientCallbacks.
 */
interface WebViewClientListener : WebViewClientCallbacks
