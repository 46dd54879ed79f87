/*
 * Inflates a progress bar binding with the WebView as its layout parent, without attaching it, and
 * returns the binding untyped.
 */
package app.webview

import android.content.Context
import android.view.LayoutInflater
import app.webview.binding.ProgressBarBinding
import com.branebex.webView.widget.CommonWebView

/**
 * 内容绑定工厂类
 * 
 * 以WebView为父布局（不附加）加载ProgressBarBinding
 */
class ContentBindingFactory(private val context: Context, private val webView: CommonWebView) : () -> Any {
    override fun invoke(): Any {
        return ProgressBarBinding.inflate(LayoutInflater.from(context), webView, false)
    }
}
