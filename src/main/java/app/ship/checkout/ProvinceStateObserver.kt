/*
 * When a province state asks for a dialog and has items, shows a ChoiceDialog of NameCodeEntry
 * items, with AddressEventObserver receiving the choice. It then writes back a copy of the state
 * with showDialog false and an empty list, so observing that state again opens no second dialog. A
 * state with an empty list is ignored even if showDialog is true.
 */
package app.ship.checkout

import com.blankj.utilcode.util.ScreenUtils
import app.order.form.NameCodeEntry
import com.normebex.NormeBex.R
import app.core2.AppUtils
import app.common.choose.ChoiceDialog
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import app.shipment.state.ProvinceViewState

class ProvinceStateObserver(private val fragment: ShipAddressFragment) : Function1<ProvinceViewState, Unit> {

    override fun invoke(state: ProvinceViewState) {
        if (state.showDialog && state.list.isNotEmpty()) {
            val choiceDialog = ChoiceDialog<NameCodeEntry>().apply {
                this.title = AppUtils.getStringRes(R.string.address_states_title_text)
                this.items = state.list
                // Height is 0.6 times ScreenUtils.getScreenHeight(), truncated; for example 2000 gives 1200.
                this.height = (ScreenUtils.getScreenHeight() * 0.6f).toInt()
                this.listener = AddressEventObserver(fragment)
            }
            choiceDialog.show(fragment.childFragmentManager, ChoiceDialog.TAG)
            val provinceLiveData = fragment.shipAddressViewModel.provinceState
            // The live data must already hold a value here; if it is null, a NullPointerException
            // is thrown and the dialog flag stays set.
            val provinceState = provinceLiveData.value
                ?: throw NullPointerException("MutableLiveData<${ProvinceViewState::class.java}> not contain value.")
            provinceLiveData.value = provinceState.copy(showDialog = false, list = emptyList())
        }
    }
}
