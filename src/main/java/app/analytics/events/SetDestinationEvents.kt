/*
 * clear() passes six keys to track across three blocks: back and done, the search-box actions, and
 * location selection, each block under page P00050.
 */
package app.analytics.events

import app.analytics.ElementTracker

class SetDestinationEvents : ElementTracker {
    override fun clear() {
        track("P00050", "S00238", "E00250", "set_destination_back_click", "set destination back click")
        track("P00050", "S00238", "E00251", "set_destination_done_click", "set destination done click")
        // Search-box click and search submit share element E00252, so the key alone distinguishes
        // them.
        track("P00050", "S00239", "E00252", "set_destination_search_box_click", "set destination search box click")
        track("P00050", "S00239", "E00252", "set_destination_search_box_search", "set destination search box search")
        track("P00050", "S00239", "E00253", "set_destination_clear_search_box_click", "set destination clear search box click")
        track("P00050", "S00240", "E00254", "set_destination_select_location_click", "set destination select location click")
    }
}
