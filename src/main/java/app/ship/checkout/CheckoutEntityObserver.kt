/*
 * Renders a checkout view entity into the checkout fragment's binding: sender and receiver
 * addresses, service type name and date, and package weight and dimensions. It then asks the
 * checkout view model to recalculate the rate. Each section falls back to the localized select
 * placeholder when its data is absent. A text view is marked selected only when it shows real data
 * rather than that placeholder.
 */
package app.ship.checkout

import android.text.TextUtils
import android.view.View
import androidx.core.view.isInvisible
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import app.core2.AppUtils

class CheckoutEntityObserver(private val fragment: ShipCheckoutFragment) :
    (CheckoutViewEntity) -> Unit {

    override fun invoke(checkout: CheckoutViewEntity) {

        fragment.viewBinding.apply {

            val fromAddress = checkout.fromAddress
            // A null sender address leaves these views as they were. A present address with an
            // empty name clears the detail text and shows the send-address tip.
            if (fromAddress != null) {
                if (!TextUtils.isEmpty(fromAddress.name)) {
                    fromAddressLeftTextTv.text = fromAddress.name
                    fromAddressLeftTextTv.setTextColor(AppUtils.getColorRes(R.color.black))
                    // Joins five fields with commas and no spaces, in the order detail, city,
                    // state, country, zip.
                    checkoutAddressFromDetailTv.text =
                        "${fromAddress.detailAddress},${fromAddress.cityName},${fromAddress.statesName},${fromAddress.countryName},${fromAddress.zipCode}"
                    fromAddressErrorIv.visibility = View.GONE
                } else {
                    checkoutAddressFromDetailTv.text = ""
                    fragment.showSendAddressTip(this)
                }
            }
            // Visibility follows the text itself, so the branch above that clears the detail also
            // hides the row.
            checkoutAddressFromDetailTv.visibility =
                if (AppUtils.isTextEmpty(checkoutAddressFromDetailTv)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The right icon keeps its layout space but stays hidden unless the address reports
            // itself complete. A null address counts as incomplete.
            fromAddressRightIconIv.isInvisible = fromAddress?.isComplete() != true
            val toAddress = checkout.toAddress
            if (toAddress != null) {
                if (!TextUtils.isEmpty(toAddress.name)) {
                    toAddressLeftTextTv.text = toAddress.name
                    toAddressLeftTextTv.setTextColor(AppUtils.getColorRes(R.color.black))
                    checkoutAddressToDetailTv.text =
                        "${toAddress.detailAddress},${toAddress.cityName},${toAddress.statesName},${toAddress.countryName},${toAddress.zipCode}"
                    toAddressErrorIv.visibility = View.GONE
                } else {
                    checkoutAddressToDetailTv.text = ""
                    fragment.showReceiverAddressTip(this)
                }
            }
            checkoutAddressToDetailTv.visibility =
                if (AppUtils.isTextEmpty(checkoutAddressToDetailTv)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            toAddressRightIconIv.isInvisible = toAddress?.isComplete() != true

            // The placeholder doubles as a sentinel: comparing against it decides each isSelected
            // below.
            val default = AppUtils.getStringRes(R.string.checkout_select_text)
            var serviceTypeName = default
            var serviceTypeDate = default

            // A missing service info, package type or shipping date each keeps the placeholder for
            // its own field.
            checkout.serviceInfoEntity?.let {
                serviceTypeName = it.packageTypeEntity?.name ?: default
                serviceTypeDate = it.shippingDateEntity?.formatDate() ?: default
            }
            serviceTypeNameTv.text = serviceTypeName
            serviceTypeNameTv.isSelected = serviceTypeName != default

            serviceTypeTimeTv.text = serviceTypeDate
            serviceTypeTimeTv.isSelected = serviceTypeDate != default

            //货物信息
            var weight = default
            var dimensions = default
            // Weight and dimensions fall back independently, so one can show a value while the
            // other shows the placeholder.
            checkout.packageInfoEntity?.let {
                weight = it.weight?.formatWeight() ?: default
                dimensions = it.dimension?.formatDimensions() ?: default
            }
            weightTv.text = weight
            weightTv.isSelected = weight != default

            dimensionsTv.text = dimensions
            dimensionsTv.isSelected = dimensions != default
            // Runs on every emission, after all views are set. Whether a rate request is actually
            // made is decided inside calculateRateIfNeed.
            fragment.checkoutViewModel.calculateRateIfNeed(checkout)
        }
    }
}
