package lib.common.ui.widget

/** Look of an input field: its background and text colour follow the state. */
enum class MultiInputState {
    Normal,
    Selected,
    Error,
    Disabled
}
