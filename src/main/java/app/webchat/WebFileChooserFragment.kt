/*
 * Hosts the support chat in a WebView. A page's file request opens the image gallery through an
 * activity-result launcher. As KeyboardHelper's listener it lifts the WebView by the reported
 * height and, on success, sends a saved LiveChatEntity to the page after one second. onViewCreated
 * wires the close button, keyboard hiding, the title and that keyboard observer.
 */
package app.webchat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.chat.state.ChatSavedState
import app.core2.AppUtils
import app.feedback.crisp.ChatPassDataHandler
import app.feedback.crisp.SendChatDataRunnable
import app.http.listener.ProgressListener
import app.util2.ThreadUtils
import app.webview.title.SetTitleRunnable
import app.webview.title.WebViewFragment
import com.normebex.NormeBex.R
import com.normebex.ui.helper.KeyboardHelper
import com.normebex.shopper.views.feedback.entity.LiveChatEntity

open class WebFileChooserFragment : WebViewFragment(),
    ProgressListener {

    /**
     * Holds the WebView's pending file callback until the gallery result comes back. It is a
     * public field for outside access.
     */
    @JvmField
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Lazy, so webView is first read when onSuccess runs, after the view exists.
     */
    private val contentViewModel: ChatPassDataHandler by lazy {
        ChatPassDataHandler(webView)
    }
    private val liveChatViewModel: ChatSavedState by viewModels()

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
        superResult: Boolean,
    ): Boolean {
        // A new request replaces any earlier callback still held here.
        fileChooserCallback = filePathCallback
        val contentSelectionIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        contentSelectionIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Launched with null launch options.
        albumLauncher.launch(contentSelectionIntent, null)
        // Returning true claims the request, so the held callback is what must answer the WebView.
        return true
    }

    /**
     * Registered in a property initializer, so the launcher exists when the fragment is
     * constructed, before it is started.
     */
    private val albumLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        FileChooserResultListener(this))

    /**
     * Shifts the WebView up by originHeight. progress and bottom are not used. This fragment is
     * handed to KeyboardHelper's observer in onViewCreated.
     */
    override fun onProgress(progress: Int, originHeight: Int, bottom: Int) {
        webView.translationY = (-originHeight).toFloat()
    }

    override fun onFinish() {
        // Puts the WebView back at its resting position.
        webView.translationY = 0F
    }

    override fun onSuccess() {
        val handler = contentViewModel
        // Reads the entity stored under "live_chat_entity". If none is saved, nothing is sent.
        val entity = liveChatViewModel.savedState.get<LiveChatEntity>("live_chat_entity")
        entity?.let {
            val task = SendChatDataRunnable(handler, it)
            // Runs the send after a delay of 1000 ms, not at once.
            ThreadUtils.postDelayed(task, 1000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation button finishes the activity through CloseClickListener.
        viewBinding.toolbar.setNavigationOnClickListener(CloseClickListener(this))
        // Attaches to the inner mWebView, so drags hide the keyboard.
        webView.mWebView.setOnTouchListener(KeyboardHideTouchListener(this))
        // Posted so the title is set after the toolbar's pending work, joined with the localized
        // support text.
        viewBinding.toolbar.post(SetTitleRunnable(this, "Trackora " + AppUtils.getStringRes(R.string.feedback_support_text)))
        val activity = requireActivity()
        // The !! throws if the activity has no content view.
        val top = activity.findViewById<View>(android.R.id.content)!!
        // Tied to the activity's lifecycle, not the fragment's, with this fragment as the
        // listener.
        activity.lifecycle.addObserver(KeyboardHelper.KeyboardLifecycleObserver(top, this))
    }

}
