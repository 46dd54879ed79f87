/*
 * Maps the adapter's translate and show-original actions onto one translateSuggestion call on the
 * fragment's suggest view model. The calls differ only in the last flag: true translates and false
 * restores the original.
 */
package app.review.detail

import app.shipment.detail.adapter.TrackingDetailAdapter2
import app.shipment.detail.adapter.TrackingDetailHelper

class RatingDialogHandler(val fragment: CourierDetailFragment) : TrackingDetailAdapter2.DetailActionListener {
    override fun translate() {
        // A null sheet entity passes both item and id as null.
        fragment.getSuggestViewModel().translateSuggestion(
            fragment.getSuggestSheetEntity()?.shipmentItemEntity,
            fragment.getSuggestSheetEntity()?.suggestId,
            true
        )
    }

    override fun showOriginal() {
        fragment.getSuggestViewModel().translateSuggestion(
            fragment.getSuggestSheetEntity()?.shipmentItemEntity,
            fragment.getSuggestSheetEntity()?.suggestId,
            false
        )
    }

    override fun expand() {
        TrackingDetailHelper.bindListener(this)
    }
}
