/*
 * Loads the courier country list from a remote JSON file through the asset Retrofit service, or
 * from a copy bundled in the app's assets and parsed with Gson. Null entries are dropped in both
 * paths. Failures are logged rather than thrown, so callers get an empty list at worst.
 */
package courier.repository

import app.api.courier.CourierApi
import app.log.Logger
import app.net.observer.AssetService
import app.data.source.LocalDataSource
import app.util2.App
import com.normebex.framework.http.data.courier.CourierCountryData
import com.normebex.framework.http.data.courier.CourierCountryListData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourierContactLocalDataSource : LocalDataSource {
    suspend fun loadCourierCountryData(): MutableList<CourierCountryData> {
        try {
            val courierApi = AssetService.instance.retrofit.create(CourierApi::class.java)
            val response = courierApi.getCourierCountries("config_courier_v1.json")
            if (response.isSuccessful) {
                Logger.logKVpairsI("下载 s3 文件成功")
                val list = mutableListOf<CourierCountryData>()
                response.body()?.countries?.forEach { if (it != null) list.add(it) }
                // A successful response with no body or no countries returns an empty list here,
                // and the bundled file is not read.
                return list
            }
        } catch (e: Exception) {
            Logger.logFatal(e)
        }

        // This fallback runs only when the response is unsuccessful or the request throws.
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<CourierCountryData>()
            try {
                val json = App.instance.assets.open("courier/config_courier.json")
                    .reader()
                    .use { it.readText() }
                val data = Gson().fromJson(json, CourierCountryListData::class.java)
                data.countries.forEach { if (it != null) list.add(it) }
            } catch (e: Exception) {
                Logger.logErrorDetail("TrackerApp", "loadPackageTypeList error", e)
            }
            return@withContext list
        }
    }
}
