/*
 * Builds analytics events and hands them to AnalyticsManager, keeping a small navigation state so
 * page events can name the page, section and element the user came from. Element-based trackers
 * look up an Element in elementInfos by a string key or a view id, copy its section and element
 * ids into the caller's map, and pass through sendViewEvent, sendElementEvent or
 * sendContainerEvent into sendEvent. sendEvent reads pageState before updating it, so an event
 * reports the earlier referrer and can then become the referrer for later events. enterPage stores
 * the entry time that a later leavePage sends. Login, auth and app start and stop events skip this
 * path and log fixed maps directly.
 */
package app.analytics

import android.view.View
import app.error.CrashReporter
import app.log.Logger
import app.util2.ViewUtils
import com.blankj.utilcode.util.ReflectUtils
import java.util.UUID

/**
 * A single instance, so pageState and elementInfos are shared across the whole process.
 */
object EventTracker {
    /**
     * Navigation state used by sendEvent. el_sn, st_sn and pg_sn are the page, section and element
     * reported as the referrer. left_bold is the last page passed to enterPage, and enter_time is
     * the last entry time.
     */
    private var pageState = ElementConfig()

    /**
     * Puts page_sn into params, optionally copies referrer fields from pageState, updates
     * pageState according to the flags, then logs the map. The steps run in a fixed order, so one
     * call reports the state from before its own updates. The caller's map is changed in place.
     * page_st_sn and page_el_sn set pageState only and are never written into params here.
     */
    @JvmOverloads
    fun sendEvent(
        event: String,
        params: MutableMap<String, Any?>,
        page_sn: String = "",
        page_st_sn: String = "",
        page_el_sn: String = "",
        useReferrer: Boolean = false,
        changeElementSn: Boolean = false,
        resetElementSn: Boolean = false,
        updateReferPage: Boolean = false,
        handleBold: Boolean = false,
        duration: Long = 0L,
    ) {
        params["page_sn"] = page_sn

        // Back on the referring page: refer to the page entered before it instead.
        if (handleBold && pageState.el_sn == page_sn) {
            // Example: el_sn is "B" and left_bold is "A". Entering "B" sets el_sn to "A", and sets
            // st_sn and pg_sn to the incoming ids, which enterPage leaves as "". If left_bold
            // already equals page_sn, nothing changes.
            if (page_sn != pageState.left_bold) {
                pageState.el_sn = pageState.left_bold
                pageState.st_sn = page_st_sn
                pageState.pg_sn = page_el_sn
            }
        }

        // This runs before left_bold and the referrer fields are changed below, so the event names
        // the earlier referrer and not itself.
        if (useReferrer) {
            params["refer_page_sn"] = pageState.el_sn
            params["refer_page_st_sn"] = pageState.st_sn
            params["refer_page_el_sn"] = pageState.pg_sn
        }

        // Replaces the refer_page_sn written just above with the last entered page.
        if (updateReferPage) {
            params["refer_page_sn"] = pageState.left_bold
        }

        // This runs after the referrer fields are written, so enterPage reports the earlier page
        // and only then records the new one.
        if (resetElementSn){
            pageState.left_bold = page_sn
        }

        // Only an event with a page, section and element that ViewUtils.allNotEmpty accepts
        // becomes the referrer for later events. The click and map zoom trackers ask for this.
        if (changeElementSn && ViewUtils.allNotEmpty(page_sn, page_st_sn, page_el_sn))
        {
            pageState.el_sn = page_sn
            pageState.st_sn = page_st_sn
            pageState.pg_sn = page_el_sn
        }

        // Only a duration whose Int conversion is non-zero replaces enter_time. In this object,
        // only enterPage passes one.
        if (duration.toInt() != 0)
            pageState.enter_time = duration

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent(event, params)
    }

    @JvmOverloads
    fun trackShare(elementKey: String, url: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        val elementInfo = elementInfos[elementKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        map["share_channel"] = "unknown"
        // A random UUID with its dashes removed (32 hex characters), so each share gets its own
        // id.
        map["share_id"] = UUID.randomUUID().toString().replace(Regex("-"), "")
        map["share_method"] = "unknown"
        map["share_url"] = url
        map["share_form"] = "text"

        // sendContainerEvent sends nothing when elementKey has no Element. In that case the share
        // fields are written into map but never logged.
        sendContainerEvent(elementKey, "share", map)
    }

    @JvmOverloads
    fun trackDownSlide(pageInfo: EventPayloadSource, map: MutableMap<String, Any?> = mutableMapOf()) {
        // Uses only the page name as page_sn. No referrer fields are added and pageState is left
        // unchanged.
        sendEvent("down_slide", map, pageInfo.getName())
    }

    @JvmOverloads
    fun trackImpression(elementKey: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        val elementInfo = elementInfos[elementKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        // Impressions carry referrer fields but do not change the referrer, so later events still
        // point at whatever last changed it.
        sendContainerEvent(elementKey, "impr", map, useReferrer = true)
    }

    /**
     * Unlike most element trackers, it has no default map, so callers must always pass one.
     */
    fun trackLeftSlide(key: String, map: MutableMap<String, Any?>) {
        val elementInfo = elementInfos[key]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        sendContainerEvent(key, "left_slide", map)
    }

    /**
     * Starts a page view. Besides logging page_enter, it handles the return-to-referrer case,
     * records the page as left_bold and stores the entry time. page_url is always put into the
     * map, as null when no url is given.
     */
    @JvmOverloads
    fun enterPage(pageInfo: EventPayloadSource, pageUrl: String? = null, map: MutableMap<String, Any?> = mutableMapOf()) {
        map["page_url"] = pageUrl
        Logger.reportInfo("page_enter", pageInfo.getName())

        // duration is the millisecond clock times 1000. For example, a reading of 5,000 ms is
        // stored as 5,000,000, and leavePage later sends that value as enter_time.
        sendEvent(
            "page_enter",
            map,
            pageInfo.getName(),
            handleBold = true,
            resetElementSn = true,
            useReferrer = true,
            duration = System.currentTimeMillis() * 1000
        )
    }

    @JvmOverloads
    fun leavePage(pageInfo: EventPayloadSource, pageUrl: String? = null, map: MutableMap<String, Any?> = mutableMapOf()) {
        map["page_url"] = pageUrl
        // This is the time from the most recent enterPage for any page, not necessarily this one.
        // Before any enterPage, it is ElementConfig's starting value.
        map["enter_time"] = pageState.enter_time.toString()
        Logger.reportInfo("page_leave", pageInfo.getName())

        // Sent with no flags, so leaving a page neither reports nor changes the referrer.
        sendEvent(
            "page_leave",
            map,
            pageInfo.getName(),
        )
    }

    fun trackPageEnterInfo(pageInfo: EventPayloadSource) {
        enterPage(pageInfo, null)
    }

    fun trackPageLeaveInfo(pageInfo: EventPayloadSource) {
        leavePage(pageInfo, null)
    }

    fun trackScreenshot(pageInfo: Pair<String, MutableMap<String, Any?>>) {
        // The pair's first value becomes page_sn and its second is the map that gets logged.
        sendEvent("app_screenshot", pageInfo.second, pageInfo.first)
    }

    fun trackLogin(useGoogle: Boolean, success: Boolean, errorCode: Int) {
        val params = mutableMapOf<String, Any?>(
            "login_channel" to (if (useGoogle) "google" else "exampleshop"),
            "is_login_success" to (if (success) 1 else 0)
        )

        // -1 stands for no error code, so the key is left out.
        if (errorCode != -1)
            params["login_error_code"] = errorCode

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("app_user_login", params)
    }

    fun trackTokenRefreshResult(useGoogle: Boolean, success: Boolean, errorCode: Int) {
        // dev_result is 20000 for a refreshed token, else the failure's code.
        val params = mutableMapOf<String, Any?>(
            "login_channel" to (if (useGoogle) "google" else "exampleshop"),
            "dev_result" to (if (success) 20000 else errorCode)
        )

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("sso_refresh_token", params)
    }

    fun trackLogout(useGoogle: Boolean, success: Boolean, errorCode: Int) {
        // Unlike trackLogin, the error key is always present: a string code, or null when
        // errorCode is -1.
        val params = mutableMapOf<String, Any?>(
            "login_channel" to (if (useGoogle) "google" else "exampleshop"),
            "is_logout_success" to (if (success) 1 else 0),
            "logout_error_code" to (if (errorCode == -1) null else errorCode.toString())
        )

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("app_user_login_out", params)
    }

    fun trackMapZoom(isZoomIn: Boolean, params: MutableMap<String, Any?>) {
        // Uses the fixed key tracking_map_info, so zoom events are sent only once that key is in
        // elementInfos. They also become the referrer for later events.
        val elementInfo = elementInfos["tracking_map_info"]
        if (elementInfo != null) {
            params["page_st_sn"] = elementInfo.sectionId
            params["page_el_sn"] = elementInfo.elementId
        }
        sendContainerEvent("tracking_map_info", if (isZoomIn) "map_zoom_in" else "map_zoom_out", params, useReferrer = true, changeElementSn = true)
    }

    fun trackAuthBind(errorEvent: String?, bindResult: String, traceId: String?) {
        // Logged directly without sendEvent, so no page_sn or referrer is added. A null errorEvent
        // or traceId is sent as a null value.
        AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent("app_auth_bind",
            mutableMapOf("bind_result" to bindResult, "error_event" to errorEvent, "trace_id" to traceId)
        )
    }

    @JvmOverloads
    fun trackAuthSync(
        authObject: String,
        authResult: String,
        authList: String? = null,
        errorEvent: String? = null,
        traceId: String? = null
    ) {
        // All five keys are always present, with null for any optional value that is left out.
        AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent(
            "app_auth_sync",
            mutableMapOf(
                "auth_object" to authObject,
                "auth_result" to authResult,
                "auth_list" to authList,
                "error_event" to errorEvent,
                "trace_id" to traceId
            )
        )
    }

    fun trackMessage(event: String, msgID: String?, messageCategory: String?, messageIDFirebase: String?, customParams: MutableMap<String, Any?>) {
        customParams["msg_id"] = msgID
        customParams["message_category"] = messageCategory
        customParams["message_id_firebase"] = messageIDFirebase
        // Sent with the default empty page_sn, so the message event is tied to no page and
        // pageState is unchanged.
        sendEvent(event, customParams)
    }

    @JvmOverloads
    fun trackNotificationError(
        errorCategory: String?,
        cfRay: String?,
        debugRelateId: String = "",
        map: MutableMap<String, Any?> = mutableMapOf()
    ) {
        // errorCategory and cfRay may be null, and relate_id defaults to an empty string.
        map["error_category"] = errorCategory
        map["cf_ray"] = cfRay
        map["relate_id"] = debugRelateId
        sendEvent("app_notification_error_status", map)
    }

    fun trackAppStart(isColdStart: Boolean) {
        // Logged directly like app_stop, with no page or referrer fields.
        AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent("app_start",
            mutableMapOf("start_mode" to if (isColdStart) "cold_start" else "hot_start")
        )
    }

    fun trackAppStop(isFront: Boolean) {
        // isFront true is reported as pause and false as kill.
        AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent("app_stop",
            mutableMapOf("stop_mode" to if (isFront) "pause" else "kill")
        )
    }

    @JvmOverloads
    fun trackViewClick(view: View, map: MutableMap<String, Any?> = mutableMapOf()) {
        // Views are registered in elementInfos under their numeric id as a string, so unregistered
        // views get no section or element ids.
        val elementInfo = elementInfos[view.id.toString()]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        // sendViewEvent also skips views that are not attached to a window. A click on such a view
        // is not logged, even though the ids were already written into map.
        sendViewEvent(view, "click", map, useReferrer = true, changeElementSn = true)
    }

    @JvmOverloads
    fun trackClick(eventKey: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        val elementInfo = elementInfos[eventKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }
        sendElementEvent(eventKey, "click", map, useReferrer = true, changeElementSn = true)
    }

    @JvmOverloads
    fun trackElementClick(elementKey: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        val elementInfo = elementInfos[elementKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        sendContainerEvent(elementKey, "click", map, useReferrer = true, changeElementSn = true)
    }

    @JvmOverloads
    fun trackCreateShipment(elementKey: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        // No section or element ids are copied into map, so the event carries only page_sn beyond
        // the caller's own keys.
        sendContainerEvent(elementKey, "app_create_shipment", map)
    }

    @JvmOverloads
    fun trackLongPress(elementKey: String, map: MutableMap<String, Any?> = mutableMapOf()) {
        val elementInfo = elementInfos[elementKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }

        // Long presses neither report nor change the referrer.
        sendElementEvent(elementKey, "long_press", map)
    }

    @JvmOverloads
    fun trackDevEvent(debug_event_name: String,  map: MutableMap<String, Any?> = mutableMapOf()) {
        map["dev_event_name"] = debug_event_name
        // Sent with an empty page_sn, with the given name under dev_event_name.
        sendEvent("dev_debug", map)
    }

    @JvmOverloads
    fun trackSearch(elementKey: String, query: String?, sid: String? = null, map: MutableMap<String, Any?> = mutableMapOf()) {
        // A null query or sid becomes an empty string, so both keys are always present.
        map["query"] = query ?: ""
        map["sid"] = sid ?: ""

        val elementInfo = elementInfos[elementKey]
        if (elementInfo != null) {
            map["page_st_sn"] = elementInfo.sectionId
            map["page_el_sn"] = elementInfo.elementId
        }
        sendContainerEvent(elementKey, "search", map)
    }

    //<editor-fold desc="Event Manager">
    @JvmOverloads
    fun sendViewEvent(
        view: View,
        eventName: String,
        map: MutableMap<String, Any?>,
        useReferrer: Boolean = false,
        changeElementSn: Boolean = false,
    ) {
        // Events from views that are no longer attached to a window are dropped before any lookup.
        if (!view.isAttachedToWindow) return

        // The key is the view id as a string, the same key trackViewClick uses.
        val elementInfo = elementInfos[view.id.toString()]
        if (elementInfo != null) {
            sendEvent(
                eventName,
                map,
                elementInfo.pageId,
                elementInfo.sectionId,
                elementInfo.elementId,
                useReferrer,
                changeElementSn,
            )
        }
    }

    @JvmOverloads
    fun sendElementEvent(
        eventKey: String,
        eventName: String,
        map: MutableMap<String, Any?>,
        useReferrer: Boolean = false,
        changeElementSn: Boolean = false,
    ) {
        // An unregistered key sends nothing and raises no error. Otherwise the Element supplies
        // the page, section and element ids passed to sendEvent.
        val elementInfo = elementInfos[eventKey]
        if (elementInfo != null) {
            sendEvent(
                eventName,
                map,
                elementInfo.pageId,
                elementInfo.sectionId,
                elementInfo.elementId,
                useReferrer,
                changeElementSn,
            )
        }
    }

    @JvmOverloads
    fun sendContainerEvent(
        elementContainerViewKey: String,
        eventName: String,
        map: MutableMap<String, Any?>,
        useReferrer: Boolean = false,
        changeElementSn: Boolean = false,
    ) {
        // Same lookup rule as sendElementEvent. The share, impression, search, zoom and slide
        // trackers go through here.
        val elementInfo = elementInfos[elementContainerViewKey]
        if (elementInfo != null) {
            sendEvent(
                eventName,
                map,
                elementInfo.pageId,
                elementInfo.sectionId,
                elementInfo.elementId,
                useReferrer,
                changeElementSn,
            )
        }
    }

    /**
     * Element entries keyed by element name or view id string, filled from outside this object.
     * Every element-based tracker depends on it. It is declared before the init block, so it
     * already exists when that block runs.
     */
    val elementInfos: MutableMap<String, Element> = mutableMapOf()

    init {
        // The record manager is looked up by name so this module does not depend on it.
        runCatching {
            // A failure, such as a missing class or method, is passed to CrashReporter instead of
            // being thrown, so initializing EventTracker still completes.
            ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("initEventRecordManager")
        }.onFailure(CrashReporter::report)
    }
    //</editor-fold>

}
