/*
 * CreationExtras that starts as a copy of the given extras and can then be changed with set.
 */
package app.viewmodel

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        asMap().putAll(initialExtras.asMap())
    }

    override fun <T : Any> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return asMap()[key] as? T
    }

    /**
     * Overwrites any value already stored for the key.
     */
    operator fun <T : Any> set(key: Key<T>, value: T) {
        asMap()[key] = value
    }
}
