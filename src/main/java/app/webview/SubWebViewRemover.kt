package app.webview

import androidx.activity.OnBackPressedCallback
import com.branebex.webView.widget.CommonWebView

/**
 * 子WebView移除器类
 * 
 * 职责：
 * - 返回键回调，存在子WebView时移除最后添加的子WebView
 * - 子WebView全部移除后禁用该回调，恢复正常的返回行为
 * 
 * 工作机制：
 * - 子WebView以 R.id.content + 子WebView计数 作为tag保存在父WebView上
 */
class SubWebViewRemover(private val webView: CommonWebView) : OnBackPressedCallback(false) {
    /**
     * 移除子WebView
     * 
     * 执行流程：
     * 1. 检查是否存在子WebView（计数器 > 0）
     * 2. 根据当前计数器值获取对应的子WebView tag
     * 3. 验证tag是否为CommonWebView实例
     * 4. 从视图层级中移除子WebView
     * 5. 销毁子WebView
     * 6. 递减计数器，如果为0则禁用返回键拦截
     */
    override fun handleOnBackPressed() {
        val webView = webView
        // A zero or negative count means no child is tagged, so the press is ignored.
        if (webView.childWebViewCount.get() <= 0) {
            return
        }

        // The key is the fixed base plus the current count, so a count of 2 finds the second,
        // newest child.
        val tag: Any = webView.getTag(2131296598 + webView.childWebViewCount.get())
        (tag as? CommonWebView)?.let {
            webView.removeView(it)

            // The child is destroyed only after it is detached from its parent. If the tag is not
            // a CommonWebView, the count stays unchanged.
            it.mWebView.destroy()

            if (webView.childWebViewCount.decrementAndGet() == 0) {
                // No more child WebViews, so Back button press will exit WebView
                webView.backPressCallback.isEnabled = false
            }
        }
    }
}
