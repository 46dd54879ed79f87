/*
 * Pushes the available bound email list of each new view state into the sheet's email adapter.
 */
package app.tracking.add.sheet

import app.ui.emailselect.state.SelectEmailViewState

class SelectEmailStateObserver(val fragment: SelectEmailSheetFragment):Function1<SelectEmailViewState,Unit> {
    override fun invoke(viewState: SelectEmailViewState) {
        fragment.selectAdapter.submitList(viewState.availBindEmailList)
    }

}
