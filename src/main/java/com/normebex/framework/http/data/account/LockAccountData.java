/*
 * Gson-mapped account lock response that keeps the locked_at and expected_deleted_at values as
 * unparsed strings.
 */
package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

public class LockAccountData {

  @SerializedName("expected_deleted_at")
  public String expectedDeletedAt;
  @SerializedName("locked_at")
  public String lockedAt;

}
