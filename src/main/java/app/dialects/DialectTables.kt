/*
 * Holds a map built lazily by CountryLanguagePairsProvider on first read.
 */
package app.dialects

val lazyMap = lazy(CountryLanguagePairsProvider)

val map: Map<*, *>
    get() {
        return lazyMap.value
    }
