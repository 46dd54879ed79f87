/*
 * Supplies, as a function object, the ViewModelStore of the activity that hosts a Fragment, so
 * ViewModels are shared at activity scope.
 */
package com.normebex.shopper.views.ship.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val kind: Int,
    private val target: Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return when (kind) {
            // target must be a Fragment, or the cast fails.
            0 -> (target as Fragment).requireActivity().viewModelStore
            1 -> (target as Fragment).requireActivity().viewModelStore
            else -> throw NullPointerException()
        }
    }
}
