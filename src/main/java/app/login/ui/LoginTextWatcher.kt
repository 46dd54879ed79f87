/*
 * Reacts to password edits. After each change it shows or hides the clear and edit controls,
 * passes the text to the view model for validation, and shows a minimum-length hint. The
 * activity's isLoading flag, set by the visibility toggle, makes the watcher skip exactly one
 * change and then clear the flag.
 */
package app.login.ui

import android.text.Editable
import android.text.TextWatcher
import app.activity.util.ShipmentHelper
import app.log.Logger
import app.ui.binding.ContentBinding
import app.ui.binding.PasswordInputBinding
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class LoginTextWatcher(
    private val activity: BaseNativeLoginOrRegisterActivity,
    private val passwordBinding: PasswordInputBinding,
    private val formBinding: ContentBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Resetting the flag here means only the first change after a toggle is skipped; later
        // typing is checked as usual.
        if (activity.isLoading) {
            // 点击 eyes 切换明密文时也会触发 TextWatcher，跳过一次本地校验
            activity.isLoading = false
            Logger.logValueD("dev", "点击 eyes 切换明密文，不需要执行本地检验密码逻辑")
            return
        }
        if (editable == null) {
            return
        }
        val newText = editable.toString() ?: return
        val hasText = newText.isNotEmpty()
        // Empty text hides both the clear and edit controls, and any character shows them.
        ShipmentHelper.setVisibleOrGone(passwordBinding.clearRl, hasText)
        ShipmentHelper.setVisibleOrGone(passwordBinding.editRl, hasText)

        // 更新 ViewModel 的密码校验态
        activity.viewModel.updatePasswordState(newText, false)

        // 实时长度提示：只在输入框聚焦且长度 < 6 时显示
        val visible = passwordBinding.inputEt.isFocused && newText.length < 6
        // With focus, 5 characters shows the hint and 6 hides it. Without focus the hint is always
        // hidden. Invisible keeps the hint's space, so the layout does not shift.
        ShipmentHelper.setVisibleOrInvisible(formBinding.passwordLayout.minLengthTv, visible)
    }
}
