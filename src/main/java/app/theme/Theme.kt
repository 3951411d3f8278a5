/*
 * A plain enum of two constants, without fields or methods.
 */
package app.theme

/**
 * The look a themed screen asks the ThemeResolver for: the app's standard theme, or a translucent
 * one for screens shown over others.
 */
enum class Theme {
    STANDARD, TRANSLUCENT
}
