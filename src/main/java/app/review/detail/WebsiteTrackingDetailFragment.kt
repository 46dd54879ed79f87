/*
 * Screen that shows a shipment's tracking website in a web view, with a progress bar for page
 * loading. onViewCreated reads the shipment from the arguments, configures the web view, installs
 * ProgressChromeClient and PageLoadClient, loads the tracking URL and sets up locale
 * reapplication. Both clients call updateProgress. It keeps the highest progress since the last
 * forced reset, shows the bar while loading and reveals the web view at 80. The view binding is
 * set in onCreateView, so webView and progressBar can only be read after that has run.
 */
package app.review.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.view.doOnAttach
import app.account.base.AccountBasePresenterActivity
import app.bootstrap.LocaleManager
import app.shipment.detail.view.TrackingCallback
import app.shipment.list.ShipmentItemEntity
import app.ui.binding.WebViewBinding
import app.util.helper.AppHelper
import app.util2.App
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.detail.contract.WebsiteTrackingDetailContract
import com.normebex.shopper.views.shipment.detail.presenter.WebsiteTrackingDetailPresenter

class WebsiteTrackingDetailFragment :
    AccountBasePresenterActivity<WebsiteTrackingDetailContract.AbsWebsiteTrackingDetailPresenter>(), TrackingCallback {

    companion object {
        @JvmField
        val TAG = WebsiteTrackingDetailFragment::class.java.name
    }

    private lateinit var viewBinding: WebViewBinding
    lateinit var shipmentItemEntity: ShipmentItemEntity

    private val webView: WebView get() = viewBinding.webView

    val progressBar: ProgressBar get() = viewBinding.progressBar

    /**
     * The Lazy is kept as a field so the runnable is built on first use, and the same instance is
     * both posted and removed.
     */
    private val hideRunnableLazy = lazy {
        HideMapRunnable(this@WebsiteTrackingDetailFragment) }
    private val hideRunnable by hideRunnableLazy

    /**
     * Highest progress stored since the last forced update, so progress callbacks with a lower
     * value do not move the bar back.
     */
    private var progress = 0

    override fun createPresenter(): WebsiteTrackingDetailContract.AbsWebsiteTrackingDetailPresenter {
        return WebsiteTrackingDetailPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_website_tracking_detail,
            container, false
        )
        viewBinding = WebViewBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppHelper.destroyWebView(webView)
        progressBar.removeCallbacks(hideRunnable)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must pass the shipment under "key_shipment"; if it is missing or of another
        // type, the cast throws.
        shipmentItemEntity = requireArguments().getSerializable(
            "key_shipment"
        ) as ShipmentItemEntity

        // Stays hidden until updateProgress reports a value from 1 to 99.
        progressBar.visibility = View.GONE

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setAppCachePath(requireContext().cacheDir.absolutePath)
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webView.webChromeClient = ProgressChromeClient(this@WebsiteTrackingDetailFragment)
        webView.webViewClient = PageLoadClient(this@WebsiteTrackingDetailFragment)

        loadPage(reload = false)

        webView.attachListener()
    }

    fun loadPage(reload: Boolean) {
        if (reload) {
            // On reload, the view is hidden and its content is cleared so the old page is not
            // shown; updateProgress makes the view visible again at 80. A null tracking URL loads
            // an empty string.
            webView.visibility = View.INVISIBLE
            webView.stopLoading()
            webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
        }
        webView.loadUrl(shipmentItemEntity.webSiteTrackingUrl ?: "")
    }

    private fun setProgressBarVisible(visible: Boolean) {
        // Cancelling any pending hide first stops an earlier delayed hide from hiding a bar that
        // has just been shown again.
        progressBar.removeCallbacks(hideRunnable)
        if (visible) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.postDelayed(hideRunnable, 200)
        }
    }

    fun updateProgress(newProgress: Int, force: Boolean) {
        // Example: a forced 0 at page start, then 50, stores 50. A later 30 leaves the bar at 50
        // but keeps it visible. Then 100 stores 100 and posts the hide with a 200 ms delay.
        if (newProgress > progress || force) {
            progress = newProgress
            progressBar.progress = newProgress
        }
        if (newProgress !in 1..99) {
            setProgressBarVisible(false)
        } else {
            setProgressBarVisible(true)
        }

        if (newProgress >= 80) {
            if (webView.visibility != View.VISIBLE) {
                webView.visibility = View.VISIBLE
            }
        }
    }

    // Applies the locale once attached, and again on detach (or right away when not attached)
    private fun WebView.attachListener() {
        doOnAttach {
            LocaleManager.applyLocale(requireActivity())
            LocaleManager.applyLocale(App.instance)
        }
        // doOnAttach runs its block at once when the view is already attached, so that case only
        // needs the detach listener.
        if (!this.isAttachedToWindow) {
            LocaleManager.applyLocale(requireActivity())
            LocaleManager.applyLocale(App.instance)
        } else {
            addOnAttachStateChangeListener(WebViewAttachListener(this, this@WebsiteTrackingDetailFragment))
        }
    }
}
