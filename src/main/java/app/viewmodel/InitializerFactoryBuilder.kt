/*
 * Collects class-to-initializer pairs in insertion order and turns them into an
 * InitializerViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerFactoryBuilder {
    private val initializers = ArrayList<InitializerEntry>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(InitializerEntry(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // Copies the list at this moment, so initializers added later don't reach an already built
        // factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
