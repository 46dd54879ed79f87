/*
 * Collects the email step's views, each found by id once when the binding is built. Because every
 * lookup uses !!, a layout missing any of these ids makes construction throw NullPointerException.
 * Content searches inside layout_enter_email.
 */
package com.normebex.shopper.views.login

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.ui.binding.PasswordInputBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.submit.SubmitButton

/**
 * The views of the email step (activity_native_enter_email) that NativeEnterEmailActivity and its
 * listeners use.
 */
class EnterEmailBinding(@JvmField val root: LinearLayout) {
    @JvmField
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!

    @JvmField
    val contentLayout = Content(root.findViewById<View>(R.id.layout_enter_email)!!)

    class Content(view: View) {
        @JvmField
        val inputLayout: PasswordInputBinding = PasswordInputBinding.bind(view.findViewById<View>(R.id.layout_email_input)!!)

        @JvmField
        val continueBtn: SubmitButton = view.findViewById<SubmitButton>(R.id.continue_btn)!!

        @JvmField
        val gmailBtn: View = view.findViewById<View>(R.id.layout_gmail_login)!!

        @JvmField
        val outlookBtn: View = view.findViewById<View>(R.id.layout_outlook_login)!!
    }

    companion object {
        /**
         * Inflates with no parent, so the root must be a LinearLayout or the cast throws
         * ClassCastException.
         */
        fun inflate(inflater: LayoutInflater) =
            EnterEmailBinding(inflater.inflate(R.layout.activity_native_enter_email, null, false) as LinearLayout)
    }
}
