/*
 * Groups one page of feed results as Gson reads it: feed entries under "feeds", display data under
 * "ui", and paging data under "pagination". The three parts are independent fields with plain
 * accessors. Callers read each one separately and must handle null for any key the response omits.
 */
package com.normebex.framework.http.data.tracking;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.feed.PaginationData;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.data.tracking.past.FeedListUiData;

import java.util.List;

public class FeedListData {
    @SerializedName("feeds")
    private List<FeedDetailData> feedDetailDataList;
    @SerializedName("ui")
    private FeedListUiData feedListUiData;
    @SerializedName("pagination")
    private PaginationData pagination;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show
     * through this object.
     */
    public List<FeedDetailData> getFeedDetailDataList() {
        return this.feedDetailDataList;
    }

    public FeedListUiData getFeedListUiData() {
        return this.feedListUiData;
    }

    public PaginationData getPagination() {
        return this.pagination;
    }

    public void setFeedDetailDataList(List<FeedDetailData> feedDetailDataList) {
        this.feedDetailDataList = feedDetailDataList;
    }

    public void setFeedListUiData(FeedListUiData feedListUiData) {
        this.feedListUiData = feedListUiData;
    }

    public void setPagination(PaginationData paginationData) {
        this.pagination = paginationData;
    }
}
