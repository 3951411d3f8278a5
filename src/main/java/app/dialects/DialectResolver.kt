/*
 * Resolves translation dialects from keys, free-form strings, locale ids and per-app settings, and
 * reports per-app dialect changes to registered observers. Each dialect is built once per key and
 * kept in dialectCache, and dialectsByKey and languageDialects are lazy views over every
 * DialectKey. Dialects within a language are ordered by the locale's country list from
 * DialectMapSupplier, or else by Dialect.priority. updateDialect and updateDialectPair build a
 * position-to-dialect map, check each entry with settings, and notify observers once.
 */
package app.dialects

import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectPair
import com.cynolor.translationkit.dialects.LanguageKey
import com.cynolor.translationkit.translation.TextTranslationResultParser
import com.cynolor.translationkit.translation.Translation.App
import com.cynolor.translationkit.translation.Translation.Position
import java.util.Locale

class DialectResolver(
    private var locale: Locale,
    private val settings: DialectRepository
) : TextTranslationResultParser.DialectProvider {

    constructor(settings: DialectRepository) : this(Locale.getDefault(), settings)

    /**
     * Lazy because dialectCache is declared below it, and an eager initializer would call
     * getCachedDialect before that map exists.
     */
    val dialectsByKey: Map<DialectKey, Dialect> by lazy {
        DialectKey.values().associateWith(::getCachedDialect)
    }

    private val dialectCache = mutableMapOf<DialectKey, Dialect>()

    /**
     * Groups dialects in DialectKey.values() order without sorting; callers sort through
     * getDialectsForLanguage.
     */
    val languageDialects: Map<LanguageKey, List<Dialect>> by lazy {
        mapByLanguage(dialectsByKey)
    }

    private val observers = mutableSetOf<DialectObserver>()

    fun getDefaultDialect(position: Position): Dialect {
        val country = locale.country ?: return getDefaultDialectForPosition(position)
        // Uses only the first pair listed for the country, taking its first language for SOURCE
        // and its second for TARGET, then that language's top-sorted dialect. When any step finds
        // nothing, EN_US or ES_US is used instead.
        val defaultDialectKey = CountryLanguagePairsProvider()[country]?.firstOrNull()?.let {
            when (position) {
                Position.SOURCE -> it.first
                Position.TARGET -> it.second
            }
        } ?: return getDefaultDialectForPosition(position)
        return resolveDialect(defaultDialectKey, null) ?: getDefaultDialectForPosition(position)
    }

    private fun getDefaultDialectForPosition(position: Position): Dialect {
        return when (position) {
            Position.SOURCE -> getCachedDialect(DialectKey.EN_US)
            Position.TARGET -> getCachedDialect(DialectKey.ES_US)
        }
    }

    override fun dialectForString(string: String): Dialect? {
        // Checks run in order: an exact dialect key, then a bare language, then a general locale
        // id.
        val dialectName: DialectKey? = DialectKey.parse(string)
        if (dialectName != null) {
            return getDialectForKey(dialectName)
        }

        val languageKey = LanguageKey.parse(string)
        if (languageKey != null) {
            // First dialect of the language in sorted order
            return getDialectsForLanguage(languageKey).firstOrNull()
        }

        return findDialectForLocaleId(string)
    }

    fun getDialectForKey(key: DialectKey): Dialect {
        return getCachedDialect(key)
    }

    fun findDialectForLocaleId(localeId: String): Dialect? {
        val normalizedLocaleId: String = localeId.normalizeLocaleId()
        // The normalizer's marker for ids that must not resolve.
        if (normalizedLocaleId == "not-supported") {
            return null
        }
        val byKey = DialectKey.parse(normalizedLocaleId)?.let {
            getDialectForKey(it)
        }
        if (byKey != null) {
            return byKey
        }
        // Splits on both separators after lowercasing, so an id of the form "xx-YY_zz" gives
        // ["xx", "yy", "zz"].
        val localeIdParts = normalizedLocaleId.lowercase()
            .splitToSequence('-')
            .map { it.splitToSequence('_') }
            .flatten()
            .toList()
        // Each part that parses as a language adds that language's sorted dialects, and duplicates
        // are dropped while the first-seen order is kept.
        val dialects = localeIdParts.asSequence()
            .mapNotNull { LanguageKey.parse(it) }
            .mapNotNull { getDialectsForLanguage(it) }
            .flatten()
            .distinct()
            .toList()

        if (dialects.isEmpty()) {
            return null
        }
        // Prefer a dialect whose key contains the last part of the locale id,
        // otherwise fall back to the first one in the list.
        val country = localeIdParts.lastOrNull()?.lowercase()
        val countryDialects = country?.let { code ->
            dialects.filter { it.key.value.lowercase().contains(code) }
        }
        return countryDialects?.firstOrNull() ?: dialects.firstOrNull()
    }

    fun getDialectForApp(position: Position, app: App): Dialect {
        // The browser's source side is always automatic detection, whatever settings hold.
        if (position == Position.SOURCE && app == App.BROWSER) {
            return getDialectForKey(DialectKey.AUTO)
        }
        val defaultDialect = settings.getDefaultDialect(position, app)
        return if (defaultDialect != null) {
            getDialectForKey(defaultDialect)
        } else {
            getDefaultDialect(position)
        }
    }

    fun getDialectPair(app: App): DialectPair {
        return DialectPair(
            getDialectForApp(Position.SOURCE, app),
            getDialectForApp(Position.TARGET, app)
        )
    }

    fun getDialectsForLanguage(language: LanguageKey): List<Dialect> {
        val dialects = languageDialects[language].orEmpty()
        return sortByCountryPriority(dialects)
    }

    fun getDialectsWithFeature(feature: Dialect.Feature): List<Dialect> {
        return getAllDialects().filter { feature in it.features }
    }

    fun getAllDialects(): List<Dialect> {
        val regionDialects: Map<LanguageKey, DialectKey> = settings.regionDialects()
        // Yields one dialect per distinct language, taking the region dialect stored in settings
        // when there is one, otherwise the top-sorted dialect. AUTO is removed only after
        // resolving.
        return DialectKey.values()
            .map { it.toLanguageKey() }
            .distinct()
            .mapNotNull { resolveDialect(it, regionDialects[it]) }
            .filter { it.key != DialectKey.AUTO }
    }

    private fun getCachedDialect(key: DialectKey): Dialect {
        // The first instance built for a key is stored, so later calls return that same instance.
        return (dialectCache[key] ?: key.toDialect()).also {
            if (dialectCache[key] == null) {
                dialectCache[key] = it
            }
        }
    }

    private fun mapByLanguage(byKey: Map<DialectKey, Dialect>): Map<LanguageKey, List<Dialect>> {
        return byKey.values.groupBy { it.language }
    }

    private fun notifyObservers(updateMap: Map<Position, Dialect>, app: App) {
        if (updateMap.isEmpty()) {
            return
        }
        observers.forEach { it.onDialectsChanged(updateMap, app) }
    }

    private fun resolveDialect(
        language: LanguageKey,
        preferred: DialectKey?
    ): Dialect? {
        // A preferred key wins outright, even if it belongs to another language.
        return preferred?.let(::getDialectForKey)
            ?: sortByCountryPriority(getDialectsForLanguage(language)).firstOrNull()
    }

    // The names the keyboard calls (as DialectDataSource).
    fun selectedDialects(app: App): DialectPair = getDialectPair(app)
    fun selectedDialect(position: Position, app: App): Dialect = getDialectForApp(position, app)
    fun dialectForKey(key: DialectKey): Dialect = getDialectForKey(key)
    fun addListener(observer: DialectObserver) = addObserver(observer)
    fun removeListener(observer: DialectObserver) = removeObserver(observer)

    fun addObserver(observer: DialectObserver): Boolean {
        // Returns true both when the observer was already registered and when it is newly added.
        return observers.contains(observer) || observers.add(observer)
    }

    fun removeObserver(observer: DialectObserver): Boolean {
        // Returns true both when the observer was absent and when it is removed.
        return !observers.contains(observer) || observers.remove(observer)
    }

    fun updateDialect(
        dialect: Dialect,
        position: Position,
        app: App,
        updateAndNotify: Boolean
    ): Map<Position, Dialect>? {
        // Compares against the stored setting, not the effective dialect. Choosing the stored
        // value again counts as no change and returns null.
        if (settings.getDefaultDialect(position, app) == dialect.key) {
            return null
        }
        val updateMap = mutableMapOf<Position, Dialect>()
        if (position == Position.TARGET) {
            // Choosing AUTO as target swaps the pair: with source EN_US, the result is {SOURCE:
            // AUTO, TARGET: EN_US}. The swap is refused with null when the source is already AUTO.
            if (dialect.key == DialectKey.AUTO) {
                val target = getDialectForKey(key = DialectKey.AUTO)
                val source = getDialectForApp(Position.SOURCE, app)
                if (source.key == DialectKey.AUTO) {
                    return null
                }
                settings.isValidDialect(DialectKey.AUTO, Position.SOURCE, app)
                settings.isValidDialect(source.key, Position.TARGET, app)
                updateMap[Position.SOURCE] = target
                updateMap[Position.TARGET] = source
            } else {
                settings.isValidDialect(dialect.key, position, app)
                updateMap[position] = dialect
            }
        } else {
            settings.isValidDialect(dialect.key, position, app)
            updateMap[position] = dialect
        }
        // Batch callers pass false so they can notify once with a merged map.
        if (updateAndNotify) {
            notifyObservers(updateMap, app)
        }
        return updateMap
    }

    fun updateDialectPair(
        sourceDialect: Dialect?,
        targetDialect: Dialect?,
        app: App
    ): Boolean {
        // Only the case where both sides are AUTO is rejected here. A single AUTO target is
        // handled by updateDialect's swap.
        if (
            sourceDialect?.key == DialectKey.AUTO && targetDialect?.key == DialectKey.AUTO
        ) {
            // No valid dialect pair.
            return false
        }
        val updateMap = mutableMapOf<Position, Dialect>()
        sourceDialect?.let { dialect ->
            updateDialect(
                dialect = dialect,
                position = Position.SOURCE,
                app = app,
                updateAndNotify = false
            )
        }?.let(updateMap::putAll)
        // Merged after the source result, so a target swap that writes both positions overrides
        // the source entry.
        targetDialect?.let { dialect ->
            updateDialect(
                dialect = dialect,
                position = Position.TARGET,
                app = app,
                updateAndNotify = false
            )
        }?.let(updateMap::putAll)
        notifyObservers(updateMap, app)
        // True when at least one position changed.
        return updateMap.isNotEmpty()
    }

    private fun sortByCountryPriority(list: List<Dialect>): List<Dialect> {
        val country: String? = locale.country
        val countryDialectOrder: List<DialectKey>? = DialectMapSupplier()[country]
        return if (countryDialectOrder != null) {
            list.sortedWith { dialect, other ->
                compareDialects(countryDialectOrder, dialect, other)
            }
        } else {
            // sort by priority value from Dialect
            list.sortedBy { it.priority }
        }
    }

    private fun compareDialects(
        countryDialectOrder: List<DialectKey>, dialect: Dialect, other: Dialect
    ): Int {
        val indexA = countryDialectOrder.indexOf(dialect.key)
        val indexB = countryDialectOrder.indexOf(other.key)
        // Uses country-list order only when both keys appear in the list. Otherwise priority
        // decides, so with list [A, B], B sorts after A, and an unlisted C is ordered against A by
        // priority.
        return if (indexA >= 0 && indexB >= 0) indexA.compareTo(indexB) else
            dialect.priority.compareTo(other.priority)
    }
}
