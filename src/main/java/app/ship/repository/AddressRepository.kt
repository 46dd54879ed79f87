/*
 * Supplies address data two ways: a list of US states read from a bundled JSON asset on the IO
 * dispatcher, and an address check sent straight to the network API. The companion lazily builds
 * one process-wide instance with new remote and local sources. Neither method reads from those
 * paired sources.
 */
package app.ship.repository

import app.data.source.DataSourcePair
import app.net.observer.TrackingService as RetrofitClient
import app.http.retrofit.result.NetworkResult
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import app.order.form.NameCodeEntry
import app.util2.App
import com.normebex.framework.http.params.shipping.VerifyAddressParams
import com.normebex.shopper.views.ship.repository.entity.CountryDataEntity
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressRepository(
    tabRemoteDataSource: AddressRemoteDataSource,
    tabLocalDataSource: AddressLocalDataSource
) : DataSourcePair<AddressRemoteDataSource, AddressLocalDataSource>(
    tabRemoteDataSource,
    tabLocalDataSource
) {

    companion object {

        /**
         * Volatile so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile
        private var instance: AddressRepository? = null

        fun getInstance(): AddressRepository {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a repository.
            return instance ?: synchronized(this) {
                instance ?: AddressRepository(
                    AddressRemoteDataSource(),
                    AddressLocalDataSource()
                ).also { instance = it }
            }
        }
    }

    /**
     * 加载州列表, 按名称排序
     * 返回 [NameCodeEntry] 实体类型
     */
    suspend fun loadProvinceList(): List<NameCodeEntry> {
        return withContext(Dispatchers.IO) {
            val provinceList = mutableListOf<NameCodeEntry>()
            try {
                val inputStream = App.instance.assets.open("country/us_states.json")
                val jsonString = InputStreamReader(inputStream, Charsets.UTF_8).use { it.readText() }
                // The safe call means a null parse result and a missing states field both return
                // the empty list.
                val state = GsonUtils.getGson().fromJson(jsonString, CountryDataEntity::class.java)?.statesList

                if (state == null) {
                    return@withContext provinceList
                }

                // Sorted by name, and the sort is stable, so equal names keep their file order.
                provinceList.addAll(state.sortedBy { it.name })
            } catch (e: Exception) {
                // A failed read or parse is logged and swallowed, so callers get an empty list
                // instead of an exception.
                Logger.logFatal(e)
            }

            return@withContext provinceList
        }
    }

    /**
     * 验证地址接口
     */
    suspend fun verifyAddress(requestBody: VerifyAddressParams): NetworkResult<out Any?> {
        // 这里目前只有网络操作
        return RetrofitClient.getInstance().getInsightApi().verifyAddress(requestBody)
    }
}
