/*
 * Common view over TrackingItemData and WebSiteTrackingData, returned by
 * FeedDetailData.getAbsTrackingData so callers can read the courier, ids and status without
 * checking the kind.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.normebex.framework.http.data.tracking.courier.CourierData;

public interface ITrackingData {

    CourierData getCourier();

    String getCreatedAt();

    String getLastCheckpointStatus();

    String getTrackingId();

    String getTrackingNumber();

    void setDeliveryDay(String deliveryDay);

    void setLastCheckpointStatus(String lastCheckpointStatus);
}
