/*
 * Lists the events of the dialogs and banner shown on page P00001, all in clear, which calls track
 * once per row with page, section, element, event name and label. Rows are grouped by section, one
 * section per dialog or banner. In most groups the first row is an impression with an empty
 * element id, and the rest are button clicks with their own element ids. The track override
 * forwards the five values unchanged to ElementTracker. Section order in clear is not numeric, and
 * S99987 appears in two separate places.
 */
package app.analytics.alert

import app.analytics.ElementTracker

class AlertDialogEvents : ElementTracker {

    /**
     * Ids are literal strings, so nothing in this class checks a new row's section or element id
     * against the rows already here.
     */
    override fun clear() {
        // Clipboard alert, section S99993: an impression, then the Track and Cancel clicks.
        track("P00001", "S99993", "", "ALERT_CLIPBOARD_IMPR", "Clipboard alert-impr")
        track("P00001", "S99993", "E99991", "SHIPMENT_DETAIL_DIALOG_DELIVERY_CANCEL", "Clipboard alert-Track")
        track("P00001", "S99993", "E99990", "ALERT_CLIPBOARD_CANCEL", "Clipboard alert-Cancel")

        // Review prompt, section S99998: one impression and three answers, which are report a
        // problem, five-star review and not now.
        track("P00001", "S99998", "", "ALERT_LEAVE_REVIEW_IMPR", "Report-impr")
        track("P00001", "S99998", "E99982", "ALERT_LEAVE_REVIEW_PROBLEM", "Report A Problem")
        track("P00001", "S99998", "E99998", "ALERT_LEAVE_REVIEW_POSITIVE", "Leave a 5-star review")
        track("P00001", "S99998", "E99997", "ALERT_LEAVE_REVIEW_NOT_NOW", "Not now")

        // Courier suggestions use two sections, S99988 for replace and S99987 for add; the confirm
        // row of the add group is listed further down.
        track("P00001", "S99988", "E99981", "ALERT_SUGGEST_REPLACE_NOT_NOW", "Suggest Courier Replace not now")
        track("P00001", "S99988", "E99980", "ALERT_SUGGEST_REPLACE_CONFIRM", "Suggest Courier Replace Confirm")
        track("P00001", "S99987", "E99979", "ALERT_SUGGEST_ADD_NOT_NOW", "Suggest Courier Add not now")

        // Notification permission dialog, section S99985: impression, turn on and close.
        track("P00001", "S99985", "", "ALERT_NOTIFICATIONS_GRANT_IMP", "Turn on Notifications dialog imr")
        track("P00001", "S99985", "E99975", "ALERT_NOTIFICATIONS_GRANT_TURN_ON", "Turn on Notifications")
        track("P00001", "S99985", "E99974", "ALERT_NOTIFICATIONS_GRANT_CLOSE", "Close notifications popup")

        // Limit reached dialog, S99992: impression, ok and cancel. The event names here are mixed
        // case and are passed exactly as written.
        track("P00001", "S99992", "", "Limit_reached_impr", "Limit reached impr")
        track("P00001", "S99992", "E99989", "Limit_reached_dialog_ok_click", "Limit reached dialog ok click")
        track("P00001", "S99992", "E99988", "Limit_reached_dialog_cancel_click", "Limit reached dialog cancel click")

        // A single click with no impression row, in section S99999.
        track("P00001", "S99999", "E99999", "forward_email_click", "Forward Email click")

        // New version dialog, S99994, with an impression and the later and update clicks.
        track("P00001", "S99994", "", "new_version_dialog_impr", "New Version is avaliable dialog impr")
        track("P00001", "S99994", "E99993", "new_version_dialog_later_click", "New Version is avaliable dialog Later click")
        track("P00001", "S99994", "E99992", "new_version_dialog_update_click", "New Version is avaliable dialog update click")


        // The email sync dialog S99990 and, below it, the sync banner S99989 each log an
        // impression followed by their clicks.
        track("P00001", "S99990", "", "email_sync_dialog_impr", "email sync ipmr")
        track("P00001", "S99990", "E99985", "email_sync_dialog_enable_click", "email sync enable click")
        track("P00001", "S99990", "E99984", "email_sync_dialog_later_click", "email sync later click")

        track("P00001", "S99989", "", "sync_banner_type_impr", "email sync banner impr")
        track("P00001", "S99989", "E99983", "sync_banner_type_click", "email sync banner click")

        // Confirm row for the add suggestion, in the same section S99987 as the not now row above.
        track("P00001", "S99987", "E99978", "ALERT_SUGGEST_ADD_CONFIRM", "Suggest Courier Add Confirm")

        // The disable Gmail sync and delete email dialogs, S99983 and S99982, each have an
        // impression plus a cancel click and a confirming click.
        track("P00001", "S99983", "", "disable_gmail_sync_dialog_impr", "disable_gmail_sync dialog ipmr")
        track("P00001", "S99983", "E99971", "disable_gmail_sync_dialog_cancel_click", "disable_gmail_sync dialog cancel click")
        track("P00001", "S99983", "E99970", "disable_gmail_sync_dialog_disable_click", "disable_gmail_sync dialog disable click")

        track("P00001", "S99982", "", "delete_email_dialog_impr", "delete_email dialog ipmr")
        track("P00001", "S99982", "E99958", "delete_email_dialog_cancel_click", "delete_email dialog cancel click")
        track("P00001", "S99982", "E99957", "delete_email_dialog_delete_click", "delete_email dialog delete click")


        // The verify email dialog has only an ok button, so its section S99980 has just two rows.
        track("P00001", "S99980", "", "verify_your_email_dialog_impr", "verify_your_email dialog impr")
        track("P00001", "S99980", "E99967", "verify_your_email_dialog_ok_click", "verify_your_email dialog ok click")


        // Shipment limit dialogs: S99975 after two shipments, S99974 after three, and S99973 for
        // the anonymous variant, each with later and sign up clicks.
        track("P00001", "S99975", "", "SHIPMENTS_ADDED_2_LIMIT_IMPR", "2_shipments_added dialog impr")
        track("P00001", "S99975", "E99956", "SHIPMENTS_ADDED_2_LIMIT_later_click", "2_shipments_added dialog later click")
        track("P00001", "S99975", "E99955", "SHIPMENTS_ADDED_2_LIMIT_sign_up_click", "2_shipments_added dialog sign up click")

        track("P00001", "S99974", "", "SHIPMENTS_ADDED_3_LIMIT_IMPR", "3_shipments_added dialog impr")
        track("P00001", "S99974", "E99954", "SHIPMENTS_ADDED_3_LIMIT_later_click", "3_shipments_added dialog later click")
        track("P00001", "S99974", "E99953", "SHIPMENTS_ADDED_3_LIMIT_sign_up_click", "3_shipments_added dialog sign up click")

        track("P00001", "S99973", "", "Anonymous_SHIPMENTS_ADDED_3_LIMIT_IMPR", "Anonymous 3_shipments_added dialog impr")
        track("P00001", "S99973", "E99952", "Anonymous_SHIPMENTS_ADDED_3_LIMIT_later_click", "Anonymous 3_shipments_added dialog later click")
        track("P00001", "S99973", "E99951", "anonymous_shipments_added_3_limit_sign_up_click", "Anonymous 3_shipments_added dialog sign up click")

        // Two-shipment email sync dialog, S99969, with four rows: the impression and the google,
        // outlook and later clicks.
        track("P00001", "S99969", "", "2_shipments_added_email_sync_dialog_impr", "2_shipments_added_email_sync dialog impr")
        track("P00001", "S99969", "E99945", "2_shipments_added_email_sync_dialog_google_click", "2_shipments_added_email_sync dialog google click")
        track("P00001", "S99969", "E99944", "2_shipments_added_email_sync_dialog_outlook_click", "2_shipments_added_email_sync dialog outlook click")
        track("P00001", "S99969", "E99943", "2_shipments_added_email_sync_dialog_later_click", "2_shipments_added_email_sync dialog later click")

        // Account dialogs: delete account S99972 and reactivate S99971, each an impression with
        // two buttons.
        track("P00001", "S99972", "", "delete_account_dialog_impr", "delete_account_dialog_impr")
        track("P00001", "S99972", "E99950", "delete_account_dialog_cancel_click", "delete_account_dialog cancel click")
        track("P00001", "S99972", "E99949", "delete_account_dialog_delete_click", "delete_account_dialog delete click")

        track("P00001", "S99971", "", "reactive_your_account_dialog_impr", "reactive_your_account dialog impr")
        track("P00001", "S99971", "E99948", "reactive_your_account_dialog_reactive_click", "reactive_your_account reactive click")
        track("P00001", "S99971", "E99947", "reactive_your_account_dialog_use_another_account_click", "reactive_your_account use_another_account click")

        // Copy tracking number dialog, S99968: impression, cancel and track.
        track("P00001", "S99968", "", "EVENT_DETAIL_COPY_DIALOG_IMP", "copy_tracking_number_from_email impr")
        track("P00001", "S99968", "E99942", "EVENT_DETAIL_COPY_DIALOG_CANCEL", "copy_tracking_number_from_email cancel click")
        track("P00001", "S99968", "E99943", "EVENT_DETAIL_COPY_DIALOG_TRACK", "copy_tracking_number_from_email track click")

        // The account already exists dialog, S99967, offers gmail, outlook and later clicks after
        // its impression.
        track("P00001", "S99967", "", "account_already_exists_dialog_impr", "account_already_exists impr")
        track("P00001", "S99967", "E99940", "account_already_exists_dialog_gmail_click", "account_already_exists gmail click")
        track("P00001", "S99967", "E99939", "account_already_exists_dialog_outlook_click", "account_already_exists outlook click")
        track("P00001", "S99967", "E99938", "account_already_exists_dialog_later_click", "account_already_exists later click")


    }

    /**
     * Overriding track changes nothing: it calls ElementTracker's track with the same five
     * arguments in the same order.
     */
    override fun track(
        pageId: String,
        sectionId: String,
        elementId: String,
        eventName: String,
        label: String,
    ) {
        super.track(pageId, sectionId, elementId, eventName, label)
    }

}
