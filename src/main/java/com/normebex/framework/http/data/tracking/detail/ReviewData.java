/*
 * Wraps the review object of a tracking entry: an enable flag and the brief review details.
 * toString prints the details under the label briefData, after the brief JSON key, using
 * ReviewDetailData.toString or printing null when they are absent.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

public class ReviewData {

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("brief")
    private ReviewDetailData reviewDetailData;

    public ReviewDetailData getReviewDetailData() {
        return reviewDetailData;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setReviewDetailData(ReviewDetailData reviewDetailData) {
        this.reviewDetailData = reviewDetailData;
    }

    @Override
    public String toString() {
        return "ReviewData{" +
                "enable=" + enable +
                ", briefData=" + reviewDetailData +
                '}';
    }
}
