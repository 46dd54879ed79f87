/*
 * Load stages; LiveDataStateObserver acts only on LOADING, SUCCESS and ERROR.
 */
package app.data.state

enum class LoadState {
    NONE,
    LOADING,
    SUCCESS,
    ERROR,
    FINISH
}
