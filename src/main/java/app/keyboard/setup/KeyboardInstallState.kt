package app.keyboard.setup

/** How far the app's keyboard is set up: not enabled, enabled but not chosen, or chosen. */
enum class KeyboardInstallState {
    NOT_INSTALLED,
    INSTALLED,
    ENABLED
}
