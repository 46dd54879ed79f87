/*
 * Values for SuggestSheetViewState.suggestCallbackType, where NULL is the default.
 */
package app.feature.suggest.state

enum class SuggestCallbackType { ADD, REPLACE, NULL }
