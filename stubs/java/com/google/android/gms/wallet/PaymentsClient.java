/*
 * Stand-in for Google Pay (play-services-wallet, not served). Google Pay is a payment service
 * that this build cannot reach: the client reports that it is not ready to pay, and a payment
 * data request fails, so the app takes its card or failure path.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    /** CommonStatusCodes.API_NOT_CONNECTED: the Google Pay service is not there. */
    static final int API_NOT_CONNECTED = 17;
    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forException(unavailable());
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(unavailable());
    }

    static ApiException unavailable() {
        return new ApiException(new Status(API_NOT_CONNECTED, "Google Pay is not available"));
    }
}
