/*
 * Binds the tracking-number and carrier header of a shipment detail screen from
 * ShipmentDetailHeaderEntity items, diffed with TrackingDiffCallback through the config from
 * ShipmentHelper.newBackgroundLoader. submitList copies each incoming list into a fresh ArrayList
 * before handing it to the differ. onCreateViewHolder ignores the view type and builds a
 * TitleViewHolder from one layout, and onBindViewHolder fills only TitleViewHolder instances. The
 * bind step sets visibility, text and click handlers on every pass, so a recycled holder never
 * keeps a previous item's state. Each click handler is built with this adapter and the value it
 * acts on, and CourierActionListener decides whether the action views appear.
 */
package app.shipment.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.tracking.diff.TrackingDiffCallback;
import app.tracking.holder.TitleViewHolder;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.ShipmentItemEntity;
import app.ui.binding.CourierNumberBinding;
import app.activity.util.ShipmentHelper;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

public class CourierAndNumberAdapter
    extends ListAdapter<ShipmentDetailHeaderEntity, RecyclerView.ViewHolder> {

  /**
   * Callbacks supplied by the host; isShowActions is queried again on every bind, so a change
   * takes effect the next time a row is bound.
   */
  public interface CourierActionListener {

    boolean isShowActions();

    void onItemClick(String url);

    void onCopyClick(View targetView, String text);

    void onCarrierClick(View targetView, CourierInfo courierInfo);

    void onContactClick();
  }

  /**
   * May be null; the bind step treats a null listener the same as isShowActions returning false.
   */
  public final CourierActionListener listener;

  public CourierAndNumberAdapter(CourierActionListener listener) {
    super(ShipmentHelper.newBackgroundLoader(new TrackingDiffCallback()));
    this.listener = listener;
  }

  @Override public int getItemViewType(int position) {
    ShipmentDetailHeaderEntity item = getItem(position);
    // Returns -1 for a null item; this is harmless because onCreateViewHolder builds the same
    // holder for every view type.
    if (item == null) return -1;
    return item.type;
  }

  /**
   * A new list is built on every call, so the differ always gets a new instance and runs a diff
   * even when the caller passes back the same mutated list. A null or empty input becomes an empty
   * list, which clears the adapter.
   */
  @Override public void submitList(List<ShipmentDetailHeaderEntity> items) {
    List<ShipmentDetailHeaderEntity> loadList = new ArrayList<>();
    if (!AppUtils.isCollectionEmpty(items)) {
      loadList.addAll(items);
    }
    // No commit callback is passed, so callers cannot observe when the diff has been applied.
    super.submitList(loadList, null);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof TitleViewHolder) {
      TitleViewHolder viewHolder = (TitleViewHolder) holder;
      ShipmentDetailHeaderEntity entity = getItem(position);
      // Stays null when the entity or its shipmentItemEntity is missing, which leaves the number
      // text empty and gives the copy handler a null value.
      String courierNumber = null;
      if (entity != null && entity.shipmentItemEntity != null) {
        ShipmentItemEntity shipmentItemEntity = entity.shipmentItemEntity;
        courierNumber = shipmentItemEntity.getTrackingNum();
      }
      viewHolder.getBinding().statusText.setText(courierNumber);
      // One handler instance is shared by the number text and its icon, so tapping either acts on
      // the same number.
      CopyClickListener clickListener = new CopyClickListener(this, courierNumber);
      viewHolder.getBinding().statusText.setOnClickListener(clickListener);
      viewHolder.getBinding().statusIcon.setOnClickListener(clickListener);
      boolean showActions = listener != null && listener.isShowActions();
      // This is only a provisional visibility for productIcon: both courier branches below set it
      // again, so their value is the one shown.
      ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().productIcon, showActions);
      ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().quantityText, showActions);

      // Attached whether or not quantityText is visible.
      viewHolder.getBinding().quantityText.setOnClickListener(new HelpLinkClickListener(this));

      CourierInfo courier = entity != null ? entity.courier : null;
      // At this point showCarrier means only that a courier is present; the courier branch later
      // replaces it with the slug check.
      boolean showCarrier = (null != courier);

      // With no courier, every carrier view is hidden. priceText is disabled and its listener
      // cleared so that a recycled row cannot still open an earlier courier's website.
      if (!showCarrier) {
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().productIcon, false);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().nameText, false);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().actionRow, false);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().detailRow, false);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().priceText, false);
        viewHolder.getBinding().priceText.setEnabled(false);
        viewHolder.getBinding().priceText.setOnClickListener(null);
        // Passing a null URL makes the carrier icon fall back to the default courier drawable
        // given in the placeholder options.
        ShipmentHelper.displayImageWithDefaults(viewHolder.getBinding().arrowIcon, null,
            ShipmentHelper.getPlaceholderOptions(R.drawable.shipment_list_courier_default_ic));
      } else {
        String imageUrl = courier.iconUrl;
        ShipmentHelper.displayImageWithDefaults(viewHolder.getBinding().arrowIcon, imageUrl,
            ShipmentHelper.getPlaceholderOptions(R.drawable.shipment_list_courier_default_ic));
        String name = courier.name;
        // The name text is set even when it is empty; only the visibility of actionRow depends on
        // it.
        boolean showName = !TextUtils.isEmpty(name);
        viewHolder.getBinding().actionText.setText(name);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().actionRow, showName);

        boolean showSlug = !TextUtils.isEmpty(courier.slug);
        // once a courier is present, the action container follows the slug
        showCarrier = showSlug;
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().nameText, showSlug);
        // Overrides the earlier productIcon visibility. For example, actions enabled with an empty
        // slug leaves the icon gone, and actions enabled with a slug of "x" shows it.
        boolean showCopyIc = showSlug && showActions;
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().productIcon, showCopyIc);
        // nameText gets a handler holding the whole CourierInfo, not only the slug.
        viewHolder.getBinding().nameText.setOnClickListener(
            new ItemCopyClickListener(this, courier));
        boolean showContactButton = ShipmentHelper.hasTrackingNumber(entity);
        // detailRow depends on the entity's tracking number through
        // ShipmentHelper.hasTrackingNumber, not on any courier field.
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().detailRow, showContactButton);
        String labelValue = AppUtils.getStringRes(R.string.tracking_contact_carrier);
        // The label is the same fixed contact-carrier string for every courier; the slug only
        // decides whether it is visible.
        viewHolder.getBinding().nameText.setText(labelValue);

        String url = courier.websiteUrl;
        boolean showWebsite = !TextUtils.isEmpty(url);
        ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().priceText, showWebsite);
        viewHolder.getBinding().priceText.setEnabled(showWebsite);
        // A handler is attached even when the URL is empty, but in that case the view is also gone
        // and disabled.
        viewHolder.getBinding().priceText.setOnClickListener(new ActionClickListener(this, url));
      }
      // The divider shows when actions are on, or when a courier with a non-empty slug is present.
      // For example, with actions off it is gone for a missing courier or an empty slug, and
      // visible for a slug of "x".
      boolean showContainer = showActions || showCarrier;
      ShipmentHelper.setVisibleOrGone(viewHolder.getBinding().dividerView, showContainer);
    }
  }

  /**
   * Inflates without attaching to the parent, because RecyclerView adds the item view itself. The
   * lookups run in order, and missingId always holds the ID currently being looked up, so the
   * exception names the first child that is absent.
   */
  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View headerView =
        inflater.inflate(R.layout.layout_detail_list_courier_and_number_item, parent, false);

    // every child view is required; the first missing one is reported below
    int missingId = R.id.arrow_right_img;
    ImageView arrowRightImg = (ImageView) headerView.findViewById(R.id.arrow_right_img);
    if (arrowRightImg != null) {
      missingId = R.id.detail_tracking_info_carrier_view;
      View carrierInfoView = headerView.findViewById(R.id.detail_tracking_info_carrier_view);
      if (carrierInfoView != null) {
        missingId = R.id.divider_view;
        View dividerView = headerView.findViewById(R.id.divider_view);
        if (dividerView != null) {
          missingId = R.id.tracking_carrier_container_ll;
          LinearLayout carrierContainer =
              (LinearLayout) headerView.findViewById(R.id.tracking_carrier_container_ll);
          if (carrierContainer != null) {
            missingId = R.id.tracking_carrier_img;
            ImageView carrierImg = (ImageView) headerView.findViewById(R.id.tracking_carrier_img);
            if (carrierImg != null) {
              missingId = R.id.tracking_carrier_rl;
              RelativeLayout carrierLayout =
                  (RelativeLayout) headerView.findViewById(R.id.tracking_carrier_rl);
              if (carrierLayout != null) {
                missingId = R.id.tracking_carrier_title_tv;
                TextView carrierTitleText =
                    (TextView) headerView.findViewById(R.id.tracking_carrier_title_tv);
                if (carrierTitleText != null) {
                  missingId = R.id.tracking_carrier_tv;
                  TextView carrierText =
                      (TextView) headerView.findViewById(R.id.tracking_carrier_tv);
                  if (carrierText != null) {
                    missingId = R.id.tracking_contact_ll;
                    RelativeLayout contactLayout =
                        (RelativeLayout) headerView.findViewById(R.id.tracking_contact_ll);
                    if (contactLayout != null) {
                      missingId = R.id.tracking_contact_tv;
                      TextView contactText =
                          (TextView) headerView.findViewById(R.id.tracking_contact_tv);
                      if (contactText != null) {
                        missingId = R.id.tracking_faq_contact_anchor_tv;
                        TextView faqContactAnchorText =
                            (TextView) headerView.findViewById(R.id.tracking_faq_contact_anchor_tv);
                        if (faqContactAnchorText != null) {
                          missingId = R.id.tracking_faq_tv;
                          TextView faqText =
                              (TextView) headerView.findViewById(R.id.tracking_faq_tv);
                          if (faqText != null) {
                            missingId = R.id.tracking_num_copy_img;
                            ImageView numCopyImg =
                                (ImageView) headerView.findViewById(R.id.tracking_num_copy_img);
                            if (numCopyImg != null) {
                              missingId = R.id.tracking_num_ll;
                              LinearLayout numLayout =
                                  (LinearLayout) headerView.findViewById(R.id.tracking_num_ll);
                              if (numLayout != null) {
                                missingId = R.id.tracking_num_tv;
                                TextView numText =
                                    (TextView) headerView.findViewById(R.id.tracking_num_tv);
                                if (numText != null) {
                                  // The layout root must be a LinearLayout, or this cast throws
                                  // ClassCastException.
                                  LinearLayout rootLayout = (LinearLayout) headerView;
                                  // The arguments are positional, so their order has to match the
                                  // binding constructor's parameter order.
                                  CourierNumberBinding binding = new CourierNumberBinding(
                                      rootLayout, arrowRightImg, carrierInfoView, dividerView,
                                      carrierContainer, carrierImg, carrierLayout,
                                      carrierTitleText, carrierText, contactLayout, contactText,
                                      faqContactAnchorText, faqText, numCopyImg, numLayout,
                                      numText);
                                  TitleViewHolder viewHolder = new TitleViewHolder(binding);
                                  return viewHolder;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact view.
    String message = "Missing required view with ID: "
        .concat(headerView.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }
}
