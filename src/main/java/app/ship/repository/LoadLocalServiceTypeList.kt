/*
 * Builds the service-type options by reading a bundled JSON object off the main thread. Each key
 * and its string value become one ServiceTypeEntity. Errors are logged rather than thrown.
 */
package app.ship.repository

import app.log.Logger
import app.util2.App
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun loadLocalServiceTypeList(): MutableList<ServiceTypeEntity> =
    withContext(Dispatchers.IO) {
        val dataList: MutableList<ServiceTypeEntity> = mutableListOf()

        // Entries added before a failure stay in the list, so a bad value partway through returns
        // a partial list rather than an empty one.
        try {
            val filePath = "ship/service_type.json"
            val ins = App.instance.assets.open(filePath)
            val content = InputStreamReader(ins, Charsets.UTF_8).use { it.readText() }
            val response = JSONObject(content)
            val iterator = response.keys()

            while (iterator.hasNext()) { // 遍历 jsonobject 的 key
                val key = iterator.next()
                val name = response.getString(key)

                dataList.add(ServiceTypeEntity(key, name))
            }
        } catch (throwable: Exception) {
            Logger.logErrorDetail("TrackerApp", "loadLocalServiceTypeList error", throwable)
        }

        return@withContext dataList
    }
