/*
 * Holds one connectable platform's display text, icon and URLs, its linked state and its position
 * flags as a Parcelable list item. The DiffUtil callback matches entries by platform name and then
 * compares their full contents through data-class equality.
 */
package com.normebex.shopper.views.connector.model

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil
import com.app.base.ui.list.adapter.item.PlatformNameProvider
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConnectorPlatformEntity constructor(
    override var platformName: String,
    var title: String,
    var iconUrl: String,
    var initUrl: String,
    var loginUrl: String,
    val isLinked: Boolean,
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
) : Parcelable, PlatformNameProvider {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConnectorPlatformEntity>() {
            override fun areContentsTheSame(oldItem: ConnectorPlatformEntity, newItem: ConnectorPlatformEntity): Boolean {
                // Data-class equality compares every constructor property, so a change to
                // isLinked, isFirstItem or isLastItem alone makes an existing row redraw.
                return oldItem == newItem
            }

            // Entries stand for the same platform when their platform names match.
            override fun areItemsTheSame(oldItem: ConnectorPlatformEntity, newItem: ConnectorPlatformEntity): Boolean {
                return oldItem.platformName == newItem.platformName
            }
        }
    }
}
