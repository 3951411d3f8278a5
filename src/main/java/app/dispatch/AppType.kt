/*
 * Lists the apps this code base can be built as.
 */
package app.dispatch

/** Which of the maker's apps this is (it names the app in the feedback e-mail subject). */
enum class AppType {
    ITRANSLATE,
    ITRANSLATE_VOICE,
    CONVERSE,
    KEYBOARD,
    TYPERIGHT,
}
