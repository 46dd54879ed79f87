/*
 * Displays shipment detail header entities in a RecyclerView, binding every item into a
 * TrackingStatusBannerView whatever its view type. Binding takes one of two paths. Website-tracked
 * shipments get a prompt to open the courier website, with progress shown only when delivered.
 * Other shipments fill in the status text, an estimated-delivery or signer subtitle, the origin
 * and destination route, the transit time, a delay banner, the pickup address, a product thumbnail
 * and a state description with an action button. Clicks go through listener objects built from the
 * banner view and the bound entity, and StatusBannerListenerImpl carries banner events back to
 * this adapter's TrackingDetailListener.
 */
package app.shipment.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.util.ShipmentHelper;
import app.image.transform.RoundedTransformation;
import app.tracking.diff.TrackingDiffCallback;
import app.tracking.holder.TrackingStatusBannerHolder;
import app.feature.tracking.gesture.TransitProgressClickListener;
import app.feature.tracking.gesture.CopyPickupAddressListener;
import app.feature.tracking.gesture.ExtractTrackingNumberFunction;
import app.feature.tracking.gesture.ExtractTransitTimeFunction;
import app.feature.tracking.gesture.ExtractValueFunction;
import app.feature.tracking.gesture.TransitActionClickListener;
import app.feature.tracking.gesture.TransitInfoClickListener;
import app.feature.tracking.gesture.TrackingStatusBannerView;
import app.feature.tracking.gesture.StatusBannerListenerImpl;
import app.feature.tracking.gesture.TransitAddressNotifyAction;
import app.feature.tracking.gesture.TrackingNumberClickListener;
import app.feature.tracking.gesture.TransitItemCountAction;
import app.feature.tracking.gesture.TransitBannerClickListener;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.DetailStateDecAndPendingEntity;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.OrderEntity;
import app.shipment.list.ItemData;
import app.shipment.list.ShipmentItemEntity;
import app.shipment.list.TransitAddressMergeEntity;
import app.feed.detail.ClickableCallbackSpan;
import app.feed.detail.FeedListItemBase;
import app.feed.detail.FeedMapper;
import app.core2.AppUtils;
import app.util2.DateUtils;
import app.util.strings.StringUtils;
import ui.span.ColorBlockSpan;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.adapter.TransitTimeEntity;
import com.normebex.shopper.views.shipment.detail.widget.TrackingProgressView;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView;
import com.blankj.utilcode.util.SpanUtils;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * ListAdapter diffs each submitted list with TrackingDiffCallback off the main thread and serves
 * the current items through getItem.
 */
public class TrackingDetailAdapter extends ListAdapter<ShipmentDetailHeaderEntity, RecyclerView.ViewHolder> {
    /**
     * Supplied by the owner; banner callbacks reach it because each bind installs a
     * StatusBannerListenerImpl built from this adapter.
     */
    public final TrackingDetailListener listener;

    public TrackingDetailAdapter(@NonNull TrackingDetailListener listener) {
        super(new TrackingDiffCallback());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entity's own type field, or -1 for a null item; onCreateViewHolder ignores
        // the type, so every type gets the same banner holder.
        ShipmentDetailHeaderEntity data = getItem(position);
        return data != null ? data.type : -1;
    }

    @Override
    public void submitList(List<ShipmentDetailHeaderEntity> list) {
        // Copies the incoming list into a fresh ArrayList, so a null or empty input becomes an
        // empty list and later edits to the caller's list cannot change the adapter's data. The
        // new instance also makes ListAdapter diff again when a caller resubmits the same mutated
        // list object, which it would otherwise skip as an identical reference.
        ArrayList<ShipmentDetailHeaderEntity> res = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(list)) {
            res.addAll(list);
        }
        super.submitList(res);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds a banner view that fills the parent's width and wraps its height; viewType is not
        // consulted.
        TrackingStatusBannerView trackingStatusBannerView = new TrackingStatusBannerView(parent.getContext());
        trackingStatusBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TrackingStatusBannerHolder(trackingStatusBannerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates banner holders, so holders made by this adapter always
        // pass this check.
        if (holder instanceof TrackingStatusBannerHolder) {
            ShipmentDetailHeaderEntity data = getItem(position);
            if (data == null) {
                return;
            }
            TrackingStatusBannerView bannerView = ((TrackingStatusBannerHolder) holder).getBannerView();
            // A new listener is installed on every bind, so banner callbacks always point at this
            // adapter regardless of what a recycled view held before.
            bannerView.setListener(new StatusBannerListenerImpl(this));
            ShipmentItemEntity tracking = data.shipmentItemEntity;
            // label is reused: the courier name in the website branch and the pickup address in
            // the other branch, where its empty default also hides the pickup row.
            String label = "";
            // showAction starts true and is cleared only by the state description check below.
            boolean showAction = true;
            // Stays 0 and becomes the content's bottom padding when the action button is shown.
            int actionBottomPadding = 0;
            // Website-tracked shipments show a prompt to view the courier's site instead of route
            // and transit details.
            if (tracking != null && tracking.isWebsiteTracking()) {
                String tag = ShipmentHelper.getShipmentStatusOrEmpty(data);
                // In the delivered case the progress bar is shown, and the subtitle and product
                // row are hidden.
                if (TextUtils.equals("delivered", tag)) {
                    bannerView.binding.progressView.setVisibility(View.VISIBLE);
                    bannerView.binding.statusSubtitleText.setVisibility(View.GONE);
                    bannerView.binding.productLayout.setVisibility(View.GONE);
                    String statusText = AppUtils.getStringRes(ShipmentHelper.getStatusTextRes(tag));
                    bannerView.binding.statusText.setText(statusText);
                    float progress = data.getProgress();
                    // The color is chosen from the status text rather than the tag. The same color
                    // fills both the progress arc and its circle, and invalidate is needed because
                    // the fields are assigned directly.
                    int colorRes = ShipmentHelper.getStatusColorRes(data.getStatusText(), false);
                    TrackingProgressView progressView = bannerView.binding.progressView;
                    int color = AppUtils.getColorRes(colorRes);
                    progressView.progressValueRatio = progress;
                    progressView.progressColor = color;
                    progressView.circleColor = color;
                    progressView.invalidate();
                } else {
                    // Outside delivered, the status text is not set in this branch.
                    bannerView.binding.progressView.setVisibility(View.GONE);
                }
                // The pickup row is hidden, and the description and action are forced visible
                // whatever a previous bind left on this recycled view.
                bannerView.binding.pickupAddressLayout.setVisibility(View.GONE);
                bannerView.binding.statusDesc.container.setVisibility(View.VISIBLE);
                bannerView.binding.statusDesc.descText.setVisibility(View.VISIBLE);
                bannerView.binding.statusDesc.actionButton.setVisibility(View.VISIBLE);
                // Gives the action button a 6dp bottom margin and removes the content's bottom
                // padding, so the button ends the card.
                int bottomMargin = (int) AppUtils.getDimensionValue(R.dimen.dp_6);
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) bannerView.binding.statusDesc.actionButton.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                bannerView.binding.statusDesc.actionButton.setLayoutParams(layoutParams);
                LinearLayout contentLayout = bannerView.binding.contentLayout;
                contentLayout.setPadding(contentLayout.getPaddingLeft(), bannerView.binding.contentLayout.getPaddingTop(),
                        bannerView.binding.contentLayout.getPaddingRight(), 0);
                TextView descText = bannerView.binding.statusDesc.descText;
                CourierInfo courierInfo = data.courier;
                // A missing courier or name leaves label empty, so the description is formatted
                // with an empty name.
                if (courierInfo != null) {
                    String courierName = courierInfo.name;
                    if (courierName != null) {
                        label = courierName;
                    }
                }
                descText.setText(AppUtils.getStringFormatted(R.string.text_tracking_details_desc_website, label));
                bannerView.binding.statusDesc.actionButton.setText(
                        AppUtils.getStringRes(R.string.text_tracking_details_view_current_website));
                // The button's listener receives the banner view and the entity, so it can act on
                // this item's website.
                bannerView.binding.statusDesc.actionButton.setOnClickListener(new TransitBannerClickListener(bannerView, data));
            } else {
                // This path covers every shipment not tracked by website, including a null
                // shipmentItemEntity.
                String tag = ShipmentHelper.getShipmentStatusOrEmpty(data);
                boolean delivered = TextUtils.equals("delivered", tag);
                String statusText = AppUtils.getStringRes(ShipmentHelper.getStatusTextRes(tag));
                if (delivered) {
                    ShipmentItemEntity deliveredTracking = data.shipmentItemEntity;
                    String deliveredTime;
                    // Example: a delivered item with no delivery day becomes the status string
                    // plus a trailing space, because the empty day is still concatenated.
                    if (deliveredTracking == null || (deliveredTime = deliveredTracking.getDeliveryDay()) == null) {
                        deliveredTime = "";
                    }
                    statusText = statusText + " " + deliveredTime;
                }
                bannerView.binding.statusText.setText(statusText);
                FeedMapper transitInfoHelper = FeedMapper.INSTANCE;
                ShipmentItemEntity tagTracking = data.shipmentItemEntity;
                // The switch matches the raw tracking tag lowercased with the root locale, not
                // the display tag used above.
                String rawTag = tagTracking == null ? null : tagTracking.getCheckPointStatus();
                String lowerTag;
                if (rawTag == null) {
                    lowerTag = null;
                } else {
                    Locale locale = Locale.ROOT;
                    lowerTag = rawTag.toLowerCase(locale);
                }
                String subtitle = "";
                if (lowerTag != null) {
                    // Delivered shows the signer when one is known. The listed in-progress and
                    // problem states show the scheduled delivery date when present. Any other tag
                    // leaves the subtitle empty, and the empty subtitle is then hidden.
                    switch (lowerTag) {
                        case "delivered": {
                            String signedBy = data.signedBy;
                            if (signedBy != null && signedBy.length() != 0) {
                                subtitle = AppUtils.getStringFormatted(R.string.shipment_detail_delivered_reason_status, signedBy);
                            }
                            break;
                        }
                        case "inforeceived":
                        case "fulfilled":
                        case "attemptfail":
                        case "confirmed":
                        case "pending":
                        case "outfordelivery":
                        case "intransit":
                        case "availableforpickup":
                        case "exception": {
                            ShipmentItemEntity dateTracking = data.shipmentItemEntity;
                            String expectedDateStr = dateTracking == null ? null : dateTracking.getScheduleDeliveryAt();
                            if (expectedDateStr != null && expectedDateStr.length() != 0) {
                                subtitle = AppUtils.getStringFormatted(R.string.tracking_arrive_pre_text, expectedDateStr);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                boolean hasSubtitle = !TextUtils.isEmpty(subtitle);
                bannerView.binding.statusSubtitleText.setText(subtitle);
                ShipmentHelper.setVisibleOrGone(bannerView.binding.statusSubtitleText, hasSubtitle);
                // A null result hides the route view, transit time, delay banner and empty-state
                // block together in the else branch.
                TransitAddressMergeEntity transitAddress = transitInfoHelper.toTransitSpan(data);
                boolean hasTransitAddress;
                if (transitAddress != null) {
                    bannerView.binding.transitAddressView.setVisibility(View.VISIBLE);
                    TrackingTransitAddressView addressView = bannerView.binding.transitAddressView;
                    // Origin and destination are dereferenced without null checks, so a non-null
                    // merge entity must carry both. Null state and country names are mapped to
                    // empty strings.
                    TransitAddressEntity origin = transitAddress.getOriginAddressEntity();
                    String originCity = origin.stateName;
                    String originCountry = origin.getCountryName();
                    TransitAddressEntity destination = transitAddress.getDestinationAddressEntity();
                    String destinationCity = destination.stateName;
                    String destinationCountry = destination.getCountryName();
                    addressView.originRegion = originCity == null ? "" : originCity;
                    addressView.originCountry = originCountry == null ? "" : originCountry;
                    addressView.destinationRegion = destinationCity == null ? "" : destinationCity;
                    addressView.destinationCountry = destinationCountry == null ? "" : destinationCountry;
                    // requestLayout is needed because the four fields are assigned directly, not
                    // through setters that would redraw.
                    addressView.requestLayout();
                    // Falls back to an empty tracking number when the item has no shipment entity.
                    String trackingNumber = (String) Optional.ofNullable(data.shipmentItemEntity)
                            .map(ExtractTrackingNumberFunction.INSTANCE).orElse("");
                    bannerView.binding.transitAddressView.setListener(
                            new TransitAddressNotifyAction(bannerView, trackingNumber, data, transitAddress));
                    // setListener runs at the start of this method, so this call sees the
                    // listener this bind installed.
                    TrackingStatusBannerView.StatusBannerListener addressListener = bannerView.listener;
                    if (addressListener != null) {
                        // Reported on every bind that shows a route, including rebinds of the same
                        // item while scrolling.
                        addressListener.onTransitAddressShow(trackingNumber, data.getTransitTime(),
                                transitAddress.getOriginAddressEntity(), transitAddress.getDestinationAddressEntity());
                    }
                    TransitItemCountAction transitTimeCallback = new TransitItemCountAction(bannerView, data);
                    TransitTimeEntity transitTime;
                    // Transit time counts only while the delivery status is active and the max
                    // transit time is positive. A max of 0 or less, or a missing entity, is
                    // treated as no transit time.
                    if (transitInfoHelper.isDeliveryStatusActive(data)) {
                        ShipmentItemEntity timeTracking = data.shipmentItemEntity;
                        transitTime = timeTracking == null ? null : timeTracking.getTransitTimeEntity();
                        if ((transitTime == null ? 0 : transitTime.getMaxTransitTime()) <= 0) {
                            transitTime = null;
                        }
                    } else {
                        transitTime = null;
                    }
                    SpannableStringBuilder transitTimeBuilder;
                    if (transitTime != null) {
                        ShipmentItemEntity rangeTracking = data.shipmentItemEntity;
                        TransitTimeEntity rangeTransitTime = rangeTracking == null ? null : rangeTracking.getTransitTimeEntity();
                        int maxTransitTime;
                        String transitTimeRange;
                        // Rechecks the same entity and positive max before formatting, so the
                        // range is empty only if that check fails again.
                        if (rangeTransitTime != null && (maxTransitTime = rangeTransitTime.getMaxTransitTime()) > 0) {
                            transitTimeRange = AppUtils.getStringFormatted(R.string.tracking_detail_transit_time,
                                    DateUtils.formatTimeAgo(null, maxTransitTime, 3, 0));
                        } else {
                            transitTimeRange = "";
                        }
                        // A blank formatted range drops the transit text entirely, the same as
                        // having no transit time.
                        if (!StringsKt.isBlank(transitTimeRange)) {
                            // "<space>" and "<img>" are placeholders replaced by spans below
                            transitTimeBuilder = new SpannableStringBuilder(transitTimeRange + "<space>" + "<img>");
                            // The clickable span covers the last 8 characters: the 5 of "<img>"
                            // plus "ce>", the last 3 of the 7-character "<space>" token. The tap
                            // area is therefore the icon and part of the gap.
                            transitTimeBuilder.setSpan(new ClickableCallbackSpan(transitTimeCallback),
                                    transitTimeBuilder.length() - 5 - 3, transitTimeBuilder.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Replaces the 7-character "<space>" token with a 4dp block. The
                            // search starts at 0, so if the formatted range itself contained that
                            // token, the first match would fall inside the text.
                            transitTimeBuilder.setSpan(new ColorBlockSpan((int) AppUtils.getDimensionValue(R.dimen.dp_4)),
                                    StringsKt.indexOf(transitTimeBuilder, "<space>", 0, false),
                                    StringsKt.indexOf(transitTimeBuilder, "<space>", 0, false) + 7,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The image span replaces the 5-character "<img>" token that ends the
                            // text.
                            transitTimeBuilder.setSpan(new FeedListItemBase(),
                                    StringsKt.indexOf(transitTimeBuilder, "<img>", 0, false),
                                    StringsKt.indexOf(transitTimeBuilder, "<img>", 0, false) + 5,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            transitTimeBuilder = null;
                        }
                    } else {
                        transitTimeBuilder = null;
                    }
                    boolean hasTransitTime = transitTimeBuilder != null;
                    if (hasTransitTime) {
                        bannerView.binding.transitTimeText.setText(transitTimeBuilder);
                        // The shown event fires only when the entity and its transit time are
                        // still present, passing deliveryTime and the max transit time.
                        TrackingStatusBannerView.StatusBannerListener timeListener = bannerView.listener;
                        if (timeListener != null) {
                            ShipmentItemEntity shownTracking = data.shipmentItemEntity;
                            if (shownTracking != null) {
                                TransitTimeEntity shownTransitTime = shownTracking.getTransitTimeEntity();
                                if (shownTransitTime != null) {
                                    timeListener.onTransitTimeShow(data.deliveryTime, shownTransitTime.getMaxTransitTime());
                                }
                            }
                        }
                        // LinkMovementMethod lets the ClickableCallbackSpan receive taps in a
                        // plain TextView.
                        bannerView.binding.transitTimeText.setMovementMethod(LinkMovementMethod.getInstance());
                        bannerView.binding.transitTimeText.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.binding.transitTimeText.setVisibility(View.GONE);
                    }
                    // Defaults to true when there is no shipment entity or either mapping yields
                    // null, since Optional.map then empties the chain; the empty-state block then
                    // stays hidden.
                    boolean hideTransitTimeEmpty = (Boolean) Optional.ofNullable(data.shipmentItemEntity)
                            .map(ExtractValueFunction.INSTANCE)
                            .map(ExtractTransitTimeFunction.INSTANCE).orElse(Boolean.TRUE);
                    // The empty-state block shows only when no transit time text is shown and the
                    // flag is false.
                    ShipmentHelper.setVisibleOrGone(bannerView.binding.transitTimeEmptyLayout,
                            !hasTransitTime && !hideTransitTimeEmpty);
                    if (hasTransitTime) {
                        int transitDays = data.getTransitTime();
                        // The delay banner needs a nonzero transit time that deliveryTime exceeds.
                        // For example, transit 5 with deliveryTime 7 shows it, while deliveryTime
                        // 5 does not.
                        if (transitDays != 0 && data.deliveryTime > transitDays) {
                            bannerView.binding.transitBannerText.setVisibility(View.VISIBLE);
                            bannerView.binding.transitBannerText.setMovementMethod(LinkMovementMethod.getInstance());
                            TextView transitBannerText = bannerView.binding.transitBannerText;
                            CourierInfo courierInfo = data.courier;
                            CharSequence bannerContent;
                            // The contact text is clickable, in the main tone color, only when the
                            // courier has contacts. Otherwise both strings are joined as plain
                            // text with no click target.
                            if (courierInfo != null && courierInfo.contacts != null && !courierInfo.contacts.isEmpty()) {
                                bannerContent = new SpanUtils()
                                        .append(AppUtils.getStringRes(R.string.tracking_contact_carrier))
                                        .setClickSpan(AppUtils.getColorRes(R.color.color_main_tone), false,
                                                new TransitProgressClickListener(bannerView, data))
                                        .append(AppUtils.getStringRes(R.string.tracking_detail_transit_banner))
                                        .create();
                            } else {
                                bannerContent = AppUtils.getStringRes(R.string.tracking_contact_carrier)
                                        + AppUtils.getStringRes(R.string.tracking_detail_transit_banner);
                            }
                            transitBannerText.setText(bannerContent);
                        } else {
                            bannerView.binding.transitBannerText.setVisibility(View.GONE);
                        }
                    } else if (!hideTransitTimeEmpty) {
                        bannerView.binding.transitBannerText.setVisibility(View.GONE);
                        bannerView.binding.transitTimeEmptyLayout.setOnClickListener(
                                new TrackingNumberClickListener(bannerView, data));
                    } else {
                        bannerView.binding.transitBannerText.setVisibility(View.GONE);
                    }
                    hasTransitAddress = true;
                } else {
                    bannerView.binding.transitAddressView.setVisibility(View.GONE);
                    bannerView.binding.transitTimeText.setVisibility(View.GONE);
                    bannerView.binding.transitBannerText.setVisibility(View.GONE);
                    bannerView.binding.transitTimeEmptyLayout.setVisibility(View.GONE);
                    hasTransitAddress = false;
                }
                // Progress is drawn for every shipment on this path, unlike the website branch,
                // which draws it only when delivered.
                float progress = data.getProgress();
                int colorRes = ShipmentHelper.getStatusColorRes(data.getStatusText(), false);
                TrackingProgressView progressView = bannerView.binding.progressView;
                int color = AppUtils.getColorRes(colorRes);
                progressView.progressValueRatio = progress;
                progressView.progressColor = color;
                progressView.circleColor = color;
                progressView.invalidate();
                // label is still empty at this point, so it ends up holding the pickup address or
                // staying empty.
                ShipmentItemEntity pickupTracking = data.shipmentItemEntity;
                if (pickupTracking != null) {
                    String pickupAddress = pickupTracking.getPickUpAddress();
                    if (pickupAddress != null) {
                        label = pickupAddress;
                    }
                }
                // An empty address hides the row, but the copy listener is attached either way
                // with whatever label holds.
                boolean hasPickupAddress = !TextUtils.isEmpty(label);
                bannerView.binding.pickupAddressText.setText(AppUtils.getStringFormatted(R.string.tracking_pickup_address_pre, label));
                ShipmentHelper.setVisibleOrGone(bannerView.binding.pickupAddressLayout, hasPickupAddress);
                bannerView.binding.pickupAddressLayout.setOnClickListener(new CopyPickupAddressListener(label));
                // The outer transit block stays visible if either the route or the pickup row has
                // content.
                boolean showTransitInfo = hasTransitAddress || hasPickupAddress;
                ShipmentHelper.setVisibleOrGone(bannerView.binding.transitInfoLayout, showTransitInfo);
                // First item image that passes the URL check
                OrderEntity order = data.orderEntity;
                String imageUrl = null;
                if (order != null && order.getOrderProductEntityList() != null) {
                    for (ItemData item : order.getOrderProductEntityList()) {
                        // text3 serves as the image URL; null items and entries failing the URL
                        // check are skipped, so a later product can supply the thumbnail.
                        if (item != null && ShipmentHelper.isHttpUrl(item.text3)) {
                            imageUrl = item.text3;
                            break;
                        }
                    }
                }
                OrderEntity countOrder = data.orderEntity;
                int productCount;
                if (countOrder != null && countOrder.getOrderProductEntityList() != null) {
                    // Counts every list entry, including null items and those without a usable
                    // image.
                    productCount = countOrder.getOrderProductEntityList().size();
                } else {
                    productCount = 0;
                }
                // With no usable image the product slot becomes INVISIBLE, so it keeps its layout
                // space rather than collapsing.
                if (!TextUtils.isEmpty(imageUrl)) {
                    bannerView.binding.productLayout.setVisibility(View.VISIBLE);
                    ImageView productImage = bannerView.binding.productImage;
                    float radius = AppUtils.getDimensionValue(R.dimen.dp_4);
                    ShipmentHelper.displayImageWithDefaults(productImage, imageUrl,
                            new com.bumptech.glide.request.RequestOptions().transform(new RoundedTransformation(radius)).placeholder(0).error(0));
                    // The more-products marker needs at least two entries: 3 products shows it,
                    // while 1 leaves it invisible but still taking space.
                    if (productCount > 1) {
                        bannerView.binding.moreProductsView.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.binding.moreProductsView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    bannerView.binding.productLayout.setVisibility(View.INVISIBLE);
                }
                // The listener is attached even when the product slot is invisible.
                bannerView.binding.productLayout.setOnClickListener(new TransitActionClickListener(bannerView, data));
                DetailStateDecAndPendingEntity stateDesc = data.stateDecAndPendingEntity;
                // Only a non-null state description updates the description text, the action
                // button and the bottom spacing here.
                if (stateDesc != null) {
                    String description = stateDesc.getStateDecText();
                    String actionText = stateDesc.getStateBtnText();
                    boolean hasDescription = !TextUtils.isEmpty(description);
                    // The action button needs both a non-empty label and the entity's
                    // needShowEditTrackingBtn flag.
                    if (TextUtils.isEmpty(actionText) || !data.needShowEditTrackingBtn) {
                        showAction = false;
                    }
                    ShipmentHelper.setVisibleOrGone(bannerView.binding.statusDesc.container, hasDescription);
                    if (hasDescription) {
                        bannerView.binding.statusDesc.descText.setText(description);
                    }
                    bannerView.binding.statusDesc.actionButton.setText(actionText);
                    ShipmentHelper.setVisibleOrGone(bannerView.binding.statusDesc.descText, hasDescription);
                    ShipmentHelper.setVisibleOrGone(bannerView.binding.statusDesc.actionButton, showAction);
                    // The bottom margin is 6dp with the action shown and 10dp without it. The
                    // content's bottom padding is 16dp without the action and 0 with it.
                    int actionBottomMargin = (int) (showAction ? AppUtils.getDimensionValue(R.dimen.dp_6)
                            : AppUtils.getDimensionValue(R.dimen.dp_10));
                    ViewGroup.MarginLayoutParams actionLayoutParams =
                            (ViewGroup.MarginLayoutParams) bannerView.binding.statusDesc.actionButton.getLayoutParams();
                    actionLayoutParams.bottomMargin = actionBottomMargin;
                    bannerView.binding.statusDesc.actionButton.setLayoutParams(actionLayoutParams);
                    LinearLayout contentLayout = bannerView.binding.contentLayout;
                    contentLayout.setPadding(contentLayout.getPaddingLeft(), bannerView.binding.contentLayout.getPaddingTop(),
                            bannerView.binding.contentLayout.getPaddingRight(),
                            !showAction ? (int) AppUtils.getDimensionValue(R.dimen.dp_16) : actionBottomPadding);
                    // The listener gets the state description as well as the entity, so a tap can
                    // act on this description's button.
                    bannerView.binding.statusDesc.actionButton.setOnClickListener(
                            new TransitInfoClickListener(bannerView, stateDesc, data));
                }
            }
        }
    }

    /**
     * Within this adapter, only onTransitTimeClick and onTransitAddressClick are called, both
     * through StatusBannerListenerImpl.
     */
    public interface TrackingDetailListener {

        void onProductClick(CourierInfo courierInfo, int productCode, int scrollPosition);

        void onTransitTimeClick(int passTime, int transitionTime);

        void onTransitAddressClick(String trackingNumber, int transitionTime, TransitAddressEntity originAddressEntity,
                                   TransitAddressEntity destinationAddressEntity);

        void onTransitInfoClick(OrderEntity orderEntity, BrandEntity brandEntity);

        void onPickupAddressClick(String pickupAddress);

        void onBannerClick();

        void onCarrierClick(String slug);

        void onHeaderClick(ShipmentDetailHeaderEntity headerEntity);

        void onTransitAddressLongClick(String trackingNumber, int transitionTime, TransitAddressEntity originAddressEntity,
                                       TransitAddressEntity destinationAddressEntity);

        void onStatusClick(int status, int currentPosition);
    }
}
