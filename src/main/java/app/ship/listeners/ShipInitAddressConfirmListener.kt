/*
 * Builds the sender and the recipient address from the init-address form's fields and passes both,
 * in one InitAddressViewEntity, to the model's checkAddressInfo.
 */
package app.ship.listeners

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.shipment.state.RouteDirection
import com.normebex.shopper.views.ship.*
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.InitAddressViewEntity
import com.normebex.shopper.views.widget.ClearEditText

// Confirm: both addresses as typed go to the server to be verified.
class ShipInitAddressConfirmListener(private val activity: ShipInitAddressActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity.binding) {
            activity.viewModel.checkAddressInfo(InitAddressViewEntity(
                address(RouteDirection.FROM, fromNameCet, fromDetailAddressCet, fromCityEt, fromStatesTv, fromZipCodeEt, fromMobileCet, fromEmailCet),
                address(RouteDirection.TO, toNameCet, toDetailAddressCet, toCityEt, toStatesTv, toZipCodeEt, toMobileCet, toEmailCet)))
        }
    }

    /**
     * Each field is read as plain text; ClearEditText fields are read through textString. The
     * state view's text gives the shown name, and its tag, cast to String?, gives the second
     * value. A tag that is not a String makes the cast throw.
     */
    private fun address(type: RouteDirection, name: ClearEditText, street: ClearEditText, city: EditText, state: TextView,
                        zip: EditText, mobile: ClearEditText, email: ClearEditText) =
        AddressViewEntity(type, name.textString, street.textString, city.text.toString(), state.text.toString(),
            state.tag as String?, zipCode = zip.text.toString(), mobile = mobile.textString, email = email.textString)
}
