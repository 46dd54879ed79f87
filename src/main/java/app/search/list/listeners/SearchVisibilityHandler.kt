package app.search.list.listeners

/**
 * Manages the visibility of the 'Clear' (X) icon in the search bar.
 */
class SearchVisibilityHandler(private val fragment: TrackingListSearchFragment) :
    (Boolean) -> Unit {

    /**
     * [invoke]
     *
     * Passes the given visibility on to the fragment's clear button.
     */
    override fun invoke(visible: Boolean) {
        // The visibility flag goes to the fragment unchanged.
        fragment.setClearButtonVisible(visible)
    }
}
