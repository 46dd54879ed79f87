/*
 * clear() passes six order-details keys to track, all literal uppercase strings. Back sits alone
 * in block S00096, and the five order actions share S00097, each with its own element code.
 */
package app.analytics.events

import app.analytics.ElementTracker

class OrderDetailsEvents : ElementTracker {
    override fun clear() {
        track("P00037", "S00096", "E00185", "ORDER_DETAILS_BACK", "back")
        track("P00037", "S00097", "E00186", "ORDER_DETAILS_ORDER_NUMBER_LINK", "order_number_link")
        track("P00037", "S00097", "E00187", "ORDER_DETAILS_COPY_ORDER_NUMBER", "copy_order_number")
        track("P00037", "S00097", "E00188", "ORDER_DETAILS_CREATE_RETURN", "create_return")
        track("P00037", "S00097", "E00189", "ORDER_DETAILS_VIEW_RETURN_POLICY", "view_return_policy")
        track("P00037", "S00097", "E00190", "ORDER_DETAILS_VIEW_ORIGINAL_EMAIL", "view_original_email")
    }
}
