/*
 * Global registry of theme observers; as a set, it keeps one entry for an observer added twice.
 */
package app.theme

object ThemeObservers {
    val observers: MutableSet<ThemeObserver> = mutableSetOf()

    fun addObserver(observer: ThemeObserver): Unit {
        this.observers.add(observer)
    }

    fun removeObserver(observer: ThemeObserver): Unit {
        this.observers.remove(observer)
    }

    interface ThemeObserver
}
