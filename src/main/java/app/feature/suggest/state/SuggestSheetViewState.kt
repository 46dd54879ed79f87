/*
 * Immutable suggest-sheet state: loading and finished flags, callback type, and an optional
 * one-time toast message.
 */
package app.feature.suggest.state

import app.lifecycle3.OneTimeEvent

data class SuggestSheetViewState(
    val isLoading: Boolean = false,
    val isFinished: Boolean = false,
    val suggestCallbackType: SuggestCallbackType = SuggestCallbackType.NULL,
    val toastStrEvent: OneTimeEvent<String>? = null,
)
