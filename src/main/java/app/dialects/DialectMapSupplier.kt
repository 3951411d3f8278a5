/*
 * Builds a fixed table from two-letter region codes to ordered lists of dialect keys. It is
 * exposed as a no-argument function object, so callers use it like a lambda returning the map.
 * Each call creates a new map from literal entries.
 */
package app.dialects

import com.cynolor.translationkit.dialects.DialectKey

/**
 * Being an object that implements the function type, the singleton can be passed wherever a `() ->
 * Map<String, List<DialectKey>>` supplier is expected.
 */
object DialectMapSupplier : () -> Map<String, List<DialectKey>> {

    // Dialects offered per region code; the region's own dialect comes first.
    override fun invoke(): Map<String, List<DialectKey>> {
        // "UK" and "GB" share identical lists; "US" alone mixes two languages, three English then
        // three Spanish; French and Portuguese regions offer only two dialects each.
        val regions = mapOf(
            "AE" to listOf(DialectKey.AR_AE, DialectKey.AR_EG, DialectKey.AR_SA),
            "EG" to listOf(DialectKey.AR_EG, DialectKey.AR_AE, DialectKey.AR_SA),
            "SA" to listOf(DialectKey.AR_SA, DialectKey.AR_AE, DialectKey.AR_EG),
            "AU" to listOf(DialectKey.EN_AU, DialectKey.EN_UK, DialectKey.EN_US),
            "UK" to listOf(DialectKey.EN_UK, DialectKey.EN_US, DialectKey.EN_AU),
            "GB" to listOf(DialectKey.EN_UK, DialectKey.EN_US, DialectKey.EN_AU),
            "US" to listOf(DialectKey.EN_US, DialectKey.EN_UK, DialectKey.EN_AU, DialectKey.ES_US, DialectKey.ES_ES, DialectKey.ES_MX),
            "ES" to listOf(DialectKey.ES_ES, DialectKey.ES_MX, DialectKey.ES_US),
            "MX" to listOf(DialectKey.ES_MX, DialectKey.ES_ES, DialectKey.ES_US),
            "CA" to listOf(DialectKey.FR_CA, DialectKey.FR_FR),
            "FR" to listOf(DialectKey.FR_FR, DialectKey.FR_CA),
            "BR" to listOf(DialectKey.PT_BR, DialectKey.PT_PT),
            "PT" to listOf(DialectKey.PT_PT, DialectKey.PT_BR),
            "CN" to listOf(DialectKey.ZH_CN, DialectKey.ZH_TW, DialectKey.ZH_HK),
            "HK" to listOf(DialectKey.ZH_HK, DialectKey.ZH_CN, DialectKey.ZH_TW),
            "TW" to listOf(DialectKey.ZH_TW, DialectKey.ZH_CN, DialectKey.ZH_HK)
        )
        return regions
    }
}
