/*
 * Logs the forward-email click, copies the forward_email string to the clipboard and shows a
 * copied toast through the fragment.
 */
package app.email

import app.core2.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.normebex.NormeBex.R

class ForwardEmailClickListener(private val fragment: EmailFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.trackKeyEvent("forward_email_click")
        ClipboardUtils.copyText(AppUtils.getStringRes(R.string.forward_email))
        fragment.showMessage(AppUtils.getStringRes(R.string.clipboard_copy))
    }
}
