/*
 * Loads the ship/service_type.json asset as a string-to-string map, copying it into a
 * LinkedHashMap that keeps the parsed entry order.
 */
package app.ship.repository

import app.log.Logger
import app.util2.App
import com.google.gson.Gson
import java.io.InputStreamReader

class LoadLocalServiceTypeListTask {

    fun run(): LinkedHashMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        try {
            InputStreamReader(App.instance.assets.open("ship/service_type.json")).use {
                map.putAll(Gson().fromJson(it, ServiceTypeMapToken().type))
            }
        } catch (exception: Exception) {
            // Any failure is logged, and since putAll is the only write, the caller gets an empty
            // map, never null.
            Logger.logErrorDetail("loadLocalServiceTypeList error", null, exception)
        }
        return map
    }
}
