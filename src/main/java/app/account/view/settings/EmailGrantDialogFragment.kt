/*
 * Full-screen dialog fragment that starts an email-account authorization when it is created and
 * reports the outcome to a DialogListener. onCreate uses EmailSyncManager to choose GMailGrant or
 * OutlookGrant from the platform argument and passes this fragment as host. Activity results with
 * codes 4402 and 4403 go to OAuthResultHandler, again with this fragment as listener. onSuccess
 * and onError both hide the host's loading dialog, notify the listener and dismiss. The dialog
 * starts non-cancelable and becomes cancelable when a delayed main-thread message arrives after
 * 2000 ms, unless dismiss or onResume removes that message first.
 */
package app.account.view.settings

import account.auth.AccountsService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import app.account.state.EmailSyncManager
import app.account.state.EmailSyncManager.BindResultListener
import app.account.state.OAuthResultHandler
import app.core2.AppUtils
import app.grant.ActivityHost
import app.grant.GMailGrant
import app.grant.OutlookGrant
import app.log.Logger
import app.ui.fragment.base.BaseVisibleFragment
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.blankj.utilcode.util.ToastUtils

/**
 * 轻量化承接授权器
 */
class EmailGrantDialogFragment : BaseVisibleFragment(), BindResultListener, ActivityHost {

    /**
     * Stores the address and platform under the keys that onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(emailAddress: String, emailPlatform: String): EmailGrantDialogFragment {
            return EmailGrantDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString("email_address", emailAddress)
                    it.putString("email_platform", emailPlatform)
                }
                // Starts non-cancelable; only the handler's delayed message turns cancelability
                // on.
                isCancelable = false
            }
        }
    }

    /**
     * Read from arguments in onCreate so that onActivityResult can pass it on to
     * OAuthResultHandler; it is null when the argument is missing.
     */
    private var emailPlatform: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        val emailAddress = arguments?.getString("email_address")
        this@EmailGrantDialogFragment.emailPlatform =
            arguments?.getString("email_platform")
        // The platform string decides the grant: isGmail leads to GMailGrant, isOutlook leads to
        // OutlookGrant, and any other value falls through to the update tip.
        EmailSyncManager.SingletonHolder.INSTANCE.apply {
            if (this.isGmail(emailPlatform)) {
                val scope = gmailScopes
                // Null scopes log and report a failure, so no auth starts and the dialog closes.
                if (scope == null) {
                    Logger.logValueI("EmailSync", "scopes is null.")
                    this@EmailGrantDialogFragment.onError(-1)
                } else {
                    // The grant gets a fresh newRequestId() value and this fragment as its host.
                    GMailGrant.authGrant(
                        emailAddress,
                        scope,
                        newRequestId(),
                        this@EmailGrantDialogFragment
                    )
                }
            } else if (this.isOutlook(emailPlatform)) {
                val scope = outlookScopes
                if (scope == null) {
                    Logger.logValueI("EmailSync", "scopes is null.")
                    this@EmailGrantDialogFragment.onError(-1)
                } else {
                    OutlookGrant.authGrant(
                        emailAddress,
                        scope,
                        newRequestId(),
                        this@EmailGrantDialogFragment
                    )
                }
            } else {
                // An unknown platform shows the update tip, starts no auth and reports a failure.
                ToastUtils.showShort(R.string.email_update_app_tip)
                this@EmailGrantDialogFragment.onError(-1)
            }
        }
        // Message 1 is the only message the handler acts on; after 2000 ms it makes the dialog
        // cancelable.
        handler.sendEmptyMessageDelayed(1, 2000L)
    }

    /**
     * Although it is written after onCreate, this property is initialized at construction, so it
     * already exists when onCreate posts to it. The main looper keeps setCancelable on the UI
     * thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                setCancelable(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        var lp: WindowManager.LayoutParams? = null
        val window = dialog?.window
        if (window != null) {
            lp = window.attributes
        }
        // With no dialog window every step is skipped; otherwise the window gets no dimming and
        // becomes full width with content height.
        lp?.dimAmount = 0.0f
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes = lp
    }

    /**
     * Also removes the pending message, so setCancelable is not called on a closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeMessages(1)
    }

    /**
     * Removes the pending message as well, so cancelability turns on only if 2000 ms pass before
     * the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        handler.removeMessages(1)
    }

    /**
     * Counts every lifecycle state before DESTROYED as alive, including INITIALIZED and CREATED.
     */
    override fun isAlive(): Boolean {
        return lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Failures from onCreate and other callers all end the same way: loading is hidden, the
     * listener gets the code and the dialog closes. Without a listener the report is simply
     * skipped.
     */
    override fun onError(errorCode: Int) {
        setProgressBarVisible(false)
        dialogListener?.onFailed(errorCode)
        dismiss()
    }

    /**
     * Passes the bound address and platform to the listener before the dialog closes.
     */
    override fun onSuccess(email: String, emailPlatform: String) {
        setProgressBarVisible(false)
        dialogListener?.onSuccess(email, emailPlatform)
        dismiss()
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached to a context.
     */
    override fun getHostContext(): Context {
        return requireContext()
    }

    /**
     * Hands the result and the given listener to OAuthResultHandler.handleGrantResult, with this
     * fragment as the first argument.
     */
    override fun onActivityResult2(
        requestCode: Int, resultCode: Int,
        data: Intent?, emailPlatform: String?, listener: BindResultListener
    ) {
        OAuthResultHandler.handleGrantResult(
            this,
            requestCode,
            resultCode,
            data,
            emailPlatform,
            listener
        )
    }

    /**
     * 设置Loading状态
     * @param show 是否展示Loading
     */
    fun setProgressBarVisible(show: Boolean) {
        // The loading dialog belongs to the host activity; if the activity is not an
        // AbsCommonActivity, or no activity is attached, the call does nothing.
        if (show) {
            (activity as? AbsCommonActivity)?.showLoadingDialog()
        } else {
            (activity as? AbsCommonActivity)?.dismissLoadingDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after the host activity is gone are dropped; requireActivity itself
        // throws if the fragment is detached.
        if (!AppUtils.isActivityAlive(requireActivity())) {
            return
        }
        Logger.logKVpairsD("EmailGrantRouterDialogFragment onActivityResult resultCode: $resultCode")
        when (requestCode) {
            // Shows the loading dialog before handing the result to AccountsService.
            2019 -> {
                setProgressBarVisible(true)
                AccountsService.getInstance().onActivityResult(requestCode, resultCode, data)
            }

            // Uses the platform stored in onCreate, with this fragment as the listener.
            4402, 4403 -> {
                onActivityResult2(
                    requestCode, resultCode, data,
                    emailPlatform, this
                )
            }

            else -> {
                // Any other request code ends as a failure with code -1, the same steps onError
                // takes.
                setProgressBarVisible(false)
                dialogListener?.onFailed(-1)
                dismiss()
            }
        }
    }

    /**
     * Cleared in onDetach, so results that arrive after detach reach no listener.
     */
    private var dialogListener: DialogListener? = null

    interface DialogListener {
        fun onFailed(errorCode: Int)
        fun onSuccess(email: String, emailPlatform: String)
    }

    /**
     * Set this before the fragment is shown, because onCreate can already report a failure.
     */
    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    /**
     * Drops the listener so the detached fragment no longer holds a reference to its caller.
     */
    override fun onDetach() {
        super.onDetach()
        this.dialogListener = null
    }
}
