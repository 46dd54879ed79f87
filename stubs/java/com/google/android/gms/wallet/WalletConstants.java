/*
 * Stand-in for Google Pay (play-services-wallet, not served). Google Pay is a payment service
 * that this build cannot reach: the client reports that it is not ready to pay, and a payment
 * data request fails, so the app takes its card or failure path.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
