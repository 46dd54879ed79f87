/*
 * Extends ProgressAccountView with the notification settings screen's operations: refreshing the
 * UI, attaching listeners for an entity, exposing the switch rows and resetting them.
 */
package app.notification.view

import app.account.base.ProgressAccountView
import app.notification.settings.NotificationEntity
import app.notification.ui.SwitchViewHolder

interface NotificationView : ProgressAccountView {
    /**
     * 更新UI
     */
    fun updateUi()

    fun setListener(notificationEntity: NotificationEntity)

    fun getSwitches(): List<SwitchViewHolder>

    fun resetSwitches()
}
