/*
 * Request body naming the modules to fetch and the device id, serialized by Gson as modules and
 * mobile_device_id.
 */
package com.normebex.framework.http.params.portal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LogStrategyParam {

  @SerializedName("modules")
  private List<String> modules;

  @SerializedName("mobile_device_id")
  private String mobileDeviceId;

  public LogStrategyParam(String deviceId) {
    // Each construction builds a new mutable list holding only "log_upload".
    modules = new ArrayList<>();
    modules.add("log_upload");
    this.mobileDeviceId = deviceId;
  }

  public String getMobileDeviceId() {
    return mobileDeviceId;
  }

  public List<String> getModules() {
    return modules;
  }

  public void setMobileDeviceId(String mobileDeviceId) {
    this.mobileDeviceId = mobileDeviceId;
  }

  public void setModules(List<String> modules) {
    this.modules = modules;
  }

  public LogStrategyParam(List<String> modules, String mobileDeviceId) {
    // Keeps the caller's list itself, not a copy, so later changes to that list show up in this
    // request.
    this.modules = modules;
    this.mobileDeviceId = mobileDeviceId;
  }
}
