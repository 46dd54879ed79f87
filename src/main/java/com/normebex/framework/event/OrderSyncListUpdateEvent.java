/*
 * Mutable carrier for an order-sync list update. The type field chooses between NORMAL (0) and
 * ITEM_AND_BATCH_RUNNABLE (1) and defaults to NORMAL. It also holds URLs, a brand name, cookie and
 * detail URLs, a sync id and import-result details. Every field is set after construction through
 * setters, so a receiver sees null, 0 or false for anything the sender did not set.
 */
package com.normebex.framework.event;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderSyncListUpdateEvent {

    public static final int NORMAL = 0;

    public static final int ITEM_AND_BATCH_RUNNABLE = 1;

    /**
     * Any int is accepted, and nothing checks it against the two constants.
     */
    public int type = NORMAL;

    public List<String> urlList;

    public String brandName;

    public String cookieUrl;

    public String curDetailUrl;

    public String syncId;

    public boolean needShowImportResult;

    public int successImportedCount;

    public String getBrandName() {
        return brandName;
    }

    public String getCookieUrl() {
        return cookieUrl;
    }

    public String getCurDetailUrl() {
        return curDetailUrl;
    }

    public int getSuccessImportedCount() {
        return successImportedCount;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public boolean isNeedShowImportResult() {
        return needShowImportResult;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCookieUrl(String cookieUrl) {
        this.cookieUrl = cookieUrl;
    }

    public void setCurDetailUrl(String curDetailUrl) {
        this.curDetailUrl = curDetailUrl;
    }

    public void setNeedShowImportResult(boolean needShowImportResult) {
        this.needShowImportResult = needShowImportResult;
    }

    public void setSuccessImportedCount(int successImportedCount) {
        this.successImportedCount = successImportedCount;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlList(List<String> urlList) {
        // Stores the caller's list itself, so later changes to that list show through this event.
        this.urlList = urlList;
    }

    @NotNull
    @Override
    public String toString() {
        // Leaves out needShowImportResult and successImportedCount, and labels the output
        // OrderSyncUpdateEvent.
        return "OrderSyncUpdateEvent{" +
                "type=" + type +
                ", urlList=" + urlList +
                ", brandName='" + brandName + '\'' +
                ", cookieUrl='" + cookieUrl + '\'' +
                ", curDetailUrl='" + curDetailUrl + '\'' +
                ", syncId='" + syncId + '\'' +
                '}';
    }
}
