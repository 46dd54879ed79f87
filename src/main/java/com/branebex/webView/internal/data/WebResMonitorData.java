/*
 * Carries one resource-timing record that Gson maps from JSON: the page url and a nested Entry
 * with the resource address, its duration and its initiator type. SerializedName binds each field
 * to its JSON key, and both types extend IHybridData.
 */
package com.branebex.webView.internal.data;

import com.google.gson.annotations.SerializedName;

import com.branebex.webView.model.IHybridData;

public class WebResMonitorData extends IHybridData {
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "entry")
    private Entry entry;

    public Entry getEntry() {
        return entry;
    }

    public String getUrl() {
        return url;
    }

    public void setEntry(Entry entry) {
        this.entry = entry;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebResMonitorData{" +
                "url='" + url + '\'' +
                ", entry=" + entry +
                '}';
    }

    public static class Entry extends IHybridData {
        /**
         * The JSON key is "name", not "resUrl", so incoming objects must carry the resource
         * address under "name"; the Java field name can change without affecting parsing.
         */
        @SerializedName(value = "name")
        private String resUrl; // url
        @SerializedName(value = "duration")
        private float duration;
        @SerializedName(value = "initiatorType")
        private String initiatorType; // 资源类型

        public float getDuration() {
            return duration;
        }

        public String getInitiatorType() {
            return initiatorType;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setInitiatorType(String initiatorType) {
            this.initiatorType = initiatorType;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "resUrl='" + resUrl + '\'' +
                    ", duration=" + duration +
                    ", initiatorType='" + initiatorType + '\'' +
                    '}';
        }
    }
}
