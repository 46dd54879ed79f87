/*
 * Holds one A/B test entry: a title, a description, a remote config key, the current value, the
 * allowed values and an auto flag. DIFF_CALLBACK lets a list adapter match entries by title and
 * redraw them when any field differs.
 */
package app.abtesting2

import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

/**
 * Serializable so entries can be passed whole; curABValue and isAuto are var and can change after
 * construction.
 */
data class AbTestingEntity(
    val title: String,
    val desc: String,
    val remoteConfigKey: String,
    var curABValue: String?,
    val abValueList: List<String> = listOf(),
    var isAuto: Boolean = true
) : Serializable {
    companion object {
        /**
         * Items match when their titles are equal; contents compare every field, including
         * curABValue and isAuto.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AbTestingEntity>() {
            override fun areItemsTheSame(oldItem: AbTestingEntity, newItem: AbTestingEntity): Boolean = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: AbTestingEntity, newItem: AbTestingEntity): Boolean = oldItem == newItem
        }
    }
}
