/*
 * Google sign-in button that shows its text in capitals.
 */
package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet
import lib.app.ui.widget.SocialLoginButton

class GoogleLoginButton(
    context: Context,
    attr: AttributeSet?
) : SocialLoginButton(context, attr, 0) {

    init {
        textAllCaps = true
        platform = Platform.Google
    }

}
