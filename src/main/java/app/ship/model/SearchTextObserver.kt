/*
 * Forwards RxBinding text-change events to the zip-code search. Each emitted text starts its own
 * coroutine on the view model's scope that calls zipCodeSearch, and stream errors are logged as
 * fatal.
 */
package app.ship.model

import app.log.Logger
import app.shipment.launchWithCatch
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import androidx.lifecycle.viewModelScope

class SearchTextObserver(private val viewModel: SearchZipCodeViewModel) : Observer<TextViewTextChangeEvent> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(textViewTextChangeEvent: TextViewTextChangeEvent) {
        // The text is read into a String here, before the coroutine starts.
        val inputText = textViewTextChangeEvent.text.toString()
        viewModel.viewModelScope.launchWithCatch(
            block = {
                viewModel.zipCodeSearch(inputText)
            }
        )
    }

    override fun onError(e: Throwable) {
        Logger.logFatal(e)
    }

    override fun onComplete() {
    }
}
