/*
 * Stand-in for Google Pay (play-services-wallet, not served). Google Pay is a payment service
 * that this build cannot reach: the client reports that it is not ready to pay, and a payment
 * data request fails, so the app takes its card or failure path.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
