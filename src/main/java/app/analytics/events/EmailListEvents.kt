/*
 * clear() passes seven email-list keys to track across three block codes; where element codes
 * repeat, only the keys keep the events apart.
 */
package app.analytics.events

import app.analytics.ElementTracker

class EmailListEvents : ElementTracker {
    override fun clear() {
        track("P00043", "S00117", "E00220", "email_list_back_click", "email list back click")
        track("P00043", "S00117", "E00221", "email_list_switch_email", "email list switch email")
        // Click and search on the search box share element E00222, so only the key tells them
        // apart.
        track("P00043", "S00118", "E00222", "email_list_search_box_click", "email list search box click")
        track("P00043", "S00118", "E00222", "email_list_search_box_search", "email list search box search")
        track("P00043", "S00118", "E00245", "email_list_search_box_clear", "email list search box clear")
        track("P00043", "S00119", "E00223", "email_list_item_impr", "email list item impr")
        track("P00043", "S00119", "E00223", "email_list_item_click", "email list item click")
    }
}
