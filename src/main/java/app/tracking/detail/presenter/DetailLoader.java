/*
 * Loads a shipment's stored detail from the local database for one id and emits it as a
 * kotlin.Triple for the detail page. subscribe finds the first stored tracking row with that id,
 * looks up its courier by slug, converts the stored checkpoints into CheckPointEntity objects, and
 * builds a ShipmentItemEntity plus a ShipmentDetailHeaderEntity. The triple holds a one-element
 * header list, the detail rows from ShipmentHelper.buildShipmentItems and the header entity
 * itself, which is the order DetailSubscriber's casts expect. All of this work runs inside
 * subscribe, so it happens on whatever scheduler the observable is subscribed on.
 */
package app.tracking.detail.presenter;

import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.courier.model.OldCheckPointBean;
import app.courier.model.CheckPointEntity;
import app.courier.model.DbHelper;
import app.courier.model.OldCourier;
import app.courier.model.TrackingBean;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.ShipmentItemEntity;
import app.util.strings.StringUtils;
import app.util2.DateUtils;
import app.util2.ViewUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.normebex.framework.greendao.beans.dao.OldV4TrackingBeanDao;

import java.util.ArrayList;
import java.util.List;

public final class DetailLoader implements io.reactivex.ObservableOnSubscribe {
    public final String mongoId;

    public DetailLoader(String mongoId) {
        this.mongoId = mongoId;
    }

    /**
     * An empty id, no stored row, an empty courier slug or an unknown courier all leave the triple
     * null. onComplete is reached on every path; onNext is called only when a triple was built.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        kotlin.Triple triple = null;
        if (!TextUtils.isEmpty(this.mongoId)) {
            // The database is reopened when it is closed, so the queries below have a session.
            if (DbHelper.isDatabaseClosed()) {
                DbHelper.init();
            }
            TrackingBean unique = null;
            // Several rows may match the id; only the first one is used.
            List<TrackingBean> list = DbHelper.getDaoSession().getOldV4TrackingBeanDao().queryBuilder().where(OldV4TrackingBeanDao.Properties.Mongo_id.eq(this.mongoId)).list();
            if (list != null && list.size() > 0) {
                unique = list.get(0);
            }
            if (unique != null) {
                String courierSlug = unique.slug;
                if (ViewUtils.allNotEmpty(courierSlug)) {
                    OldCourier findOldCourier = DbHelper.findOldCourier(courierSlug);
                    if (findOldCourier != null) {
                        // checkPoints stays empty when no checkpoints are stored, and the triple
                        // is still built.
                        ArrayList checkPoints = new ArrayList();
                        List<OldCheckPointBean> loadOldCheckPoints = DbHelper.loadOldCheckPoints(this.mongoId);
                        String deliveredAt = null;
                        if (!AppUtils.isCollectionEmpty(loadOldCheckPoints)) {
                            int size = loadOldCheckPoints.size();
                            // Stored times are in seconds, as the later multiplication by 1000
                            // shows; first and last follow the stored order.
                            int firstTimestamp = 0;
                            int lastTimestamp = 0;
                            if (size > 0) {
                                firstTimestamp = loadOldCheckPoints.get(0).checkpointTime;
                                lastTimestamp = loadOldCheckPoints.get(loadOldCheckPoints.size() - 1).checkpointTime;
                            }
                            for (OldCheckPointBean checkPointBean : loadOldCheckPoints) {
                                if (checkPointBean != null) {
                                    // When several checkpoints are tagged delivered (case
                                    // ignored), the last one in list order sets deliveredAt.
                                    if (ViewUtils.isSameIgnoreCase(checkPointBean.tag, "delivered") && checkPointBean.checkpointTime != 0) {
                                        deliveredAt = DateUtils.formatUtcMillis(((long) checkPointBean.checkpointTime) * 1000);
                                    }
                                    CheckPointEntity checkPointEntity = new CheckPointEntity();
                                    checkPointEntity.message = checkPointBean.message;
                                    // A zero time leaves checkpointTime unset instead of
                                    // formatting epoch zero.
                                    if (checkPointBean.checkpointTime != 0) {
                                        checkPointEntity.checkpointTime = DateUtils.formatUtcMillis(((long) checkPointBean.checkpointTime) * 1000);
                                    }
                                    checkPointEntity.zip = checkPointBean.zip;
                                    checkPointEntity.slug = courierSlug;
                                    // The stored delivery time is used when it is non-zero.
                                    // Otherwise the span is computed from the first and last
                                    // checkpoint times: for example, first 259200 s and last 0 s
                                    // give 259200000 / 86400000 = 3, plus 1, which is 4.
                                    int daySpan = unique.deliveryTime;
                                    if (daySpan != 0) {
                                        checkPointEntity.deliveryTime = daySpan;
                                    } else {
                                        checkPointEntity.deliveryTime = (int) (((((long) firstTimestamp) * 1000) - (((long) lastTimestamp) * 1000)) / TimeConstants.DAY) + 1;
                                    }
                                    checkPointEntity.city = checkPointBean.city;
                                    checkPointEntity.countryName = checkPointBean.countryName;
                                    checkPointEntity.countryIso3 = checkPointBean.countryIso;
                                    checkPointEntity.state = checkPointBean.state;
                                    checkPointEntity.location = checkPointBean.location;
                                    checkPointEntity.tag = checkPointBean.tag;
                                    checkPoints.add(checkPointEntity);
                                }
                            }
                        }
                        ShipmentItemEntity shipmentItemEntity = new ShipmentItemEntity();
                        shipmentItemEntity.setTrackingId(this.mongoId);
                        shipmentItemEntity.setDeliveryDay(deliveredAt);
                        // An empty title falls back to the tracking number.
                        shipmentItemEntity.setTitle(TextUtils.isEmpty(unique.title) ? unique.trackingNumber : unique.title);
                        shipmentItemEntity.setTrackingNum(unique.trackingNumber);
                        shipmentItemEntity.setCheckPointStatus(unique.tag);
                        // A zero scheduled date leaves scheduleDeliveryAt unset.
                        if (unique.scheduledDeliveryDate != 0) {
                            shipmentItemEntity.setScheduleDeliveryAt(DateUtils.formatUtcMillis(((long) unique.scheduledDeliveryDate) * 1000));
                        }
                        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = new ShipmentDetailHeaderEntity();
                        shipmentDetailHeaderEntity.shipmentItemEntity = shipmentItemEntity;
                        CourierInfo courierInfo = new CourierInfo();
                        courierInfo.slug = findOldCourier.name;
                        courierInfo.name = findOldCourier.website;
                        // The icon URL is built from a fixed asset prefix, the courier's name and
                        // .png.
                        courierInfo.iconUrl = StringUtils.appendTwo(StringUtils.newBuilderString("https://assets.shipments.example/couriers/png/128x128/"), findOldCourier.name, ".png");
                        shipmentItemEntity.setCourierEntity(courierInfo);
                        shipmentDetailHeaderEntity.courier = courierInfo;
                        shipmentDetailHeaderEntity.signedBy = unique.signedBy;
                        shipmentDetailHeaderEntity.type = 0;
                        ArrayList headers = new ArrayList();
                        headers.add(shipmentDetailHeaderEntity);
                        // createdAt is in seconds and is turned into millis for the
                        // first-checkpoint timestamp argument.
                        triple = new kotlin.Triple(headers, ShipmentHelper.buildShipmentItems(shipmentItemEntity.getTrackingNum(), shipmentItemEntity.getCheckPointStatus(), checkPoints, unique.createdAt * 1000L), shipmentDetailHeaderEntity);
                    }
                }
            }
        }
        if (triple != null) {
            emitter.onNext(triple);
        }
        emitter.onComplete();
    }
}
