/*
 * Holds one record that Gson maps from JSON: a page url plus a nested Entry carrying a name, an
 * entry type and a start time. Each SerializedName annotation ties a private field to its JSON
 * key, so a field can be renamed without affecting parsing, while changing an annotation value
 * changes which key is read. Both types extend IHybridData.
 */
package com.branebex.webView.internal.data;

import com.google.gson.annotations.SerializedName;

import com.branebex.webView.model.IHybridData;

public class WebPerformanceData extends IHybridData {
    @SerializedName(value = "url")
    private String url;
    /**
     * The nested object under the JSON key "entry" is parsed into Entry; a null here means the
     * JSON had no such key or held an explicit null.
     */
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
        return "WebPerformanceData{" +
                "url='" + url + '\'' +
                ", entry=" + entry +
                '}';
    }

    public static class Entry extends IHybridData {
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "entryType")
        private String entryType;
        /**
         * Stored as float, so a JSON number such as 1234.5678 keeps only float precision; if the
         * key is absent the field stays 0.
         */
        @SerializedName(value = "startTime")
        private float startTime;

        public String getEntryType() {
            return entryType;
        }

        public String getName() {
            return name;
        }

        public float getStartTime() {
            return startTime;
        }

        public void setEntryType(String entryType) {
            this.entryType = entryType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(float startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            return "WebPerformanceData{" +
                    "name='" + name + '\'' +
                    ", entryType='" + entryType + '\'' +
                    ", startTime=" + startTime +
                    '}';
        }
    }
}
