/*
 * Only a namespace for the nested Source enum; it holds no state.
 */
package app.toolbar

/**
 * Names shared by the analytics events.
 */
class Analytics {

    /** Where an action was taken. */
    enum class Source {
        KEYBOARD
    }
}
