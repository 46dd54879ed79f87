/*
 * Guide screen for linking a mailbox by OAuth. start() puts the caller's source into the intent.
 * onCreate wires the Gmail, Outlook and skip buttons to listeners, and the Gmail and Outlook
 * listeners set authPlatform. When the auth screen returns, onActivityResult hands the result and
 * authPlatform to OAuthResultHandler, with this activity as the listener whose onSuccess or
 * onError ends the flow.
 */
package com.normebex.shopper.views.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.state.EmailSyncManager
import app.account.state.OAuthResultHandler
import app.main.shopper.views.account.EmailGrantGuideClickListener
import app.main.shopper.views.account.GmailAuthClickListener
import app.main.shopper.views.account.OutlookAuthClickListener
import app.model.TrackingRequest
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import org.greenrobot.eventbus.EventBus

/**
 * Guide screen that asks the user to link a Gmail or Outlook mailbox. Opened by start() from the
 * email, tracking-add and home screens; the source names the caller.
 */
class EmailGrantGuideActivity : AbsCommonActivity(), EmailSyncManager.BindResultListener {
    companion object {
        @JvmStatic
        fun start(context: Context, source: String) {
            val intent = Intent(context, EmailGrantGuideActivity::class.java)
            intent.putExtra("source", source)
            // Starting an activity from a context that is not an activity needs a new task, so the
            // flag is added only in that case.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** Platform of the auth in progress, set by the Gmail and Outlook click listeners. */
    @JvmField
    var authPlatform: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_grant_guide)
        // The !! throws at once if a button id is missing from the layout.
        findViewById<android.view.View>(R.id.gmail_auth_tv)!!.setOnClickListener(GmailAuthClickListener(this))
        findViewById<android.view.View>(R.id.outlook_auth_tv)!!.setOnClickListener(OutlookAuthClickListener(this))
        findViewById<android.view.View>(R.id.skip_tv)!!.setOnClickListener(EmailGrantGuideClickListener(this))
    }

    fun skipGuide() {
        finish()
    }

    fun setProgressBarVisible(visible: Boolean) {
        if (visible) showLoadingDialog() else dismissLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // authPlatform is read when the result arrives, so it carries the platform the last click
        // listener set, or the empty string if none did.
        onActivityResult2(requestCode, resultCode, data, authPlatform, this)
    }

    override fun onActivityResult2(
        requestCode: Int, resultCode: Int, data: Intent?, platform: String?,
        listener: EmailSyncManager.BindResultListener?
    ) {
        OAuthResultHandler.handleGrantResult(this, requestCode, resultCode, data, platform, listener)
    }

    override fun onSuccess(email: String?, platform: String?) {
        setProgressBarVisible(false)
        // The old sticky TrackingRequest is removed first, so later subscribers get only this one,
        // which carries the bound email.
        EventBus.getDefault().removeStickyEvent(TrackingRequest::class.java)
        EventBus.getDefault().postSticky(TrackingRequest(email))
        finish()
    }

    /**
     * On error only the loading dialog closes; the screen stays open, so the user can try again or
     * skip.
     */
    override fun onError(errorCode: Int) {
        setProgressBarVisible(false)
    }
}
