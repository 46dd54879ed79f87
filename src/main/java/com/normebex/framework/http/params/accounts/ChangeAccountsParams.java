/*
 * Request body for a password change, serialized by Gson as {"old_password": ..., "new_password":
 * ...}; both fields are set once in the constructor and have no getters.
 */
package com.normebex.framework.http.params.accounts;

import com.google.gson.annotations.SerializedName;

/**
 * Body of accounts/me/password.
 */
public class ChangeAccountsParams {
    @SerializedName("old_password")
    private final String oldPassword;
    @SerializedName("new_password")
    private final String newPassword;

    public ChangeAccountsParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
