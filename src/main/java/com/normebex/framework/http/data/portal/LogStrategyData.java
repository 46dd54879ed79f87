/*
 * Gson model for a log upload strategy response, built from nested wrapper, Data, detail and
 * condition classes. The outer object reads one key. Data carries the auto-upload flag and the
 * detail object. The detail holds a strategy type, Android settings, event conditions with
 * key/value parameters, and URL condition strings. Keys missing from the JSON leave object and
 * list fields null and primitive fields at 0 or false, so readers must check each nested level for
 * null before using it.
 */
package com.normebex.framework.http.data.portal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogStrategyData {
  /**
   * Reads the "log_upload" key, the same name LogStrategyParam puts in its default modules list.
   */
  @SerializedName("log_upload")
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public static class Data {
    //是否匹配规则自动上传
    @SerializedName("is_match_rule")
    private boolean autoUpload;
    @SerializedName("data")
    private LogStrategyDetailData logStrategyDetail;

    public LogStrategyDetailData getLogStrategyDetail() {
      return logStrategyDetail;
    }

    public boolean isAutoUpload() {
      return autoUpload;
    }

    public void setAutoUpload(boolean autoUpload) {
      this.autoUpload = autoUpload;
    }

    public void setLogStrategyDetail(LogStrategyDetailData logStrategyDetail) {
      this.logStrategyDetail = logStrategyDetail;
    }

    public static class LogStrategyDetailData {

      /**
       * From this level down the keys are camelCase, unlike the snake_case keys above. An absent
       * strategyType leaves 0.
       */
      @SerializedName("strategyType")
      private int strategyType;

      /**
       * Holds the Android-only settings, and is null when the "android" key is missing.
       */
      @SerializedName("android")
      private AndroidData androidData;


      @SerializedName("trackConditions")
      private List<FirebaseEventCondition> trackConditions;

      @SerializedName("urlConditions")
      private List<String> urlConditions;

      public AndroidData getAndroidData() {
        return androidData;
      }

      public int getStrategyType() {
        return strategyType;
      }

      public List<FirebaseEventCondition> getTrackConditions() {
        return trackConditions;
      }

      public List<String> getUrlConditions() {
        return urlConditions;
      }

      public void setAndroidData(AndroidData androidData) {
        this.androidData = androidData;
      }

      public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
      }

      public void setTrackConditions(
          List<FirebaseEventCondition> trackConditions) {
        this.trackConditions = trackConditions;
      }

      public void setUrlConditions(List<String> urlConditions) {
        this.urlConditions = urlConditions;
      }

      public static class AndroidData {
        /**
         * Both values are kept as raw ints and are not interpreted here. Absent keys give 0.
         */
        @SerializedName("logLevel")
        private int logLevel;
        @SerializedName("networkType")
        private int networkType;

        public int getLogLevel() {
          return logLevel;
        }

        public int getNetworkType() {
          return networkType;
        }

        public void setLogLevel(int logLevel) {
          this.logLevel = logLevel;
        }

        public void setNetworkType(int networkType) {
          this.networkType = networkType;
        }
      }

      public static class FirebaseEventCondition {
        @SerializedName("eventName")
        private String eventName;
        @SerializedName("eventParams")
        private List<FirebaseEventParam> eventParams;

        public String getEventName() {
          return eventName;
        }

        public List<FirebaseEventParam> getEventParams() {
          return eventParams;
        }

        public void setEventName(String eventName) {
          this.eventName = eventName;
        }

        public void setEventParams(
            List<FirebaseEventParam> eventParams) {
          this.eventParams = eventParams;
        }

        public static class FirebaseEventParam {
          @SerializedName("paramKey")
          private String paramKey;
          @SerializedName("paramValue")
          private String paramValue;

          public String getParamKey() {
            return paramKey;
          }

          public String getParamValue() {
            return paramValue;
          }

          public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
          }

          public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
          }
        }

      }
    }

  }

}
