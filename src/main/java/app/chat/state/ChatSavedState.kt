/*
 * Exposes a SavedStateHandle as a public property of a StateViewModel subclass.
 */
package app.chat.state

import androidx.lifecycle.SavedStateHandle
import app.ui.viewmodel.StateViewModel

class ChatSavedState(val savedState: SavedStateHandle) : StateViewModel()
