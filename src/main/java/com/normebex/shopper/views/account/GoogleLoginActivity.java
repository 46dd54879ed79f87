package com.normebex.shopper.views.account;

import com.normebex.shopper.views.base.BaseActivity;

/**
 * The Google sign-in screen, which the account settings open. Of the classes in the build, only
 * the start's lifecycle callbacks name it, to let it pass like the other sign-in screens.
 */
public class GoogleLoginActivity extends BaseActivity {
}
