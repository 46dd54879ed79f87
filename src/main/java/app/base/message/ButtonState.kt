/*
 * Four states a submit button moves through, applied by ButtonStateObserver.
 */
package app.base.message

enum class ButtonState {
    DISABLE,
    ENABLE,
    LOADING,
    LOADING_FINISH
}
