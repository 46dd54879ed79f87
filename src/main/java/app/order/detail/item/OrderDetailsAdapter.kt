/*
 * Renders an order's detail screen in a RecyclerView from a list of OrderDetailsItem rows,
 * choosing one of two layouts per row by the ordinal of its itemType. Product rows use a
 * BrandBinding showing one product's image, name, quantity and price. Details rows use a
 * ProductBinding showing the price breakdown, order facts and action rows. Callers fill items and
 * set the lambda properties; click listeners read the row through layoutPosition at click time and
 * pass links or numbers to those lambdas, and a null lambda makes its click do nothing. Each
 * section hides itself when its data is empty, and each divider shows only if a section above it
 * is visible.
 */
package app.order.detail.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.activity.util.ShipmentHelper.displayImage
import app.activity.util.ShipmentHelper.formatAmountWithSymbol
import app.activity.util.ShipmentHelper.formatDecimal
import app.activity.util.ShipmentHelper.getPlaceholderOptions
import app.activity.util.ShipmentHelper.isEcommerce
import app.activity.util.ShipmentHelper.isHttpLink
import app.base.ui.ThrottledClickListener
import app.core2.AppUtils
import app.ui.binding.BrandBinding
import app.ui.binding.ProductBinding
import app.util2.DateUtils

import com.normebex.NormeBex.R

class OrderDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and owned by the caller; the adapter calls no notify method itself, so whoever
     * changes this list must notify RecyclerView.
     */
    val items = mutableListOf<OrderDetailsItem>()
    /**
     * Receives the order URL when the order number text is tapped and that URL passes isHttpLink.
     */
    var onItemClick: ((link: String) -> Unit)? = null
    /**
     * Receives a non-empty order number, from the copy icon or from the number text when the order
     * has no http URL.
     */
    var onOrderNumberCopy: ((number: String) -> Unit)? = null
    /**
     * Receives the order's returnUrl, and only when isHttpLink accepts it.
     */
    var onCreateReturnClick : ((link: String)->Unit)?= null
    /**
     * Receives the brand's return policy URL when it passes isHttpLink; a null brandEntity gives
     * an empty string, so nothing is sent.
     */
    var onProductLinkClick : ((link: String)->Unit)?= null

    var onViewOriginEmailClick: (() -> Unit)? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The enum ordinal serves as the view type, so onCreateViewHolder matches on the same
     * ordinals; a new OrderItemType constant without a branch there reaches the exception.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // Product rows get the BrandBinding layout and BrandViewHolder, Details rows get
            // ProductBinding and ProductViewHolder, and onBindViewHolder dispatches on those
            // holder classes.
            OrderItemType.Product.ordinal -> {
                val orderDetailBrandBinding = BrandBinding.inflate(inflater, parent, false)
                return BrandViewHolder(orderDetailBrandBinding)
            }
            OrderItemType.Details.ordinal -> {
                val orderDetailDetailsBinding =
                    ProductBinding.inflate(inflater, parent, false)
                // Listeners are attached once per holder here, not on bind, so each click looks up
                // the current row through layoutPosition instead of capturing a position.
                return ProductViewHolder(orderDetailDetailsBinding).apply {
                    viewBinding.orderNumberTv.setOnClickListener(object :ThrottledClickListener(){
                        override fun onThrottledClick(v: View) {
                            val order = items[layoutPosition].orderEntity
                            val orderNumber = order.orderNumber ?: ""
                            val orderUrl = order.orderUrl ?: ""
                            // A link comes before copying: with an http orderUrl the text opens
                            // it, otherwise a non-empty number is copied, and an empty number with
                            // no link does nothing.
                            if(isHttpLink(orderUrl)){
                                onItemClick?.invoke(orderUrl)
                            }else{
                                if (orderNumber.isNotEmpty()){
                                    onOrderNumberCopy?.invoke(orderNumber)
                                }
                            }
                        }
                    })
                    viewBinding.orderNumberCopyImg.setOnClickListener(object :ThrottledClickListener(){
                        override fun onThrottledClick(v: View) {
                            val order = items[layoutPosition].orderEntity
                            val orderNumber = order.orderNumber ?: ""
                            if (orderNumber.isNotEmpty()){
                                onOrderNumberCopy?.invoke(orderNumber)
                            }
                        }
                    })
                    viewBinding.createReturnRl.setOnClickListener(object :ThrottledClickListener(){
                        override fun onThrottledClick(v: View) {
                            // Despite the local name this holds the return URL; missing or
                            // non-http values are ignored, matching the bind step that hides this
                            // row unless the link passes isHttpLink.
                            val orderNumber = items[layoutPosition].orderEntity.returnUrl?:""
                            if(isHttpLink(orderNumber)){
                                onCreateReturnClick?.invoke(orderNumber )
                            }
                        }
                    })
                    viewBinding.viewReturnPolicyRl.setOnClickListener(object :ThrottledClickListener(){
                        override fun onThrottledClick(v: View) {
                            val orderNumber = items[layoutPosition].brandEntity?.returnPolicyUrl?:""
                            if(isHttpLink(orderNumber)){
                                onProductLinkClick?.invoke(orderNumber)
                            }
                        }
                    })
                    viewBinding.viewOriginEmailRl.setOnClickListener(object: ThrottledClickListener(){
                        override fun onThrottledClick(v: View) {
                            onViewOriginEmailClick?.invoke()
                        }
                    })
                }
            }
            else -> {
                // Reached only for a view type outside the two ordinals handled above.
                throw IllegalArgumentException("$viewType not support")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class, which was fixed by the view type chosen in
        // onCreateViewHolder.
        when (holder) {
            is BrandViewHolder -> {
                val item = items[position]
                // With no productEntity the holder's views are cleared to the placeholder.
                item.productEntity?.let { entity ->
                    holder.viewBinding.let { binding ->
                        displayImage(
                            binding.productImage,
                            entity.text3,
                            getPlaceholderOptions(R.drawable.ic_shipment_item_brand_placeholder)
                        )
                        binding.productNameText.text = entity.text1 ?: ""
                        // text7 is used as the quantity string; null or empty hides the quantity
                        // view instead of showing an empty label.
                        val quantity = entity.text7 ?: ""
                        if (quantity.isNotEmpty()) {
                            binding.productQuantityText.text = AppUtils.getStringFormatted(R.string.tracking_detail_order_quantity, quantity)
                            binding.productQuantityText.visibility = View.VISIBLE
                        } else {
                            binding.productQuantityText.visibility = View.GONE
                        }
                        // The price shows only when both the symbol from text6 and the formatted
                        // amount are non-null; for example a symbol "€" with an amount formatted
                        // as "12.50" gives "€12.50", while a null symbol leaves the price blank.
                        val currencySymbol = entity.text6
                        val priceAmount = formatDecimal(entity.amount)
                        val priceText = if (currencySymbol != null && priceAmount != null) {
                            currencySymbol + priceAmount.toString()
                        } else {
                            ""
                        }
                        binding.productPriceText.text = priceText
                    }
                } ?: holder.viewBinding.let { binding ->
                    binding.productImage.setImageResource(R.drawable.ic_shipment_item_brand_placeholder)
                    // Every view written in the product branch is reset here as well, because a
                    // recycled holder keeps the values of the row it showed before.
                    binding.productNameText.text = ""
                    binding.productQuantityText.visibility = View.GONE
                    binding.productPriceText.text = ""
                }

            }
            is ProductViewHolder -> {
                // Each block below sets visibility in both branches for the same recycling reason,
                // and sets hasPriceItem or hasDetailItem when its section shows.
                val item = items[position]
                val orderItem = item.orderEntity
                holder.viewBinding.let { binding ->
                    var hasPriceItem = false

                    val subTotal = formatAmountWithSymbol(orderItem.currencySymbol, orderItem.subtotalPrice)
                    val quantity = orderItem.quantity
                    // The subtotal section hides only when there is neither a quantity nor a
                    // subtotal amount, so a quantity alone still shows the row with an empty
                    // amount.
                    if (quantity == null && subTotal.isEmpty()) {
                        binding.subTotalLl.visibility = View.GONE
                    } else {
                        hasPriceItem = true
                        binding.subTotalLl.visibility = View.VISIBLE
                        if (quantity == null) {
                            binding.subTotalTitleTv.text = AppUtils.getStringRes(R.string.text_order_sub_total_title)
                        } else {
                            // A quantity of 1 or less uses the singular text_item string and 2 or
                            // more uses text_items; with 3 the title becomes the subtotal title
                            // followed by the formatted text_items in parentheses.
                            val itemsQuantity = if (quantity > 1) {
                                AppUtils.getStringFormatted(R.string.text_items, quantity)
                            } else {
                                AppUtils.getStringFormatted(R.string.text_item, quantity)
                            }
                            binding.subTotalTitleTv.text =
                                "${AppUtils.getStringRes(R.string.text_order_sub_total_title)} ($itemsQuantity)"
                        }
                        binding.subTotalTv.text = subTotal
                    }
                    val discount = formatAmountWithSymbol(orderItem.currencySymbol, orderItem.discountPrice)
                    if (discount.isEmpty()) {
                        binding.discountLl.visibility = View.GONE
                    } else {
                        hasPriceItem = true
                        binding.discountLl.visibility = View.VISIBLE
                        // The minus sign is put before the whole formatted string, so it appears
                        // ahead of the currency symbol.
                        binding.discountTv.text = "-$discount"
                    }
                    val shippingFee = formatAmountWithSymbol(orderItem.currencySymbol, orderItem.shippingPrice)
                    if (shippingFee.isEmpty()) {
                        binding.shippingFeeLl.visibility = View.GONE
                    } else {
                        hasPriceItem = true
                        binding.shippingFeeLl.visibility = View.VISIBLE
                        binding.shippingFeeTv.text = shippingFee
                    }
                    val tax = formatAmountWithSymbol(orderItem.currencySymbol, orderItem.taxPrice)
                    if (tax.isEmpty()) {
                        binding.taxLl.visibility = View.GONE
                    } else {
                        hasPriceItem = true
                        binding.taxLl.visibility = View.VISIBLE
                        binding.taxTv.text = tax
                    }
                    // Unlike the other amounts, the total is built inline from currencySymbol and
                    // formatDecimal, and it shows only when both are non-null, as with the product
                    // price.
                    val totalPriceText = orderItem.run {
                        val totalPriceAmount = formatDecimal(totalPrice)
                        if (currencySymbol != null && totalPriceAmount != null) {
                            currencySymbol + totalPriceAmount
                        } else {
                            ""
                        }
                    }

                    val total = totalPriceText
                    if (total.isEmpty()) {
                        binding.totalLl.visibility = View.GONE
                    } else {
                        hasPriceItem = true
                        binding.totalLl.visibility = View.VISIBLE
                        binding.totalTv.text = total
                    }
                    // This divider shows only if at least one of subtotal, discount, shipping, tax
                    // or total is visible.
                    binding.divider1View.visibility = if (hasPriceItem) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    var hasDetailItem = false
                    val orderNumber = orderItem.orderNumber ?: ""
                    if (orderNumber.isEmpty()) {
                        binding.orderNumberRl.visibility = View.GONE
                    } else {
                        hasDetailItem = true
                        binding.orderNumberRl.visibility = View.VISIBLE
                        binding.orderNumberTv.text = orderNumber
                        // The number is coloured as a link only when orderUrl passes isHttpLink,
                        // matching the click handler, which opens the URL in that case and copies
                        // the number otherwise.
                        if(isHttpLink(orderItem.orderUrl ?: "")){
                            binding.orderNumberTv.setTextColor(AppUtils.getColorRes(R.color.detail_translate_btn_color))
                        }else{
                            binding.orderNumberTv.setTextColor(AppUtils.getColorRes(R.color.color_de000000))
                        }
                    }
                    // The date pattern comes from a string resource, so the display format follows
                    // the app's resources; an empty result hides the date row.
                    val orderDateStr = DateUtils.convertDate(orderItem.orderDatetime, AppUtils.getStringRes(R.string.time_pattern_day_and_year))
                    if (orderDateStr.isEmpty()) {
                        binding.orderDateRl.visibility = View.GONE
                    } else {
                        hasDetailItem = true
                        binding.orderDateRl.visibility = View.VISIBLE
                        binding.orderDateTv.text = orderDateStr
                    }
                    val contactEmail = (orderItem.shipToEmailAddress ?: "").trim()
                    val contactPhone = (orderItem.shipToPhone ?: "").trim()
                    if (contactEmail.isEmpty() && contactPhone.isEmpty()) {
                        binding.customerContactRl.visibility = View.GONE
                    } else {
                        hasDetailItem = true
                        binding.customerContactRl.visibility = View.VISIBLE
                        val contactInfo = if (contactEmail.isNotEmpty() && contactPhone.isNotEmpty()) {
                            "$contactEmail\n$contactPhone"
                        } else {
                            "$contactEmail$contactPhone"
                        }
                        binding.customerContactTv.text = contactInfo
                    }
                    val shipAddress = orderItem.shipToAddressLocation ?: ""
                    if (shipAddress.isEmpty()) {
                        binding.shippingAddressRl.visibility = View.GONE
                    } else {
                        hasDetailItem = true
                        binding.shippingAddressRl.visibility = View.VISIBLE
                        binding.shippingAddressTv.text = shipAddress
                    }
                    // The create-return row uses the same isHttpLink test as its click handler,
                    // which hands the link to onCreateReturnClick.
                    val returnLink = orderItem.returnUrl
                    val hasReturnLink = isHttpLink(returnLink ?: "")
                    if(hasReturnLink){
                        hasDetailItem=true
                        binding.createReturnRl.visibility=View.VISIBLE
                    }else{
                        binding.createReturnRl.visibility=View.GONE
                    }
                    // The original email row needs both the item's showViewOriginEmail flag and a
                    // source that isEcommerce rejects; its click calls onViewOriginEmailClick with
                    // no argument.
                    val shown = isEcommerce(orderItem.source).not()
                    if(item.showViewOriginEmail && shown){
                        hasDetailItem=true
                        binding.viewOriginEmailRl.visibility= View.VISIBLE
                    }else{
                        binding.viewOriginEmailRl.visibility= View.GONE
                    }
                    // The second divider shows only if at least one of the number, date, contact,
                    // address, return or original email rows is visible.
                    binding.divider2View.visibility =
                        if (hasDetailItem.not()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
