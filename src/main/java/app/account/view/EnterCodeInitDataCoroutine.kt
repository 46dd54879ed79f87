/*
 * Fills titleText with the enter-code tip formatted around the stored email, so the tip still
 * formats when no email is stored.
 */
package app.account.view

import app.core2.AppUtils
import app.util.helper.AppHelper
import com.normebex.NormeBex.R
import com.normebex.shopper.views.account.EnterCodeActivity

class EnterCodeInitDataCoroutine(private val activity: EnterCodeActivity) {

    fun initData() {
        val email = AppHelper.getEmail() ?: ""
        activity.binding.titleText.text =
            AppUtils.getStringFormatted(R.string.enter_code_content_tip, email)
    }
}
