/*
 * Supplies, as a function object, the default ViewModel factory of the activity that hosts a
 * Fragment, so ViewModels can be scoped to that activity.
 */
package com.normebex.shopper.views.ship.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val kind: Int,
    private val target: Any
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return when (kind) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            0 -> (target as Fragment).requireActivity().defaultViewModelProviderFactory
            1 -> (target as Fragment).requireActivity().defaultViewModelProviderFactory
            else -> throw NullPointerException()
        }
    }
}
