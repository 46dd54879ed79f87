/*
 * Receives the result of an asynchronous Boolean Task and writes it to two places that stay in
 * step: the payment view model's ready flag and the checkout view model's firstLoad field, which
 * ChoosePaymentClickListener later passes on. Every path, including the exception path, sets both
 * fields to the same value.
 */
package app.ship.checkout;

import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import app.error.CrashReporter;
import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayCheckListener implements OnCompleteListener<Boolean> {
    public final ShipCheckoutFragment fragment;

    public GooglePayCheckListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            boolean isSuccessful = task.isSuccessful();
            // A failed task logs its exception under the ShipCheckoutFragment tag and sets both
            // flags to false.
            if (!isSuccessful) {
                // handle error
                Logger.logErrorDetail("ShipCheckoutFragment", null, task.getException());
                fragment.getPaymentViewModel().setGooglePayReady(false);
                fragment.getCheckoutViewModel().firstLoad = false;
            } else {
                // Success here means only that the task completed without error. The Boolean
                // result of the task is not read.
                Logger.logValueI("ShipCheckoutFragment", "\u624b\u673a\u652f\u6301\u8c37\u6b4c\u652f\u4ed8");
                fragment.getCheckoutViewModel().firstLoad = true;
                fragment.getPaymentViewModel().setGooglePayReady(true);
            }
        } catch (Exception exception) {
            // treat any failure as not ready for Google Pay
            Logger.logFatal(exception);
            // The exception is logged and also sent to the crash reporter before both flags are
            // cleared.
            CrashReporter.report(exception);
            fragment.getPaymentViewModel().setGooglePayReady(false);
            fragment.getCheckoutViewModel().firstLoad = false;
        }
    }
}
