package app.email.list.fragment

/**
 * Shows the clear container when invoked with true and hides it otherwise.
 */
internal class InputFocusListener(private val fragment: EmailListFragment) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        fragment.setClearButtonVisible(hasFocus)
    }
}
