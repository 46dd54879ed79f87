/*
 * Stand-in for Google Pay (play-services-wallet, not served). Google Pay is a payment service
 * that this build cannot reach: the client reports that it is not ready to pay, and a payment
 * data request fails, so the app takes its card or failure path.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
