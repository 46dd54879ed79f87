/*
 * Turns a courier-suggestion response into rows for a suggestion list on the tracking detail page.
 * onSuccessData first reads the page's own shipment (the header entity given at construction) for
 * its tracking id, feed id, title, courier slug and order status. It then converts each suggested
 * tracking item into a type 2 SuggestItemEntity that carries a SuggestSheetEntity with both full
 * and folded checkpoint rows, and prepends one type 1 title row. The finished list, or null, is
 * handed to ShowItemsRunnable through ThreadUtils.post, so the view update runs there rather than
 * inside this callback.
 */
package app.tracking.detail.presenter;

import android.text.TextUtils;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.courier.model.CheckPointEntity;
import app.feed.detail.FeedMapper;
import app.shipment.detail.adapter.SuggestItemEntity;
import app.shipment.detail.adapter.SuggestItemTitleEntity;
import app.shipment.detail.adapter.SuggestSheetEntity;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.detail.state.TrackingDetailItems;
import app.shipment.list.ShipmentItemEntity;
import app.net.observer.BaseRepoObserver;
import app.util2.DateUtils;
import app.util2.ThreadUtils;
import app.util2.ViewUtils;

import com.normebex.framework.http.data.suggest.SuggestionCourierListData;
import com.normebex.framework.http.data.tracking.add.AdditionalFieldsData;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.detail.TrackingItemData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are set once at construction; shipment is the page's own shipment, not one of the
 * suggested items.
 */
public class CourierSuggestionCallback extends BaseRepoObserver<Repo<SuggestionCourierListData>> {

    public final TrackingDetailPresenter presenter;
    public final ShipmentDetailHeaderEntity shipment;

    public CourierSuggestionCallback(TrackingDetailPresenter presenter, ShipmentDetailHeaderEntity shipment) {
        super();
        this.presenter = presenter;
        this.shipment = shipment;
    }


    @Override
    public boolean handleApiError(int apiCode, Meta meta, Throwable requestError) {
        return true;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccessData(Repo<SuggestionCourierListData> responseData) {

        SuggestionCourierListData data = responseData.data;
        // A response without data returns before anything is posted; every other path posts
        // ShowItemsRunnable, possibly with a null list.
        if (data == null) {return;}

        List<TrackingItemData> list = data.getTrackingList();
        List<SuggestItemEntity> suggestList = null;
        // suggestList stays null when the response list is empty or the page has no tracking id,
        // and that null list is still posted at the end.
        if (!AppUtils.isCollectionEmpty(list)) {
            String mTrackingId = ShipmentHelper.getShipmentTrackingId(shipment);
            if (!TextUtils.isEmpty(mTrackingId)) {
                String mTitle = null;
                String mFeedId = null;
                String mFromCourierSlug = null;
                // These values describe the page's own shipment and are copied unchanged into
                // every suggestion; each stays null (order status stays empty) when the shipment
                // or the part it comes from is missing.
                String mDetailPageTrackingStatus = ShipmentHelper.getShipmentStatusOrEmpty(shipment);
                String mOrderStatus = "";
                if (shipment != null && shipment.shipmentItemEntity != null) {
                    mFeedId = shipment.shipmentItemEntity.getFeedId();
                }
                if (shipment != null && shipment.shipmentItemEntity != null) {
                    mTitle = shipment.shipmentItemEntity.getTitle();
                }
                if (shipment != null && shipment.shipmentItemEntity != null && shipment.shipmentItemEntity.getCourierEntity() != null) {
                    mFromCourierSlug = shipment.shipmentItemEntity.getCourierEntity().slug;
                }
                if (shipment != null && shipment.orderEntity != null) {
                    mOrderStatus = shipment.orderEntity.getOrderStatus();
                }
                suggestList = new ArrayList<>();
                for (TrackingItemData trackingItemData : list) {
                    if (trackingItemData == null) {
                        continue;
                    }
                    // Items whose checkpoints map to an empty list are dropped, which also
                    // guarantees that get(0) further down finds an element.
                    List<CheckPointEntity> checkPointList = FeedMapper.INSTANCE.toCheckPoints(trackingItemData.getCheckPoints(), "", trackingItemData.getDeliveryTime(), null);
                    if (AppUtils.isCollectionEmpty(checkPointList)) {
                        continue;
                    }
                    // details holds every checkpoint row, and trimCheckpoints gives the folded
                    // view that is stored next to it in the sheet.
                    List<TrackingDetailItem> details = ShipmentHelper.buildShipmentItems(trackingItemData.getTrackingNumber(), trackingItemData.getLastCheckpointStatus(), checkPointList, ShipmentHelper.getFirstCheckpointTimestampFromList(checkPointList));
                    List<TrackingDetailItem> foldDetails = ShipmentHelper.trimCheckpoints(details);
                    // This local hides the shipment field, so from here on shipment means the
                    // suggested item; the page's own values come only from the variables set
                    // above.
                    ShipmentItemEntity shipment;
                    // Without a courier no item entity is built, and the check after this block
                    // skips the item.
                    if (trackingItemData.getCourier() == null) {
                        shipment = null;
                    } else {
                        String trackingDay = ShipmentHelper.formatRelativeDay(trackingItemData.getScheduleDeliveryAt());
                        String deliveryDay = ShipmentHelper.formatUpdateTime(trackingItemData.getDeliveryDay());
                        String title = trackingItemData.getTitle();
                        String trackingItemId = trackingItemData.getTrackingId();
                        String trackingNumber = trackingItemData.getTrackingNumber();
                        String checkPointStatus = trackingItemData.getLastCheckpointStatus();
                        String scheduleDeliveryAt = trackingItemData.getScheduleDeliveryAt();

                        shipment = new ShipmentItemEntity();
                        CourierData courier = trackingItemData.getCourier();
                        if (courier != null) {
                            CourierInfo courierEntity = new CourierInfo();

                            courierEntity.slug = courier.getSlug();
                            courierEntity.name = courier.getName();
                            courierEntity.iconUrl = courier.getIconUrl();
                            courierEntity.websiteUrl = courier.getWebsiteUrl();
                            courierEntity.optionalFields = courier.getOptionalFields();
                            courierEntity.requiredFields = courier.getRequiredFields();
                            courierEntity.contacts = ShipmentHelper.filterBlankStrings(courier.getContacts());
                            // A tracking-specific courier link replaces the courier's website only
                            // when isHttpUrl accepts it; otherwise the courier's own website is
                            // kept.
                            String cacheWebsiteUrl = trackingItemData.getTrackingCourierLink();
                            if (ShipmentHelper.isHttpUrl(cacheWebsiteUrl)) {
                                courierEntity.websiteUrl = cacheWebsiteUrl;
                            }

                            shipment.setCourierEntity(courierEntity);
                        }

                        shipment.setTitle(title);
                        shipment.setTrackingId(trackingItemId);
                        shipment.setTrackingNum(trackingNumber);
                        shipment.setCheckPointStatus(checkPointStatus);
                        shipment.setDeliveryDaySpanStr(trackingDay);
                        shipment.setScheduleDeliveryAt(scheduleDeliveryAt);
                        shipment.setDeliveryDay(deliveryDay);
                        // The last-change time prefers lastBreakChangeAt and falls back to
                        // createdAt when that is empty; for example, an item with createdAt set
                        // and an empty lastBreakChangeAt gets createdAt parsed to millis.
                        String latestCheckpointAt = trackingItemData.getCreatedAt();
                        String tempLatest = trackingItemData.getLastBreakChangeAt();
                        if (!TextUtils.isEmpty(tempLatest)) {
                            latestCheckpointAt = tempLatest;
                        }
                        shipment.setLastBreakChangeTimeMillis(DateUtils.parseToMillis(latestCheckpointAt));
                        // additionalFieldsEntity stays null unless the response carries additional
                        // fields data, and the check below drops items where it is null.
                        AdditionalFieldsEntity additionalFieldsEntity = null;
                        AdditionalFieldsData additionalFieldsData = trackingItemData.getAdditionalFieldsData();
                        if (additionalFieldsData != null) {
                            additionalFieldsEntity = new AdditionalFieldsEntity();
                            additionalFieldsEntity.trackingAccountNumber = additionalFieldsData.getTrackingAccountNumber();
                            additionalFieldsEntity.trackingDestinationCountry = additionalFieldsData.getTrackingDestinationCountry();
                            additionalFieldsEntity.trackingKey = additionalFieldsData.getTrackingKey();
                            additionalFieldsEntity.trackingOriginCountry = additionalFieldsData.getTrackingOriginCountry();
                            additionalFieldsEntity.trackingPostalCode = additionalFieldsData.getTrackingPostalCode();
                            additionalFieldsEntity.trackingShipDate = additionalFieldsData.getTrackingShipDate();
                            additionalFieldsEntity.trackingState = additionalFieldsData.getTrackingState();
                        }
                        shipment.setAdditionalFieldsEntity(additionalFieldsEntity);
                    }
                    // Only items that have both a courier and additional fields become
                    // suggestions.
                    if (shipment == null || shipment.getAdditionalFieldsEntity() == null) {
                        continue;
                    }
                    shipment.setFeedId(mFeedId);
                    String signedBy = trackingItemData.getSignedBy();
                    List<TrackingDetailItem> detail = new ArrayList<>();
                    List<TrackingDetailItem> actionInfo = new ArrayList<>();
                    // Both lists start empty and are filled by buildDetailItems through this pair;
                    // the same pair object is then stored on the sheet.
                    kotlin.Pair headerEntityPair = new kotlin.Pair<>(detail, actionInfo);
                    ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = new ShipmentDetailHeaderEntity();
                    // Always true at this point, because empty checkpoint lists were skipped
                    // earlier.
                    boolean isHasActionInfo = !checkPointList.isEmpty();
                    shipmentDetailHeaderEntity.courier = shipment.getCourierEntity();
                    shipmentDetailHeaderEntity.shipmentItemEntity = shipment;
                    shipmentDetailHeaderEntity.signedBy = signedBy;
                    shipmentDetailHeaderEntity.hasCheckingPointItem = isHasActionInfo;
                    TrackingDetailItems.buildDetailItems(shipmentDetailHeaderEntity, false, headerEntityPair);
                    // The first mapped checkpoint supplies the location, message, time, slug and
                    // tag shown on the row.
                    CheckPointEntity checkPoint = checkPointList.get(0);
                    if (checkPoint != null) {
                        SuggestItemEntity suggest = new SuggestItemEntity();
                        // Type 2 marks a suggestion row, and type 1 below marks the title row.
                        suggest.setType(2);
                        suggest.setCheckingPointLocation(checkPoint.city);
                        suggest.setCheckingPointMessage(checkPoint.message);
                        suggest.setCheckingPointTimeISO8086Str(checkPoint.checkpointTime);
                        suggest.setCourierSlug(checkPoint.slug);
                        CourierInfo courierEntity = shipment.getCourierEntity();
                        if (courierEntity != null) {
                            suggest.setCourierLogoUrl(courierEntity.iconUrl);
                            suggest.setCourierName(courierEntity.name);
                        }
                        suggest.setTrackingStatus(checkPoint.tag);
                        suggest.setDetailPageTrackingId(mTrackingId);
                        suggest.setDetailFeedId(mFeedId);
                        suggest.setDetailPageTrackingStatus(mDetailPageTrackingStatus);
                        suggest.setOrderStatus(mOrderStatus);
                        // A missing suggestion courier id and a missing source courier slug both
                        // become empty strings; the remaining sheet arguments are null and false.
                        SuggestSheetEntity suggestSheetEntity = new SuggestSheetEntity(shipment, mTitle, ViewUtils.defaultIfEmpty(trackingItemData.getSuggestionCourierId(), ""), ViewUtils.defaultIfEmpty(mFromCourierSlug, ""), null, null, null, false);
                        suggestSheetEntity.setShipmentDetailHeaderEntityPair(headerEntityPair);
                        suggestSheetEntity.setFoldDetailEntities(foldDetails);
                        suggestSheetEntity.setAllDetailEntities(details);
                        suggest.setSuggestSheetEntity(suggestSheetEntity);
                        suggestList.add(suggest);
                    }
                }
                // The title counts only suggestion rows because size is read before the insert:
                // three suggestions give a title with 3 and a list of four rows, with the title
                // first.
                if (!AppUtils.isCollectionEmpty(suggestList)) {
                    SuggestItemEntity suggest = new SuggestItemEntity();
                    suggest.setType(1);
                    suggest.setSuggestItemTitleEntity(new SuggestItemTitleEntity(suggestList.size()));
                    suggestList.add(0, suggest);
                }
            }
        }
        // The runnable receives this callback together with the list, which is either null or the
        // title row followed by the suggestion rows.
        ThreadUtils.post(new ShowItemsRunnable(this,suggestList));
    }
}
