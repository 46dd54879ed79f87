/*
 * Response metadata holding the request id and a numeric result code, plus named constants for the
 * codes used.
 */
package com.branebex.webView.model;

import com.google.gson.annotations.SerializedName;

public class HybridResponseMeta extends IHybridData {

    public static final int SUCCESS = 20000;
    public static final int FAILED = 40900;
    public static final int ERROR = 50000;
    public static final int NOT_FOUND = 40300;

    private @SerializedName("id")
    String id;

    private @SerializedName("code")
    int code;

    public HybridResponseMeta(String id, int code) {
        this.id = id;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public boolean isSuccess() {
        // Only an exact SUCCESS code counts. FAILED, ERROR, NOT_FOUND and any other value all
        // return false.
        return code == SUCCESS;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }
}
