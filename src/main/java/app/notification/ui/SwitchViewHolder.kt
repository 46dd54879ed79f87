/*
 * Pairs one notification row's root view and checkbox with the NotificationType it controls,
 * compared by value as a data class.
 */
package app.notification.ui

import android.view.View
import android.widget.CheckBox
import app.notification.presenter.NotificationType

data class SwitchViewHolder(
    val root: View,
    val checkBox: CheckBox,
    val statusEnum: NotificationType,
)
