/*
 * Holds the brief review for one tracking id as Gson reads it: a numeric rating, the quick-comment
 * tags and a free-text comment. toString lists all four values and prints null for an absent
 * string or list.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewDetailData {

    @SerializedName("detail_comment")
    private String detailComment;
    /**
     * Has no SerializedName, so Gson matches it through its field naming policy, which by default
     * uses the name rating. A missing value leaves 0.
     */
    private int rating;

    @SerializedName("quick_comments")
    private List<String> tags;

    @SerializedName("tracking_id")
    private String trackingId;

    public String getDetailComment() {
        return detailComment;
    }

    public int getRating() {
        return rating;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setDetailComment(String detailComment) {
        this.detailComment = detailComment;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    @Override
    public String toString() {
        return "ReviewDetailData{" +
                "trackingId='" + trackingId + '\'' +
                ", rating=" + rating +
                ", tags=" + tags +
                ", detailComment='" + detailComment + '\'' +
                '}';
    }
}
