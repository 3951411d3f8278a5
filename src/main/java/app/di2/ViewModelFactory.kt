/*
 * Creates ViewModels from a map of Dagger providers keyed by class. It first looks for an exact
 * key and then falls back to any key whose class is a subtype of the requested class.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    val app: Application,
    val creators: Map<Class<out ViewModel>, Provider<ViewModel>>,
) : ViewModelProvider.AndroidViewModelFactory(app) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Sort of find exact match (key) first, and if not found, lookup assignable match, else throw.
        var creator = creators[modelClass]

        if (creator == null) {
            // When several keys are subtypes of modelClass, the map's iteration order decides
            // which provider wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        // Generic erasure makes the cast unchecked, so it does not fail here, and any exception
        // thrown by the provider is rethrown wrapped in a RuntimeException.
        try {
            return creator.get() as T
        } catch (t: Exception) {
            throw RuntimeException(t)
        }
    }
}
