package app.search.list.listeners

/**
 * Handles changes of the search text.
 *
 * - If the query has content, it starts a search.
 * - If the query is empty, it resets the fragment's search state.
 */
class SearchQueryHandler(private val fragment: TrackingListSearchFragment) :
    (String) -> Unit {

    /**
     * [invoke]
     *
     * If not empty: sends the string to [TrackingListSearchFragment.performSearch].
     * If empty: resets the search via [TrackingListSearchFragment.clearSearch].
     */
    override fun invoke(text: String) {
        // Only the empty string clears. Whitespace-only text such as " " is not empty, so it still
        // starts a search.
        if (text.isNotEmpty()) {
            fragment.performSearch(text, false)
        } else {
            fragment.clearSearch()
        }
    }
}
