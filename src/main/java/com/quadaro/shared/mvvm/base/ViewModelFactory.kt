package com.quadaro.shared.mvvm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory used to create [BaseViewModel2] instances through the given creator.
 */
class ViewModelFactory<VM : BaseViewModel2<*>>(
        private val creator: () -> VM
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored, so the creator must build the type the provider asks
     * for; a mismatch fails with a ClassCastException where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
