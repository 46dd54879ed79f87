/*
 * Reads the bundled package-type JSON object on the IO dispatcher and maps each key and its string
 * value to a PackageTypeEntity. Any failure is logged instead of thrown.
 */
package app.ship.repository

import app.log.Logger
import app.util2.App
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun loadPackageTypeList(): MutableList<PackageTypeEntity> =
    withContext(Dispatchers.IO) {
        val dataList: MutableList<PackageTypeEntity> = mutableListOf()

        // On failure the caller gets the entries added so far; a missing or unreadable asset gives
        // an empty list.
        try {
            val filePath = "ship/package_type.json"
            val ins = App.instance.assets.open(filePath)
            val content = InputStreamReader(ins, Charsets.UTF_8).use { it.readText() }
            val response = JSONObject(content)
            val iterator = response.keys()

            while (iterator.hasNext()) { // 遍历 jsonobject 的 key
                val key = iterator.next()
                val name = response.getString(key)

                dataList.add(PackageTypeEntity(key, name))
            }
        } catch (throwable: Exception) {
            Logger.logErrorDetail("TrackerApp", "loadPackageTypeList error", throwable)
        }

        return@withContext dataList
    }
