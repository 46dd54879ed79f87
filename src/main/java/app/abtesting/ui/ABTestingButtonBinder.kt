/*
 * Answers a row button tap by opening a list popup anchored to that button. The popup offers the
 * entity's abValueList, and TestingItemClickListener, given the entity and the button, handles the
 * chosen item.
 */
package app.abtesting.ui

import app.abtesting2.AbTestingEntity
import app.shipment.showListPopup
import com.google.android.material.button.MaterialButton

class ABTestingButtonBinder : ABTestingAdapter.ItemActionListener {
    override fun onButtonClick(
        materialButton: MaterialButton,
        position: Int,
        abTestingEntity: AbTestingEntity
    ) {
        showListPopup(
            materialButton.context,
            abTestingEntity.abValueList,
            materialButton,
            TestingItemClickListener(
                abTestingEntity,
                materialButton
            ),
            1.0f,
            true
        )
    }
}
