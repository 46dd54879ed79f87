/*
 * Serializable timeline row model that holds a checkpoint or order payload, separate folded and
 * expanded view types, a translate hint resource and an update count.
 */
package app.shipment.detail.adapter;

import app.shipment.list.ItemData;
import app.shipment.list.OrderEntity;

import java.io.Serializable;

public class TrackingDetailItem implements Serializable {

    public CheckPointEntity detail;
    public String label;
    public OrderEntity lastCheckpoint;
    public ItemData extraInfo;
    public BrandEntity statusInfo;
    public boolean highlighted;
    public int foldedViewType;
    public int expandedViewType;
    public int translateTextResId;
    public int updateCount;

}
