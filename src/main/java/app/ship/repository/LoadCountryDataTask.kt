/*
 * Parses the bundled country/us_states.json asset into a CountryDataEntity with Gson.
 */
package app.ship.repository

import app.log.Logger
import app.util2.App
import com.normebex.shopper.views.ship.repository.entity.CountryDataEntity
import com.google.gson.Gson
import java.io.InputStreamReader

class LoadCountryDataTask {

    fun run(): CountryDataEntity? {
        return try {
            val inputStream = App.instance.assets.open("country/us_states.json")
            // use closes the reader and its asset stream even if parsing throws.
            InputStreamReader(inputStream).use {
                Gson().fromJson(
                    it,
                    CountryDataEntity::class.java
                )
            }
        } catch (e: Exception) {
            // A missing asset or malformed JSON is logged and yields null instead of propagating.
            Logger.logErrorDetail("loadCountryAndProvincesListByCode error", null, e)
            null
        }
    }
}
