/*
 * Turns a Theme into a style resource id; ThemeMode ties each mode to a string key.
 */
package app.theme

interface ThemeResolver {
    fun resolveStyle(theme: Theme): Int

    enum class ThemeMode(val key: String) {
        LIGHT("light"),
        DARK("dark"),
        SYSTEM("system");

        companion object {
            private val map = entries.associateBy { it.key }
        }
    }
}
