/*
 * Turns an incoming deep link into navigation on RouterView. `handleDynamicLinks` runs in
 * `presenterScope`: it reports the link's parameters, may upload logs, waits for a session, checks
 * an optional `h5_url`, and then either opens home or calls `handleImportScheme`.
 * `handleImportScheme` asks the API service to import the link on the IO dispatcher. It uses the
 * host and path of the returned scheme to open tracking-add or shipment-detail with a prepared
 * Bundle. Each `onRouteFailed` call comes after the loading indicator is hidden, and
 * `ensureLoggedIn` is a separate callback-style session check.
 */
package com.normebex.shopper.views.scheme

import android.net.Uri
import android.os.Bundle
import app.core.base.FeatureFlags
import app.core.base.event.AppEvent
import app.core.base.network.client.ApiClient
import app.core.base.track.Analytics
import app.core.base.track.config.strategy.FirstAddAnimationType
import app.core.base.track.config.strategy.ReviewPopupStrategy
import app.core.base.track.event.EventReporter
import app.core.common.log.AppLog
import app.core.common.rx.observer.SimpleObserver
import app.core.main.data.review.ReviewPrefs
import app.core.main.data.user.UserSession
import app.core.main.diagnostics.upload.LogUploader
import app.core.main.ui.account.session.guard.SessionManager
import app.core.main.ui.account.session.guard.SessionResultObserver
import app.core.main.ui.router.RouterView
import app.core.main.ui.tracking.add.TrackingAddScene
import app.sdk.core.LogStore
import com.normebex.framework.http.data.tracking.detail.FeedImportV2Result
import com.normebex.framework.http.params.helper.UtmParamsHelper
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern
import app.shipment.getRemoteConfigString

class RouterPresenter(view: RouterView) : RouterContract.AbsRouterPresenter(view) {

    /**
     * Lazy, so the service is fetched on the first import rather than when the presenter is built.
     */
    private val lazyHelper by lazy { ApiClient.getInstance().getService() }

    /**
     * A logged-in user gets `onSuccess` synchronously with no loading shown; otherwise loading
     * stays visible until the session observer reports. A null callback means that outcome does
     * nothing.
     */
    fun ensureLoggedIn(onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (UserSession.isLoggedIn()) {
            onSuccess?.invoke()
        } else {
            view.showLoading(true)
            SessionManager.Holder.INSTANCE.ensureSession(Observable.just(true).compose(view.bindLifecycle()),
                object : SimpleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        view.showLoading(false)
                        onSuccess?.invoke()
                    }

                    override fun onError(e: Throwable) {
                        view.showLoading(false)
                        onFailure?.invoke()
                    }
                }
            )
        }
    }

    fun handleDynamicLinks(deepLinkUri: Uri) {
        presenterScope.launch {
            AppLog.d(TAG, "handleDynamicLinks: $deepLinkUri")

            view.showLoading(true)

            val params = LinkedHashMap<String, String?>()
            // `getQueryParameter` returns only the first value per name, so a repeated key such as
            // a=1&a=2 is reported as a=1.
            for (name in deepLinkUri.queryParameterNames.toList()) {
                params[name] = deepLinkUri.getQueryParameter(name)
            }
            EventReporter.report("app_dynamic_link_open", params)
            // Uploads only when the flag is on and no upload id is stored yet, so an existing id
            // skips the upload.
            if (FeatureFlags.getBoolean("dynamic_bool_upload_log_enable")) {
                val uploadId = LogStore.getUploadId()
                if (uploadId.isNullOrEmpty()) {
                    LogUploader.upload()
                }
            }

            // Resumes once the session check has completed.
            val loggedIn = suspendCancellableCoroutine<Boolean> { cont ->
                if (UserSession.isLoggedIn()) {
                    cont.resume(true)
                } else {
                    SessionManager.Holder.INSTANCE.ensureSession(Observable.just(true),
                        SessionResultObserver(cont)
                    )
                }
            }

            if (!loggedIn) {
                view.showLoading(false)
                view.onRouteFailed()
                return@launch
            }

            val source = deepLinkUri.getQueryParameter("h5_url")
            // A missing or empty `h5_url` counts as valid. A present one must fully match https, a
            // host ending in one of two allowed domains, then a slash. The pattern needs a dot
            // before the domain, so a bare domain without a subdomain fails.
            val h5UrlValid = if (source.isNullOrEmpty()) {
                true
            } else {
                val h5UrlPattern = Pattern.compile("^https://[A-Za-z0-9.-]*\\.parcelapp\\.example/.*$")
                val h5UrlPattern02 = Pattern.compile("^https://[A-Za-z0-9.-]*\\.storeapp\\.example/.*$")
                h5UrlPattern.matcher(source).matches() || h5UrlPattern02.matcher(source).matches()
            }
            if (!h5UrlValid) {
                view.showLoading(false)
                view.onRouteFailed()
                return@launch
            }

            // A missing action becomes an empty string, which is not home, so it falls through to
            // the import.
            val action = deepLinkUri.getQueryParameter("action") ?: ""

            AppLog.d(TAG, "handleDynamicLinks action: $action")

            // Opening home returns before the import request and the UTM check.
            if (action == "open_app_home") {
                view.showLoading(false)
                view.openHome(null)
                return@launch
            }

            handleImportScheme(deepLinkUri, action)

            // Runs after `handleImportScheme` whatever route it took. An empty UTM map is logged,
            // tracked as `utm_error`, and uploads logs without checking the feature flag.
            val map = UtmParamsHelper.buildUTMParamMap(deepLinkUri)
            if (map.isEmpty()) {
                AppLog.i(TAG, "utm 系列参数异常，deepLinkUri：$deepLinkUri")
                Analytics.trackEvent("utm_error")
                LogUploader.upload()
            }
        }
    }

    private suspend fun handleImportScheme(schemeUri: Uri, action: String) {
        // A null result or a result with a null scheme leads to `onRouteFailed` below.
        val result: FeedImportV2Result? = withContext(Dispatchers.IO) { lazyHelper.importFeed(schemeUri) }

        // Hidden before any branch, so navigation and failure both leave loading off.
        view.showLoading(false)

        val feedImportV2Entity = result?.feed
        val routerUrl = result?.scheme

        AppLog.d(TAG, "import scheme: $routerUrl")

        if (routerUrl == null) {
            view.onRouteFailed()
            return
        }

        // Only an imported feed can set up a review. A missing or unknown config value maps to
        // NONE, and a pending review is never overwritten by a later import.
        if (feedImportV2Entity != null) {
            val reviewBannerCfg = getRemoteConfigString("review_s_popup_strategy")
            val reviewBannerStrategyEnum = ReviewPopupStrategy.values()
                .firstOrNull { it.value == reviewBannerCfg } ?: ReviewPopupStrategy.NONE
            if (reviewBannerStrategyEnum == ReviewPopupStrategy.NEW && !ReviewPrefs.isReviewPending()) {
                ReviewPrefs.setReviewFeedId(feedImportV2Entity.feedId)
                ReviewPrefs.setReviewPending(true)
            }
        }

        // Posted for every import that returned a scheme, before routing and even when the host
        // and path are not recognised.
        EventBus.getDefault().post(AppEvent(4))

        var tep = TrackingAddScene.PTP_IMPORT
        val openShipmentParam = Bundle().apply {
            putBoolean("from_dynamic_links", true)
        }
        // Host and path are joined with no separator: a scheme with host tracking and path /add
        // gives "tracking/add".
        val schemePath = routerUrl.host + routerUrl.path
        AppLog.d(TAG, "schemePath: $schemePath")
        if (schemePath == "tracking/add") {
            // A missing or unrecognised source falls back to PTP_IMPORT.
            tep = when (routerUrl.getQueryParameter("source")) {
                "BTP_import" -> {
                    TrackingAddScene.BTP_IMPORT
                }
                "thank_you_import" -> {
                    TrackingAddScene.TYP_IMPORT
                }
                "PTP_import" -> {
                    TrackingAddScene.PTP_IMPORT
                }
                else -> {
                    TrackingAddScene.PTP_IMPORT
                }
            }
            openShipmentParam.putSerializable("tracking_add_scene_enum", tep)
        } else if (schemePath == "tracking/open-shipment-detail") {
            // `jump_source` is "detail_by_order_h5" only when the action equals it exactly; any
            // other action gives "default".
            openShipmentParam.putString("jump_source",
                if (action != "detail_by_order_h5") "default" else "detail_by_order_h5"
            )
            openShipmentParam.putBoolean("KEY_FORCE_RETRY_UPDATE_FEED", true)

            val animCfg = getRemoteConfigString("feed_s_first_add_animation_type")
            val animStrategy = FirstAddAnimationType.values().firstOrNull { it.value == animCfg }
                ?: FirstAddAnimationType.NONE
            // The feed may be null here, and null checkpoints count as empty, so with V1 the
            // loading animation flag becomes true.
            val checkPoints = feedImportV2Entity?.tracking?.checkPoints
            openShipmentParam.putBoolean(
                "need_show_lottie_loading_anim",
                animStrategy == FirstAddAnimationType.V1 && checkPoints.isNullOrEmpty()
            )
        }

        // Same value as `schemePath`. Add opens tracking-add, detail first adds `feed_id`, which
        // may be null, and any other path fails the route.
        val schemePath2 = routerUrl.host + routerUrl.path
        if (schemePath2 == "tracking/add") {
            view.openTrackingAdd(openShipmentParam)
        } else if (schemePath2 == "tracking/open-shipment-detail") {
            openShipmentParam.putString("feed_id",
                routerUrl.getQueryParameter("feed_id")
            )
            view.openShipmentDetail(openShipmentParam)
        } else {
            view.onRouteFailed()
        }
    }

    companion object {
        @JvmField
        val TAG: String = RouterPresenter::class.java.name
    }
}
