/*
 * Creates view models by finding the registered initializer whose class exactly equals the
 * requested one.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    /** All of the initializers **/
    private vararg val initializers: InitializerEntry
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Without extras, this defers to the interface's default create.
        return super.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The fold runs every matching initializer and the last match wins. If that one returns
        // null or a non-ViewModel, the exception is thrown.
        val appliedVM = initializers.fold<InitializerEntry, ViewModel?>(null) { currVM, entry ->
            if (entry.clazz == modelClass) entry.initializer(extras) as? ViewModel
            else currVM
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        @Suppress("UNCHECKED_CAST")
        return appliedVM as T
    }
}
