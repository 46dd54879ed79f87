/*
 * A social login button fixed to the Outlook platform, with its label shown in all capitals.
 */
package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet

import lib.app.ui.widget.SocialLoginButton

class OutlookLoginButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SocialLoginButton(context, attrs, defStyle) {

    init {
        setTextAllCaps(true)
        platform = SocialLoginButton.Platform.Outlook
    }
}
