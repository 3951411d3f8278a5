package prompt

/**
 * Prompt option with a fixed enabled flag; only AcceptOption is enabled.
 */
sealed class PromptOption(val enabled: Boolean) {
    /**
     * These fixed flags decide which option SettingsPrompt treats as active.
     */
    object NeverOption : PromptOption(false)
    object LaterOption : PromptOption(false)
    object AskOption : PromptOption(false)
    object SkipOption : PromptOption(false)
    object AcceptOption : PromptOption(true)
}
