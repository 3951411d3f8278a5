/*
 * Stores, in UserSettings, the index of the last prompt option seen, within a fixed five-entry
 * list. When a later enabled option exists, a what's-new view can be requested.
 */
package prompt

import prompt.PromptOption.AcceptOption
import prompt.PromptOption.AskOption
import prompt.PromptOption.LaterOption
import prompt.PromptOption.NeverOption
import prompt.PromptOption.SkipOption
import settings.UserSettings

class SettingsPrompt(
    private val userSettings: UserSettings,
) {

    private val options = listOf(
        NeverOption,
        LaterOption,
        AskOption,
        SkipOption,
        AcceptOption,
    )

    /**
     * Computed once, at construction. It is true only when the stored index is below 4 and some
     * option is enabled. With AcceptOption as the only enabled option, a stored 2 gives true and a
     * stored 4 gives false.
     */
    private var pendingReset = options.lastIndex > getStoredIndex() && findActiveOption() != null

    fun applyPendingReset() {
        if (!pendingReset) return
        userSettings.setWhatsNewViewRequested(true)
    }

    fun getStoredIndex(): Int = userSettings.getLastWhatsNewTopicSeen()

    /**
     * findLast returns the last enabled option in list order, which here is AcceptOption at index
     * 4.
     */
    fun findActiveOption(): PromptOption? = options.findLast(PromptOption::enabled)

    fun saveActiveOption() {
        // Nothing is saved when no option is enabled.
        findActiveOption()?.let(options::indexOf)?.let(::saveIndex)
    }

    fun saveIndex(index: Int) {
        userSettings.setLastWhatsNewTopicSeen(index)
        // Clearing the flag makes any later applyPendingReset call do nothing.
        pendingReset = false
    }
}

/** The keyboard's name for the what's-new prompt. */
typealias NewsRepository = SettingsPrompt
