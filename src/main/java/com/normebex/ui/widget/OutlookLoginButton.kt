package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet

import lib.common.ui.widget.ThirdPartyLoginButton

class OutlookLoginButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ThirdPartyLoginButton(context, attrs, defStyle) {

    // Runs after the base constructor, so these override any XML values.
    init {
        setTextAllCaps(true)
        setPlatform(ThirdPartyLoginButton.Platform.Outlook)
    }
}
