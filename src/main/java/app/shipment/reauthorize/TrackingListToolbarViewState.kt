/*
 * Holds the ordered toolbar entities that ToolbarPresenter publishes through LiveData.
 */
package app.shipment.reauthorize

import app.data.state.DataStateBase

data class TrackingListToolbarViewState(val toolbarList :List<AbsToolBarEntity>) :
		DataStateBase()
