/*
 * Lets DiffUtil match country entries by their code and treat any other difference, as judged by
 * equals, as a content change to rebind.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.normebex.framework.http.apis.tracking.data.CountryData

class CountryDiffCallback : DiffUtil.ItemCallback<CountryData.CountriesData>() {

    override fun areItemsTheSame(oldItem: CountryData.CountriesData, newItem: CountryData.CountriesData): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(
        oldItem: CountryData.CountriesData,
        newItem: CountryData.CountriesData
    ): Boolean {
        return oldItem == newItem
    }

}
