// CreationExtras' constructor and entry map are module-internal in lifecycle 2.10; this copy of
// MutableCreationExtras reaches them as the library's own subclass does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // Copies the initial entries once; later changes to initialExtras are not seen.
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as? T
    }

    /**
     * Overwrites any value already stored under the same key.
     */
    operator fun <T : Any> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
