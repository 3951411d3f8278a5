/*
 * Three constants with no fields, declared in order from the first stage to the last.
 */
package app.keyboard.setup

/**
 * How far the app's keyboard is set up: not enabled in the system, enabled (installed) but not the
 * chosen input method, or enabled and chosen.
 */
enum class KeyboardInstallState {
    NOT_INSTALLED,
    INSTALLED,
    ENABLED,
}
