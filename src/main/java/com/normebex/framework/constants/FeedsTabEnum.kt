/*
 * Feed tabs, each with a tab name and a route name. They are Parcelable by writing only the
 * constant's name and restoring it with valueOf, so both names follow from the constant.
 */
package com.normebex.framework.constants

import android.os.Parcel
import android.os.Parcelable

enum class FeedsTabEnum(
	val tabName: String,
	val routeName: String
) : Parcelable {

	ALL_NEW("tab_all_v1", "all"),
	SHIPPING("tab_shipping", "shipping"),
	TO_BE_SHIPPED("tab_to_be_shipped", "to_be_shipped"),
	DELIVERED("tab_delivered", "delivered"),
	PAST("tab_past", "past_shipments"),
	WIDGET("tab_widget", "widget"),
	SEARCH("tab_search", "search");

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<FeedsTabEnum> {
		override fun createFromParcel(parcel: Parcel): FeedsTabEnum {
			// valueOf throws when the string matches no constant, and the !! throws when the
			// string is null.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<FeedsTabEnum?> {
			return arrayOfNulls(size)
		}
	}
}
