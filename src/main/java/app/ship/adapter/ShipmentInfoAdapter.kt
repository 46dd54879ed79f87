/*
 * Renders shipment detail rows from ShipInfoEntity items, each row a stack of containers for order
 * number, status, package size and weight, service, package type, tracking number, label link,
 * dates, addresses and total. Each field is shown only when its value is present and non-empty, or
 * positive for measurements. Otherwise its container is set to GONE, which keeps a recycled row
 * from showing another item's data. Taps on the order number, tracking number and label container
 * go to click listener objects built from the adapter and the bound item. The
 * ShipmentActionListener passed in is exposed as a public property.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.ship.entity.ShipInfoEntity
import app.shipment.state.ShipmentStatusMapper
import app.ui.binding.ShipmentInfoItemBinding
import app.util2.DateUtils
import com.normebex.NormeBex.R

class ShipmentInfoAdapter(diffCallback: DiffUtil.ItemCallback<ShipInfoEntity>, val shipmentActionListener: ShipmentActionListener) : ListAdapter<ShipInfoEntity, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Holds the ShipmentInfoItemBinding for one row so binding code reaches each container and
     * text view directly.
     */
    class ShipmentInfoViewHolder(val binding: ShipmentInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder only ever builds ShipmentInfoViewHolder, so this cast holds for every
         * holder this adapter receives.
         */
        val shipInfoViewHolder = holder as ShipmentInfoViewHolder
        val item = getItem(position)
        with(shipInfoViewHolder.binding) {
            if (item.orderNumber.isNullOrEmpty()) {
                orderNumberContainer.visibility = View.GONE
            } else {
                orderNumberContainer.visibility = View.VISIBLE
                orderNumberTv.text = item.orderNumber
                // Order number, tracking number and label taps use three separate listener
                // classes, and each gets this adapter and the item bound at this moment.
                orderNumberTv.setOnClickListener(ThirdOptionClickListener(this@ShipmentInfoAdapter, item))
            }

            if (item.status.isNullOrEmpty()) {
                statusContainer.visibility = View.GONE
            } else {
                statusContainer.visibility = View.VISIBLE
                // The raw status string is not shown directly; ShipmentStatusMapper turns it into
                // display text.
                statusTv.text = ShipmentStatusMapper.getStatusText(item.status, false)
            }

            // Dimension and weight rows are hidden when package info is absent
            val packageInfo = item.checkoutViewEntity?.packageInfoEntity
            if (packageInfo != null) {
                val packageDimensions = packageInfo.dimension
                // A missing dimension object or any side of zero or less hides the row; for
                // example, 10 x 0 x 5 is hidden, while 10 x 4 x 5 is shown through
                // formatDimensions.
                if (null == packageDimensions || packageDimensions.width <= 0 || packageDimensions.length <= 0 || packageDimensions.height <= 0) {
                    packageDimensionContainer.visibility = View.GONE
                } else {
                    packageDimensionContainer.visibility = View.VISIBLE
                    packageDimensionTv.text = packageDimensions.formatDimensions()
                }

                val packageWeight = packageInfo.weight
                // A weight value of 0 or less counts as unknown and hides the weight row.
                if (null == packageWeight || packageWeight.value <= 0f) {
                    packageWeightContainer.visibility = View.GONE
                } else {
                    packageWeightContainer.visibility = View.VISIBLE
                    packageWeightTv.text = packageWeight.formatWeight()
                }
            } else {
                packageDimensionContainer.visibility = View.GONE
                packageWeightContainer.visibility = View.GONE
            }

            val serviceName = item.checkoutViewEntity?.serviceTypeEntity?.name
            if (serviceName.isNullOrEmpty()) {
                serviceTypeContainer.visibility = View.GONE
            } else {
                serviceTypeContainer.visibility = View.VISIBLE
                serviceTypeTv.text = serviceName

                // The courier icon sits inside the service row, so it is only updated when a
                // service name exists; the default courier drawable is passed as the placeholder
                // option for the image load.
                val courierIconUrl = item.courierIconUrl
                if (!courierIconUrl.isNullOrEmpty()) {
                    expressNameIcImg.visibility = View.VISIBLE
                    ShipmentHelper.displayImage(expressNameIcImg, courierIconUrl, ShipmentHelper.getPlaceholderOptions(com.normebex.NormeBex.R.drawable.shipment_list_courier_default_ic))
                } else {
                    expressNameIcImg.visibility = View.GONE
                }
            }

            val packageTypeName = item.checkoutViewEntity?.serviceInfoEntity?.packageTypeEntity?.name
            if (packageTypeName.isNullOrEmpty()) {
                packageTypeContainer.visibility = View.GONE
            } else {
                packageTypeContainer.visibility = View.VISIBLE
                packageTypeTv.text = packageTypeName
            }

            val trackingNumber = item.trackingNumber
            if (trackingNumber.isNullOrEmpty()) {
                trackingNumContainer.visibility = View.GONE
            } else {
                trackingNumContainer.visibility = View.VISIBLE
                trackingNumTv.text = trackingNumber
                trackingNumTv.setOnClickListener(FirstOptionClickListener(this@ShipmentInfoAdapter, item))
            }

            val labelUrl = item.labelUrl
            if (labelUrl.isNullOrEmpty()) {
                labelUrlContainer.visibility = View.GONE
            } else {
                labelUrlContainer.visibility = View.VISIBLE
                labelUrlContainer.setOnClickListener(SecondOptionClickListener(this@ShipmentInfoAdapter, item))
            }

            val orderDate = item.orderDate
            if (orderDate.isNullOrEmpty()) {
                orderDateContainer.visibility = View.GONE
            } else {
                orderDateContainer.visibility = View.VISIBLE
                // Order and shipping dates are converted through DateUtils.convertDate using the
                // day-and-year pattern read from string resources.
                orderDateTv.text = DateUtils.convertDate(orderDate, AppUtils.getStringRes(R.string.time_pattern_day_and_year))
            }

            val shippingDate = item.shippingDate
            if (shippingDate.isNullOrEmpty()) {
                shippingDateContainer.visibility = View.GONE
            } else {
                shippingDateContainer.visibility = View.VISIBLE
                shippingDateTv.text = DateUtils.convertDate(shippingDate, AppUtils.getStringRes(R.string.time_pattern_day_and_year))
            }

            // The address is formatted before the emptiness check, so an address that formats to
            // an empty string also hides its row.
            val shipFromAddress = item.checkoutViewEntity?.fromAddress?.getFormattedAddress()
            if (shipFromAddress.isNullOrEmpty()) {
                shipFromContainer.visibility = View.GONE
            } else {
                shipFromContainer.visibility = View.VISIBLE
                shipFromTv.text = shipFromAddress
            }

            val shipToAddress = item.checkoutViewEntity?.toAddress?.getFormattedAddress()
            if (shipToAddress.isNullOrEmpty()) {
                shipToContainer.visibility = View.GONE
            } else {
                shipToContainer.visibility = View.VISIBLE
                shipToTv.text = shipToAddress
            }

            val totalAmount = item.totalAmount
            if (totalAmount.isNullOrEmpty()) {
                totalAmountContainer.visibility = View.GONE
            } else {
                totalAmountContainer.visibility = View.VISIBLE
                // The total amount string is shown exactly as stored, with no further formatting
                // applied here.
                totalAmountTv.text = totalAmount
            }
        }
    }

    /**
     * Inflates the row without attaching it to the parent, since RecyclerView adds the view
     * itself, then wraps it via ShipmentInfoItemBinding.bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShipmentInfoViewHolder(
            ShipmentInfoItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_ship_detail_list_shipment_info_item, parent, false)
            )
        )
    }

    /**
     * Callback that receives the tapped view and a shipment number; within this adapter it is only
     * stored in shipmentActionListener.
     */
    interface ShipmentActionListener {
        fun onAction(view: View, shipmentNumber: String)
    }
}
