/*
 * View state holding one continue type wrapped in a OneTimeEvent, defaulting to NONE.
 */
package app.login.state

import app.data.state.DataStateBase
import app.lifecycle3.OneTimeEvent

data class EnterYourEmailViewState(
        val continueType: OneTimeEvent<ContinueType> = OneTimeEvent(ContinueType.NONE)
) : DataStateBase() {
    /**
     * Builds a new instance holding only the given event.
     */
    fun withContinueType(continueType: OneTimeEvent<ContinueType>) = EnterYourEmailViewState(continueType)
}
