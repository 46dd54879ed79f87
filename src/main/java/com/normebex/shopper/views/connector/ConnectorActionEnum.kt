/*
 * Lists the connector actions, each carrying the string held in apiValue. They are Parcelable by
 * writing the constant's name, and CREATOR reads it back with valueOf, which throws on a null or
 * unknown name.
 */
package com.normebex.shopper.views.connector

import android.os.Parcel
import android.os.Parcelable

enum class ConnectorActionEnum(val apiValue: String) : Parcelable {

    LOGIN("login"),
    CRAWL("crawl");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConnectorActionEnum> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ConnectorActionEnum>(size)
    }
}
