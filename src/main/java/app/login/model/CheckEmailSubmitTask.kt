/*
 * Re-validates the stored email, resetting the button state after a submit.
 */
package app.login.model

class CheckEmailSubmitTask(private val model: EnterYourEmailModel) {

    fun run() {
        model.checkEmail(model.email)
    }

}
