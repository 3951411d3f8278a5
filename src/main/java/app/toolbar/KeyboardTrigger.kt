/*
 * The type is nullable, so an event may also carry no origin at all.
 */
package app.toolbar

/**
 * An event that says whether it came from the main app or from the keyboard. Milestones of the
 * keyboard are keyed and reported apart from those of the app.
 */
interface KeyboardTrigger {
    val triggerType: TriggerType?

    enum class TriggerType {
        MAIN_APP,
        KEYBOARD
    }
}
