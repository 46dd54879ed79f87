/*
 * State snapshot carrying the bound email accounts offered for selection.
 */
package app.ui.emailselect.state

import app.tracking.add.model.BindEmailEntity

data class SelectEmailViewState(
    val availBindEmailList: MutableList<BindEmailEntity>
)
