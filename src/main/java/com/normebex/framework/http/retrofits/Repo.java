/*
 * Generic response envelope pairing a typed data payload with its Meta; success requires a
 * non-null meta reporting code 20000.
 */
package com.normebex.framework.http.retrofits;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Repo<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("meta")
    public Meta meta;

    public boolean isSuccessful() {
        return meta != null && meta.isSuccessful();
    }
}
