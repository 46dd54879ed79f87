package app.email.list.fragment

/**
 * Reloads emails on each text change, keeping the keyboard open and logging the search.
 */
internal class SearchTextListener(private val fragment: EmailListFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.loadEmails(text, false, true, true)
    }
}
