/*
 * Holds one process-wide ThemeManager; each initialize call replaces it with a new instance.
 */
package app.theme

class ThemeManager(
    val themeSettings: ThemeResolver
) {
    companion object {
        lateinit var INSTANCE: ThemeManager
        fun initialize(themeSettings: ThemeResolver): Unit {
            ThemeManager.INSTANCE = ThemeManager(themeSettings)
        }
    }
}
