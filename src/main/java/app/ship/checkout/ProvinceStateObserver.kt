package app.ship.checkout

import b.e.a.a.h_2
import com.normebex.NormeBex.R
import app.core2.AppUtils
import app.common.choose.ChoiceDialog
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import app.shipment.state.ProvinceViewState

class ProvinceStateObserver(private val fragment: ShipAddressFragment) : Function1<ProvinceViewState, Unit> {

    override fun invoke(state: ProvinceViewState) {
        // Opens only when the dialog is requested and there is at least one province to pick.
        if (state.showDialog && state.provinces.isNotEmpty()) {
            val choiceDialog = ChoiceDialog<ProvinceNumber>().apply {
                this.title = AppUtils.getStringRes(R.string.address_states_title_text)
                this.items = state.provinces
                // Height is 0.6 times h_2.y(), truncated; for example 2000 gives 1200.
                this.height = (h_2.y() * 0.6f).toInt()
                this.listener = AddressEventObserver(fragment)
            }
            choiceDialog.show(fragment.childFragmentManager, ChoiceDialog.TAG)
            val provinceLiveData = fragment.viewModel.state
            // Throws when the LiveData holds no value.
            val provinceState = provinceLiveData.value
                ?: throw NullPointerException("MutableLiveData<${ProvinceViewState::class.java}> not contain value.")
            // Clearing showDialog and provinces stops the dialog from reopening when this observer
            // fires again on the update it just made.
            provinceLiveData.value = provinceState.copy(showDialog = false, provinces = emptyList())
        }
    }
}
