/*
 * Open ViewModel subclass that adds no members of its own.
 */
package app.ui.viewmodel

import androidx.lifecycle.ViewModel

open class StateViewModel : ViewModel() {
}
