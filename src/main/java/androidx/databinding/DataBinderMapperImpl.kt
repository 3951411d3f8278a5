/*
 * Builds one merged mapper; the init block registers the app module's mapper, and lookups for the
 * app's layouts then go through it.
 */
package androidx.databinding

/**
 * The mapper DataBindingUtil looks up by this name (the data-binding compiler generates it for the
 * app): it merges the app module's mapper, which itself brings in the mappers of its
 * dependencies (MergedDataBinderMapper follows collectDependencies()).
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.cynolor.grammatica.android.DataBinderMapperImpl())
    }
}
