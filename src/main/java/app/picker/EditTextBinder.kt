/*
 * Turns an EditText's input into debounced onTextChanged calls and a clear-button flag that is on
 * only while the field is focused and non-empty. Construction subscribes to textChanges and
 * registers a TextWatcher and focus listener that both call updateClearButton; detaching the view
 * disposes the subscription and removes those listeners.
 */
package app.picker

import android.view.View
import android.widget.EditText
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class EditTextBinder(
    private val editText: EditText,
    val onTextChanged: (String) -> Unit = NoOpTextAction,
    private val onClearButtonChanged: (Boolean) -> Unit = NoOpBooleanAction,
    val trimText: Boolean = true,
    private val debounceMillis: Long = 500
) : View.OnAttachStateChangeListener {

    companion object {
        /**
         * Reads the field directly, bypassing the debounce; a null Editable reads as an empty
         * string.
         */
        fun readText(binder: EditTextBinder, trim: Boolean = true): String {
            val raw = binder.editText.text?.toString().orEmpty()
            return if (trim) raw.trim() else raw
        }
    }

    /**
     * Last reported clear-button state, so onClearButtonChanged fires only on transitions.
     */
    private var isNonEmptyFocused = false
    private var debounceDisposable: Disposable? = null
    private val textWatcher = BinderTextWatcher(this)
    private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
        updateClearButton()
    }

    init {
        subscribeTextChanges()

        editText.addTextChangedListener(textWatcher)
        editText.onFocusChangeListener = focusListener

        editText.addOnAttachStateChangeListener(this)

        updateClearButton()
    }

    /**
     * Edge-triggered: typing a second character while focused leaves the state true and calls
     * nothing; clearing the text or losing focus reports false once.
     */
    fun updateClearButton() {
        val newIsNonEmptyFocused = editText.text?.toString()?.isNotEmpty() == true &&
                editText.hasFocus()
        if (newIsNonEmptyFocused && !isNonEmptyFocused) {
            isNonEmptyFocused = true
            onClearButtonChanged(true)
        } else if (!newIsNonEmptyFocused && isNonEmptyFocused) {
            isNonEmptyFocused = false
            onClearButtonChanged(false)
        }
    }

    private fun cancelDebounce() {
        debounceDisposable?.run {
            if (!isDisposed) dispose()
            debounceDisposable = null
        }
    }

    /**
     * When cancelDebounce is false, pending text is dropped and a new subscription starts after
     * the write, whose skipInitialValue skips the written text; when true, the write is debounced
     * and reported like typing.
     */
    fun setText(text: String, cancelDebounce: Boolean) {
        if (!cancelDebounce) {
            cancelDebounce()
        }
        editText.setText(text)
        editText.setSelection(text.length)
        if (!cancelDebounce) {
            subscribeTextChanges()
        }
    }

    private fun subscribeTextChanges() {
        cancelDebounce()
        // Debounce waits until debounceMillis pass with no change, so typing "a" then "ab" within
        // 500 ms yields only "ab"; observeOn delivers the result on the main thread.
        debounceDisposable = editText.textChanges()
            .skipInitialValue()
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrimmedTextConsumer(this),
                TextChangesErrorHandler.INSTANCE,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    override fun onViewDetachedFromWindow(view: View) {
        cancelDebounce()
        editText.removeTextChangedListener(textWatcher)
        editText.onFocusChangeListener = null
    }

    override fun onViewAttachedToWindow(view: View) {
        return
    }

    object NoOpTextAction : (String) -> Unit {
        override fun invoke(newText: String) {
            return
        }
    }

    object NoOpBooleanAction : (Boolean) -> Unit {
        override fun invoke(stateOn: Boolean) {
            return
        }
    }
}
