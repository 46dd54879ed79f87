/*
 * Reports success or error of a bridge call by callback id.
 */
package app.jsbridge

interface BridgeCallback {

    fun onSuccess(callbackId: String, responseData: String)

    fun onError(callbackId: String, error: String)
}
