/*
 * Reads the bundled postal-code arrays on the IO dispatcher and joins the ca, us and gb lists into
 * one list, in that order. readPostalCodeList returns the same list typed as List<Int> without
 * converting its elements. Failures are logged, and whatever was gathered so far is returned.
 */
package app.ship.repository

import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import app.util2.App
import com.normebex.shopper.views.ship.repository.entity.PostCodeArrayEntity
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载 postal code array
 */
suspend fun loadPostalCodeArray(): List<Any> = withContext(Dispatchers.IO) {
    val dataList: MutableList<Any> = mutableListOf()

    try {
        val filePath = "ship/postcode_array.json"
        val ins = App.instance.assets.open(filePath)
        val content = InputStreamReader(ins, Charsets.UTF_8).use { it.readText() }
        // If parsing yields null, the first field access throws, and the catch returns the list
        // empty.
        val response = GsonUtils.getGson().fromJson(content, PostCodeArrayEntity::class.java)

        // ca, us, gb
        response.ca?.let { caList ->
            if (caList.isNotEmpty()) {
                dataList.addAll(caList)
            }
        }
        response.us?.let { usList ->
            if (usList.isNotEmpty()) {
                dataList.addAll(usList)
            }
        }
        response.gb?.let { gbList ->
            if (gbList.isNotEmpty()) {
                dataList.addAll(gbList)
            }
        }

        // For example, ca with 2 entries, us with 3 and gb absent give a size of 5, with the ca
        // entries first.
        val size = dataList.size
        Logger.logKVpairsD("判断 post code size: $size")
    } catch (throwable: Exception) {
        Logger.logFatal(throwable)
    }

    return@withContext dataList
}

/** The ranges of ship/postcode_array.json as numbers, as the card form reads them. */
@Suppress("UNCHECKED_CAST")
suspend fun readPostalCodeList(): List<Int> = loadPostalCodeArray() as List<Int>
