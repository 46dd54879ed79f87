/*
 * Holds the email selection state, starting with an empty list so that state.value is non-null for
 * EmailListCallback. Observers use liveState, a read-only view of the same data.
 */
package app.ui.emailselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.ui.emailselect.state.SelectEmailViewState
import app.ui.viewmodel.StateViewModel

class SelectEmailViewModel : StateViewModel() {

    val state = MutableLiveData<SelectEmailViewState>(
        SelectEmailViewState(availBindEmailList = mutableListOf())
    )

    val liveState: LiveData<SelectEmailViewState> = state

}
