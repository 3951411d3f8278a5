/*
 * Returns the same three titles, as a new list, on every call.
 */
package app.debugmenu

/**
 * The debug menu's tab titles, one for each page of [DebugPagerAdapter] in its order.
 */
object SectionTitles {
    fun titles(): List<String> = listOf("General", "Google", "Huawei")
}
