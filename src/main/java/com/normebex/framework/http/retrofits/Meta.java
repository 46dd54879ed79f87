/*
 * Gson model of an API response's meta block: a status code with source, type, module, message and
 * per-path error entries, where success means code 20000.
 */
package com.normebex.framework.http.retrofits;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Meta {
    public static final int CODE_SUCCESS = 20_000;

    /**
     * Defaults to -1, so a response without a code field is not treated as successful.
     */
    @SerializedName("code")
    public int code = -1;

    @SerializedName("source")
    public String source;

    @SerializedName("type")
    public String type;

    @SerializedName("module")
    public String module;

    @SerializedName("message")
    public String message;

    @SerializedName("errors")
    public List<ErrorsData> errors;

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    @Keep
    public static class ErrorsData {
        @SerializedName("path")
        public String path;

        /**
         * Each error entry can carry its own nested Meta.
         */
        @SerializedName("info")
        public Meta info;

        @SerializedName("expected_deleted_at")
        public String expectedDeletedAt;

        @SerializedName("locked_at")
        public String lockedAt;
    }
}
