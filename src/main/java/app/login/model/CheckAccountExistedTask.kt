/*
 * Asks the repository whether an account exists for an email and turns the answer into a continue
 * type on the email page state, or shows an error toast.
 */
package app.login.model

import app.base.message.ButtonState
import app.http.retrofit.result.NetworkResult
import app.login.state.ContinueType
import app.lifecycle3.OneTimeEvent
import app.shipment.showErrorToast

class CheckAccountExistedTask(private val model: EnterYourEmailModel, private val email: String) {

    suspend fun run() {
        model.loadingState?.updateValue { ButtonState.LOADING }
        val result = model.repository.getAccountExisted(email)
        when (result) {
            is NetworkResult.ApiError -> {
                // Code 40400 sends the page to registration; any other API error only shows a
                // toast.
                if (result.code == 40400) {
                    model.pageState.updateValue { it.withContinueType(OneTimeEvent(ContinueType.REGISTER)) }
                } else
                    showErrorToast(result)
            }
            is NetworkResult.Success -> {
                val continueType = result.value.method.let {
                    // A method string matching no ContinueType value falls back to NONE.
                    ContinueType.values().find { value -> it == value.value } ?: ContinueType.NONE
                }
                model.pageState.updateValue { it.withContinueType(OneTimeEvent(continueType)) }
            }
            else -> {
                showErrorToast(result)
            }
        }

    }

}
