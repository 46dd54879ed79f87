/*
 * Turns Stripe's payment-method creation callback into LiveData, storing the outcome as a Kotlin
 * Result and logging it.
 */
package app.ship.model

import androidx.lifecycle.MutableLiveData
import app.log.Logger
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod

class PaymentMethodCallback(private val liveData: MutableLiveData<Result<PaymentMethod>?>) :
    ApiResultCallback<PaymentMethod> {
    override fun onError(e: Exception) {
        liveData.value = Result.failure(e)
        // The log comes after the assignment, so it prints the stored failure Result.
        Logger.logError("创建支付方式paymentMethod错误：" + liveData.value.toString() + " ")
    }

    override fun onSuccess(result: PaymentMethod) {
        liveData.value = Result.success(result)
        Logger.logKVpairsV("创建支付方式paymentMethod：" + liveData.value.toString())
    }
}
