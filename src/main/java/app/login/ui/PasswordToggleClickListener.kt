/*
 * Switches the password field between plain and masked text on a throttled click. isActive holds
 * the current mode: when true, the text is revealed and the icon becomes the closed eye; then the
 * flag flips. It sets isLoading first, so LoginTextWatcher skips the text change that swapping the
 * transformation causes. Finally it moves the cursor to the end of the text.
 */
package app.login.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.core2.AppUtils
import app.base.ui.ThrottledClickListener
import com.normebex.NormeBex.R
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class PasswordToggleClickListener(
    private val activity: BaseNativeLoginOrRegisterActivity
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View) {
        activity.onPrepareView()
        // 标记“由点击切换明文/密文”，避免 TextWatcher 触发校验逻辑
        activity.isLoading = true
        val passwordBinding = activity.binding.content.passwordLayout
        if (activity.isActive) {
            passwordBinding.inputEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            passwordBinding.eyeIv.setImageDrawable(AppUtils.getDrawableRes(R.drawable.icon_eye_close))
        } else {
            passwordBinding.inputEt.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordBinding.eyeIv.setImageDrawable(AppUtils.getDrawableRes(R.drawable.icon_eye_open))
        }
        activity.isActive = !activity.isActive
        // 保持光标在文本末尾
        val editText = passwordBinding.inputEt
        // Replacing the transformation method moves the cursor, so it is put back at the end of
        // the current text.
        editText.setSelection(AppUtils.getEditTextValueDefault(editText).length)
    }
}
