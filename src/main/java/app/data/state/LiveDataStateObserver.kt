/*
 * Observes BaseLiveDataState values and forwards each to loading, success or error by its
 * LoadState, doing nothing for NONE and FINISH. Subclasses override only the callbacks they need.
 */
package app.data.state

import android.content.Intent
import androidx.lifecycle.Observer

abstract class LiveDataStateObserver<T : Any, E : Any> : Observer<BaseLiveDataState<T, E>> {

    override fun onChanged(t: BaseLiveDataState<T, E>) = when (t.state) {
        LoadState.LOADING -> { loading() }
        LoadState.SUCCESS -> { success(t.data) }
        LoadState.ERROR -> { error(t.errorData) }
        else -> {
        }
    }

    open fun loading() {
    }

    open fun success(data: T?) {
    }

    open fun error(error: E?) {
    }
}
