/*
 * Models one feed item from the tracking detail response, as Gson deserializes it, and works out
 * which nested payload holds the shipment. The kind string is matched against TrackingSource api
 * values, with TRACKING as the fallback. The ordinal of the chosen constant then selects one
 * source: the tracking field, the order's first tracking or website entry, or the website_tracking
 * field. getAbsTrackingData puts both lookups behind ITrackingData, so getRealCourierData and
 * other callers need not branch on kind. Every lookup is recomputed from the current fields on
 * each call, so a setter takes effect at once.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

import app.model.tracking.TrackingSource;

import com.normebex.framework.http.data.email.EmailSyncData;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.order.BrandData;
import com.normebex.framework.http.data.tracking.order.OrderData;
import com.normebex.framework.http.data.tracking.share.ShareData;

import kotlin.jvm.internal.Intrinsics;

public class FeedDetailData {

    @SerializedName("brand")
    private BrandData brand;

    /**
     * The JSON key section is stored as category, the same mapping TrackingItemData uses.
     */
    @SerializedName("section")
    private String category;

    @SerializedName("created_at")
    private String createdAtIOS8601;

    @SerializedName("email_relation")
    private EmailSyncData emailSyncData;

    @SerializedName("eta")
    private EtaData mEtaData;

    @SerializedName("feed_id")
    private String feedId;

    /**
     * Raw kind string from the server. It is read through getFeedKindEnum, which turns an
     * unrecognized or missing value into TrackingSource.TRACKING.
     */
    @SerializedName("kind")
    private String kind;

    @SerializedName("last_break_change_at")
    private String lastBreakChangeAt;

    @SerializedName("order")
    private OrderData mOrderData;

    @SerializedName("scene")
    private String scene;

    @SerializedName("share")
    private ShareData share;

    @SerializedName("tracking")
    private TrackingItemData tracking;

    @SerializedName("title")
    private String title;

    /**
     * A missing unread key leaves the Java default false.
     */
    @SerializedName("unread")
    private boolean unread;

    @SerializedName("updated_at")
    private String updatedAtIOS8601;

    @SerializedName("website_tracking")
    private WebSiteTrackingData webSiteTrackingData;

    public FeedDetailData() {
    }

    /**
     * Tries the tracking-entry path first and falls back to the website path only when that yields
     * null. For ordinal 0 the fallback returns null, and for ordinal 2 the first lookup returns
     * null, so only one path can answer. For ordinal 1 an order that yields a tracking entry
     * returns it in preference to its website entry.
     */
    public ITrackingData getAbsTrackingData() {
        ITrackingData iTrackingData = getRealTrackingData();
        if (iTrackingData == null) {
            iTrackingData = getRealWebSiteTrackingData();
        }
        return iTrackingData;
    }

    public BrandData getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedAtIOS8601() {
        return createdAtIOS8601;
    }

    public EmailSyncData getEmailSyncData() {
        return emailSyncData;
    }

    public EtaData getEtaData() {
        return mEtaData;
    }

    public String getFeedId() {
        return feedId;
    }

    /**
     * Linear scan in which the first match wins. Intrinsics.areEqual is a null-safe equals, so a
     * null kind matches only a constant whose api value is also null. For example, an unrecognized
     * kind matches nothing and falls back to TRACKING, so the result is never null.
     */
    public TrackingSource getFeedKindEnum() {
        TrackingSource result = null;
        for (TrackingSource feedKind : TrackingSource.values()) {
            if (Intrinsics.areEqual((Object) feedKind.getApiValue(), (Object) kind)) {
                result = feedKind;
                break;
            }
        }
        if (result == null) {
            result = TrackingSource.TRACKING;
        }
        return result;
    }

    public String getKind() {
        return kind;
    }

    public String getLastBreakChangeAt() {
        return lastBreakChangeAt;
    }

    public OrderData getOrderData() {
        return mOrderData;
    }

    /**
     * Null when neither lookup finds a tracking object; otherwise the courier of that object,
     * which may itself be null.
     */
    public CourierData getRealCourierData() {
        ITrackingData iTrackingData = getAbsTrackingData();
        return iTrackingData == null ? null : iTrackingData.getCourier();
    }

    public TrackingItemData getRealTrackingData() {
        // This branches on ordinal, so reordering the constants of TrackingSource changes which
        // field is read. Ordinals above 1 yield null here.
        int ordinal = getFeedKindEnum().ordinal();
        if (ordinal == 0) {
            return getTracking();
        }
        if (ordinal == 1) {
            // A missing order yields null here, which lets getAbsTrackingData go on to try the
            // order's website entry.
            OrderData orderData = getOrderData();
            if (orderData != null) {
                return orderData.firstTrackingData();
            }
            return null;
        }
        return null;
    }

    /**
     * Website counterpart of getRealTrackingData. Ordinal 1 reads the order's first website entry,
     * ordinal 2 reads the website_tracking field, and any other ordinal, including 0, yields null.
     */
    public WebSiteTrackingData getRealWebSiteTrackingData() {
        int ordinal = getFeedKindEnum().ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                return getWebSiteTrackingData();
            }
            return null;
        }
        OrderData orderData = getOrderData();
        if (orderData != null) {
            return orderData.firstWebSiteTrackingData();
        }
        return null;
    }

    public String getScene() {
        return scene;
    }

    public ShareData getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public TrackingItemData getTracking() {
        return tracking;
    }

    public String getUpdatedAtIOS8601() {
        return updatedAtIOS8601;
    }

    public WebSiteTrackingData getWebSiteTrackingData() {
        return webSiteTrackingData;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Repeats the kind lookup of getFeedKindEnum inline, so the two must be kept in step. Returns
     * an empty string, not null, when the object for the chosen kind is absent or the ordinal is
     * above 2. For ordinals 0 and 2 it can still return null if that object holds no id. For
     * ordinal 1 only the order's tracking entry is asked; unlike getAbsTrackingData, there is no
     * fallback to the website entry.
     */
    public String parseTrackingId() {
        TrackingSource result = null;
        for (TrackingSource feedKind : TrackingSource.values()) {
            if (Intrinsics.areEqual((Object) feedKind.getApiValue(), (Object) kind)) {
                result = feedKind;
                break;
            }
        }
        if (result == null) {
            result = TrackingSource.TRACKING;
        }
        int ordinal = result.ordinal();
        if (ordinal == 0) {
            if (this.tracking != null) {
                return this.tracking.getTrackingId();
            }
            return "";
        }
        if (ordinal == 1) {
            OrderData data = getOrderData();
            if (data == null) {
                return "";
            }
            return data.firstTrackingDataTrackingId();
        } else if (ordinal == 2) {
            if (webSiteTrackingData != null) {
                return webSiteTrackingData.getTrackingId();
            }
            return "";
        } else {
            return "";
        }
    }

    public void setBrand(BrandData brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAtIOS8601(String createdAtIOS8601) {
        this.createdAtIOS8601 = createdAtIOS8601;
    }

    public void setEmailSyncData(EmailSyncData emailSyncData) {
        this.emailSyncData = emailSyncData;
    }

    public void setEtaData(EtaData data) {
        this.mEtaData = data;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLastBreakChangeAt(String lastBreakChangeAt) {
        this.lastBreakChangeAt = lastBreakChangeAt;
    }

    public void setOrderData(OrderData orderData) {
        this.mOrderData = orderData;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShare(ShareData shareData) {
        this.share = shareData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracking(TrackingItemData trackingItemData) {
        this.tracking = trackingItemData;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUpdatedAtIOS8601(String updatedAtIOS8601) {
        this.updatedAtIOS8601 = updatedAtIOS8601;
    }

    public void setWebSiteTrackingData(WebSiteTrackingData webSiteTrackingData) {
        this.webSiteTrackingData = webSiteTrackingData;
    }
}
