/*
 * Calling clear() sends two courier-contact tracking records under page P00021 and section S00053:
 * an impression with no element code, then a contact-number click.
 */
package app.tracking.courier

import app.analytics.ElementTracker

class CourierContactEvents : ElementTracker {

    override fun clear() {
        track("P00021", "S00053", "", "2131296592", "impr")
        track("P00021", "S00053", "E00103", "contact_courier_number_click", "click")
    }

    override fun track(
        pageCode: String,
        sectionCode: String,
        elementCode: String,
        eventId: String,
        eventName: String,
    ) {
        // Forwards unchanged to the ElementTracker implementation.
        super.track(pageCode, sectionCode, elementCode, eventId, eventName)
    }

}
