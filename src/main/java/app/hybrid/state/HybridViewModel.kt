/*
 * ViewModel that only exposes its SavedStateHandle and holds no other state.
 */
package app.hybrid.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class HybridViewModel(val stateHandle: SavedStateHandle) : ViewModel() {

    
}
