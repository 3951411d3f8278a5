/*
 * Declares the callback through which dialect changes reach interested code.
 */
package app.dialects

import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.translation.Translation

/**
 * Told by [DialectResolver] when the source or target dialect of an app changes.
 */
interface DialectObserver {
    /**
     * The map holds one dialect per position for the given app.
     */
    fun onDialectsChanged(dialects: Map<Translation.Position, Dialect>, app: Translation.App)
}
