/*
 * Shows the brand and order rows of a shipment detail screen from the public items list. Each
 * TrackingDetailItem's foldedViewType picks the row: 9 is spacing, 10 is a brand line, 11 is an
 * order total card, and 12 and 13 are footer links. Callers fill items and notify the adapter
 * themselves, since no code here changes the list or calls a notify method. onCreateViewHolder
 * sends every type other than 9, 10 and 11 to the footer layout, while onBindViewHolder binds only
 * types 10 to 13. Click handlers receive this adapter so they can reach listener.
 */
package app.shipment.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.util2.DateUtils;
import app.shipment.list.ItemData;
import app.shipment.list.OrderEntity;
import app.ui.binding.BrandBinding;
import app.ui.binding.DetailCardBinding;
import app.ui.binding.LinearViewBinding;
import app.ui.binding.MarginItemSpaceBinding;
import app.activity.util.ShipmentHelper;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该Adapter用于shipment detail页面中的Brand、Order类型数据展示
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Read directly at count, type and bind time. Changing it without notifying the adapter leaves
   * RecyclerView out of sync with the list.
   */
  public final List<TrackingDetailItem> items = new ArrayList<>();
  /**
   * OpenWebViewClickListener casts this to PresenterCallbackAdapter, so it must be that type
   * before any order-URL link is tapped.
   */
  public OrderDetailListener listener;

  /**
   * Has no methods; it serves only as the declared type of listener.
   */
  public interface OrderDetailListener {
    // intended empty
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {
    // Out-of-range positions and null items fall back to type 0, which onCreateViewHolder maps to
    // the footer layout through its default branch.
    if (position < items.size() && position > -1) {
      TrackingDetailItem item = items.get(position);
      if (item != null) {
        return item.foldedViewType;
      }
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // A null item returns early, so the holder keeps whatever content it was last bound with.
    TrackingDetailItem item = items.get(position);
    if (item == null) {
      return;
    }

    // Because the item is not null here, this switch value is the item's foldedViewType. Type 9
    // and any unlisted type bind nothing.
    switch (getItemViewType(position)) {
      case 10: // brand
        // This cast relies on onCreateViewHolder having built a BrandViewHolder for type 10.
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        OrderEntity lastCheckpoint = item.lastCheckpoint;
        // lastCheckpoint must be present even though the brand row reads only extraInfo; if either
        // is null, binding stops and the row keeps its old content.
        if (lastCheckpoint == null) {
          break;
        }
        ItemData brandInfo = item.extraInfo;
        if (brandInfo == null) {
          break;
        }
        String brandName = brandInfo.text1;
        String logoUrl = brandInfo.text3;
        String currency = brandInfo.text6;
        String price = ShipmentHelper.formatDecimal(brandInfo.amount);
        String quantity = brandInfo.text7;

        // Despite its name, this holds the price text: the currency is prefixed with no separator.
        // For example, a currency of "$" and a formatted price of "12.50" give "$12.50".
        String qtyString = TextUtils.isEmpty(currency) ? price : currency + price;
        // display logo
        ShipmentHelper.displayImageWithDefaults(brandViewHolder.binding.productImage, logoUrl,
            ShipmentHelper.getPlaceholderOptions(R.drawable.ic_shipment_item_brand_placeholder));
        boolean displayBrandName = !TextUtils.isEmpty(brandName);
        // INVISIBLE rather than GONE, so the name keeps its space in the row when hidden.
        ShipmentHelper.setVisibleOrInvisible(brandViewHolder.binding.productNameText, displayBrandName);
        if (displayBrandName) {
          // A trailing space is appended before the name is shown.
          brandName = brandName + " ";
          brandViewHolder.binding.productNameText.setText(brandName);
        }
        // Hidden for an empty value or the exact string "0"; a value such as "00" would still be
        // shown.
        boolean displayQty = !TextUtils.isEmpty(quantity) && !TextUtils.equals("0", quantity);
        ShipmentHelper.setVisibleOrInvisible(brandViewHolder.binding.productQuantityText, displayQty);
        if (displayQty) {
          String qtyStr =
              AppUtils.getStringFormatted(R.string.tracking_detail_order_quantity, quantity);
          brandViewHolder.binding.productQuantityText.setText(qtyStr);
        }
        // Only the formatted price is checked, so an empty price hides the row even when a
        // currency is set.
        boolean showQty = !TextUtils.isEmpty(price);
        ShipmentHelper.setVisibleOrGone(brandViewHolder.binding.productPriceText, showQty);
        if (showQty) {
          brandViewHolder.binding.productPriceText.setText(qtyString);
        }
        // The divider follows the brand item's enabled flag.
        ShipmentHelper.setVisibleOrGone(brandViewHolder.binding.dividerView, brandInfo.enabled);

        break;
      case 11: // order total
        OrderTotalViewHolder totalViewHolder = (OrderTotalViewHolder) holder;
        OrderEntity totalEntity = item.lastCheckpoint;
        if (totalEntity == null) {
          break;
        }
        String priceCurrency = totalEntity.getCurrencySymbol();
        String totalPrice = ShipmentHelper.formatDecimal(totalEntity.getTotalPrice());

        // Built with the same rule as the brand price: the currency symbol, when present, is
        // prefixed directly to the formatted total.
        String totalPriceText =
            TextUtils.isEmpty(priceCurrency) ? totalPrice : priceCurrency + totalPrice;

        boolean displayPrice = !TextUtils.isEmpty(totalPrice);
        ShipmentHelper.setVisibleOrGone(totalViewHolder.binding.actionLl, displayPrice);
        if (displayPrice) {
          totalViewHolder.binding.captionTv.setText(totalPriceText);
        }
        String orderDatetime = totalEntity.getOrderDatetime();
        // The raw value is reformatted with the day-and-year pattern from resources; an empty
        // result hides its container.
        orderDatetime = DateUtils.convertDate(orderDatetime,
            AppUtils.getStringRes(R.string.time_pattern_day_and_year));

        boolean showDatetime = !TextUtils.isEmpty(orderDatetime);
        ShipmentHelper.setVisibleOrGone(totalViewHolder.binding.headerLl, showDatetime);
        if (showDatetime) {
          totalViewHolder.binding.titleTv.setText(orderDatetime);
        }
        String orderNumber = totalEntity.getOrderNumber();
        boolean showNumber = !TextUtils.isEmpty(orderNumber);
        ShipmentHelper.setVisibleOrGone(totalViewHolder.binding.bodyLl, showNumber);
        if (showNumber) {
          totalViewHolder.binding.valueTv.setText(orderNumber);
          ShipmentHelper.setVisibleOrGone(totalViewHolder.binding.iconIv, true);
          // The copy handler is placed on footerLl and holds this order number.
          totalViewHolder.binding.footerLl.setOnClickListener(
              new CopyOrderNumberListener(this, orderNumber));
          TextView tv = totalViewHolder.binding.valueTv;
          String url = totalEntity.getOrderUrl();
          // Only a URL that ShipmentHelper.isHttpLink accepts becomes a tappable link. Otherwise
          // the color is reset and the click handler cleared, so a recycled row cannot open an
          // earlier order's URL.
          boolean showUrl = ShipmentHelper.isHttpLink(url);
          if (showUrl) {
            tv.setTextColor(AppUtils.getColorRes(R.color.detail_translate_btn_color));
            tv.setOnClickListener(new OpenWebViewClickListener(this, url));
          } else {
            tv.setTextColor(AppUtils.getColorRes(R.color.color_de000000));
            tv.setOnClickListener(null);
            tv.setClickable(false);
          }
        }
        break;
      case 12: // show / hide order
      case 13: // show / hide brand
        FooterViewHolder footViewHolder = (FooterViewHolder) holder;
        Runnable action;
        // Cases 12 and 13 share a holder type; the item's type decides the label and the action.
        // Type 12 opens the order details for this item, and type 13 shows the original-email
        // label.
        if (item.foldedViewType == 12) {
          footViewHolder.binding.labelTv.setText(
              AppUtils.getStringRes(R.string.text_view_order_details));
          action = new ViewOrderRunnable(this, item);
        } else {
          footViewHolder.binding.labelTv.setText(
              AppUtils.getStringRes(R.string.view_original_email));
          action = new ViewOriginalEmailRunnable(this);
        }
        int footPosition = footViewHolder.getLayoutPosition();
        // The divider is hidden only on the final row. For example, with 5 items, a footer at
        // layout position 4 has no divider.
        boolean lastItem = footPosition == items.size() - 1;
        ShipmentHelper.setVisibleOrGone(footViewHolder.binding.dividerView, !lastItem);
        // The chosen Runnable is wrapped so it runs through the throttled click path.
        footViewHolder.binding.labelTv.setOnClickListener(new RunnableClickListener(this, action));
        break;
    }
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // This stays null only until a case assigns it; types 11 and the default either assign it and
    // break or throw, so a null holder is never returned.
    RecyclerView.ViewHolder viewHolder = null;

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      // Spacing rows are inflated through their generated binding and get no binding step
      // afterwards.
      case 9: // action spacing
        MarginItemSpaceBinding viewBinding =
            MarginItemSpaceBinding.inflate(inflater, parent, false);
        viewHolder = new ActionViewHolder(viewBinding);
        break;
      case 10: // brand
        BrandBinding brand = BrandBinding.inflate(inflater, parent, false);
        viewHolder = new BrandViewHolder(brand);
        break;
      // Views are looked up one by one in order, and missingId tracks the current ID so the
      // exception names the first absent child.
      case 11: { // order total
        View totalView = inflater.inflate(R.layout.layout_detail_order_total_item, parent, false);
        // every child view is required; the first missing one is reported below
        int missingId = R.id.order_date_time_container_ll;
        LinearLayout dateTimeContainer =
            (LinearLayout) totalView.findViewById(R.id.order_date_time_container_ll);
        if (dateTimeContainer != null) {
          missingId = R.id.order_date_time_tv;
          TextView dateTimeText = (TextView) totalView.findViewById(R.id.order_date_time_tv);
          if (dateTimeText != null) {
            missingId = R.id.order_number_container_ll;
            LinearLayout numberContainer =
                (LinearLayout) totalView.findViewById(R.id.order_number_container_ll);
            if (numberContainer != null) {
              missingId = R.id.order_number_copy_fl;
              FrameLayout numberCopyLayout =
                  (FrameLayout) totalView.findViewById(R.id.order_number_copy_fl);
              if (numberCopyLayout != null) {
                missingId = R.id.order_number_copy_img;
                ImageView numberCopyImg =
                    (ImageView) totalView.findViewById(R.id.order_number_copy_img);
                if (numberCopyImg != null) {
                  missingId = R.id.order_number_tv;
                  TextView numberText = (TextView) totalView.findViewById(R.id.order_number_tv);
                  if (numberText != null) {
                    missingId = R.id.order_number_tv_container_ll;
                    LinearLayout numberTextContainer =
                        (LinearLayout) totalView.findViewById(R.id.order_number_tv_container_ll);
                    if (numberTextContainer != null) {
                      missingId = R.id.total_price_container_ll;
                      LinearLayout totalPriceContainer =
                          (LinearLayout) totalView.findViewById(R.id.total_price_container_ll);
                      if (totalPriceContainer != null) {
                        missingId = R.id.total_price_tv;
                        TextView totalPriceText =
                            (TextView) totalView.findViewById(R.id.total_price_tv);
                        if (totalPriceText != null) {
                          // The layout root must be a LinearLayout for this cast to succeed.
                          LinearLayout rootLayout = (LinearLayout) totalView;
                          DetailCardBinding card = new DetailCardBinding(rootLayout,
                              dateTimeContainer, dateTimeText, numberContainer, numberCopyLayout,
                              numberCopyImg, numberText, numberTextContainer, totalPriceContainer,
                              totalPriceText);
                          viewHolder = new OrderTotalViewHolder(card);
                          // Breaking out of the switch here skips the throw, which is reached only
                          // when a lookup returned null.
                          break;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        String message = "Missing required view with ID: "
            .concat(totalView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
      }
      // Handles 12, 13, the fallback type 0 and every other unknown type with the same footer
      // layout.
      default: {
        View headerView =
            inflater.inflate(R.layout.layout_detail_order_or_brand_footer_item, parent, false);
        int missingId = R.id.divider_view;
        View dividerView = headerView.findViewById(R.id.divider_view);
        if (dividerView != null) {
          missingId = R.id.footer_tv;
          TextView footerText = (TextView) headerView.findViewById(R.id.footer_tv);
          if (footerText != null) {
            // The footer layout root must be a LinearLayout for this cast to succeed.
            LinearLayout rootLayout = (LinearLayout) headerView;
            LinearViewBinding lvb = new LinearViewBinding(rootLayout, dividerView, footerText);
            viewHolder = new FooterViewHolder(lvb);
            break;
          }
        }
        String message = "Missing required view with ID: "
            .concat(headerView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
      }
    }
    return viewHolder;
  }

  /**
   * Holder for footer rows of types 12 and 13, and for any type that falls to the default case.
   */
  public static class FooterViewHolder extends RecyclerView.ViewHolder {

    public LinearViewBinding binding;

    public FooterViewHolder(@NonNull LinearViewBinding itemView) {
      super(itemView.getRoot());
      this.binding = itemView;
    }
  }

  public static class OrderTotalViewHolder extends RecyclerView.ViewHolder {

    public DetailCardBinding binding;

    public OrderTotalViewHolder(@NonNull DetailCardBinding view) {
      super(view.getRoot());
      this.binding = view;
    }
  }

  public static class BrandViewHolder extends RecyclerView.ViewHolder {

    public BrandBinding binding;

    public BrandViewHolder(@NonNull BrandBinding view) {
      super(view.getRoot());
      this.binding = view;
    }
  }

  /**
   * Holder for spacing rows; it keeps no binding because nothing is bound for type 9.
   */
  public static class ActionViewHolder extends RecyclerView.ViewHolder {

    public ActionViewHolder(@NonNull MarginItemSpaceBinding itemView) {
      super(itemView.getRoot());
    }
  }
}
