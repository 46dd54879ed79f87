/*
 * Reads ship/package_type.json into an ordered string-to-string map, so callers can list entries
 * in file order.
 */
package app.ship.repository

import app.log.Logger
import app.util2.App
import com.google.gson.Gson
import java.io.InputStreamReader

class LoadPackageTypeListTask {

    fun run(): LinkedHashMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        try {
            InputStreamReader(App.instance.assets.open("ship/package_type.json")).use {
                map.putAll(Gson().fromJson(it, PackageTypeMapToken().type))
            }
        } catch (exception: Exception) {
            // Errors are only logged: putAll is the sole write, so a failed parse leaves the
            // returned map empty rather than null.
            Logger.logErrorDetail("loadPackageTypeList error", null, exception)
        }
        return map
    }
}
