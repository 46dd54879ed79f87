/*
 * Clears lastDeviceParams and logs the end of the create-device request.
 */
package app.device

import app.log.Logger

internal fun createDeviceEndCoroutine() {
    UserDeviceHelper.lastDeviceParams = null
    Logger.logKVpairsI("request-device/create-end")
}
