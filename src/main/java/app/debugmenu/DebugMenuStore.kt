/*
 * Keeps one value in a static field only: it is null until savePassword runs and is lost when the
 * process ends.
 */
package app.debugmenu

/**
 * Keeps the hash of the debug menu password once it has matched, so that the menu opens without
 * asking again while the app process lives.
 */
object DebugMenuStore {
    private var passwordHash: String? = null

    fun savedPassword(): String? = passwordHash

    fun savePassword(hash: String) {
        passwordHash = hash
    }
}
