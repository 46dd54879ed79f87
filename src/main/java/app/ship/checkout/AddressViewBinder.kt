/*
 * Copies an AddressViewEntity into the ShipAddressFragment address form, one field at a time. Each
 * text field is written only when its value differs, so unchanged fields keep their cursor and do
 * not fire their text watchers again. The state and country labels show the name and keep the code
 * in the view tag, or fall back to a placeholder or blank. It then enables the label view from
 * isComplete and clears the view model's isLoading flag.
 */
package app.ship.checkout

import com.normebex.NormeBex.R
import app.core2.AppUtils
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import com.normebex.shopper.views.ship.state.AddressViewEntity

class AddressViewBinder(private val fragment: ShipAddressFragment) :
    Function1<AddressViewEntity, Unit> {

    override fun invoke(entity: AddressViewEntity) {
        fragment.viewBinding.let {
            if (it.noteInput.textString != entity.name) {
                it.noteInput.textString = entity.name
            }
            if (it.nameInput.textString != entity.detailAddress) {
                it.nameInput.textString = entity.detailAddress
            }

            if (AppUtils.getEditTextValueDefault(it.cityEt) != entity.cityName) {
                AppUtils.setEditTextAndSelectEnd(it.cityEt, entity.cityName)
            }

            val statesName = entity.statesName
            val statesCode = entity.statesCode
            // Name and code must both be non-empty. A half-filled pair, such as a name with a null
            // code, counts as no selection: the placeholder string is shown in a secondary color
            // and the tag becomes empty.
            if (!statesName.isNullOrEmpty() && !statesCode.isNullOrEmpty()) {
                it.submitText.setTextColor(AppUtils.getColorRes(R.color.color_de000000))
                it.submitText.text = statesName
                it.submitText.tag = statesCode
            } else {
                it.submitText.setTextColor(AppUtils.getColorRes(R.color.color_base_text3))
                it.submitText.text = AppUtils.getStringRes(R.string.checkout_select_text)
                it.submitText.tag = ""
            }

            val countryName = entity.countryName
            val countryCode = entity.countryCode
            // Country follows the same rule, but with no placeholder: the text and tag both become
            // empty.
            if (!countryName.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                it.valueText.text = countryName
                it.valueText.tag = countryCode
            } else {
                it.valueText.text = ""
                it.valueText.tag = ""
            }

            if (AppUtils.getEditTextValueDefault(it.zipCodeEt) != entity.zipCode) {
                AppUtils.setEditTextAndSelectEnd(it.zipCodeEt, entity.zipCode)
            }

            if (it.mobileCet.textString != entity.mobile) {
                it.mobileCet.textString = entity.mobile
            }

            if (it.phoneInput.textString != entity.email) {
                it.phoneInput.textString = entity.email
            }

            it.labelText.isEnabled = entity.isComplete()

            // This is cleared last so that watchers fired by the writes above still see isLoading
            // as true. MobileNumberTextWatcher skips syncAddressFromViews in that case.
            fragment.shipAddressViewModel.isLoading = false
        }
    }
}
