/*
 * Groups the enums that describe a translation request: which side a dialect is picked for, which
 * app surface makes the request, and how the input arrived. App and InputType each carry a wire
 * value.
 */
package com.cynolor.translationkit.translation

class Translation {

    /**
     * The side of a translation a dialect is chosen for.
     */
    enum class Position {
        SOURCE,
        TARGET
    }

    /**
     * For some entries the value differs from the name; for example, BROWSER is "safari" and CHAT
     * is "message".
     */
    enum class App(val value: String) {
        MAIN("main"),
        KEYBOARD("keyboard"),
        TYPERIGHT_KEYBOARD("typeright"),
        WIDGET("widget"),
        WATCH("watch"),
        BROWSER("safari"),
        CHAT("message"),
        MAIN_PHRASEBOOK("mainphrasebook"),
        LIGHTWEIGHT_UI("lightweight")
    }

    /**
     * Codes run from 0 to 19 without gaps, in declaration order.
     */
    enum class InputType(val value: Int) {
        WIDGET(0),
        VOICE_SPEECH_NUANCE(1),
        PASTE(2),
        APPLICATION(3),
        OPEN_URL(4),
        TODAY_WIDGET(5),
        WATCH(6),
        QUICK_ACTION(7),
        SAFARI_EXTENSION(8),
        IN_APP_BROWSER(9),
        KEYBOARD_EXTENSION(10),
        MESSAGES_EXTENSION_KEYBOARD(11),
        MESSAGES_EXTENSION_SPEECH_SYSTEM(12),
        MESSAGES_EXTENSION_SPEECH_NUANCE(13),
        VOICE_TEXT(14),
        VOICE_SPEECH_SYSTEM(15),
        CONVERSE_DIRECT_ADD(16),
        LENS(17),
        ACTION_EXTENSION(18),
        LIGHTWEIGHT_UI(19);

        companion object {
            /**
             * Looks up an entry by its integer code; associateBy would keep the last entry for a
             * repeated code, but the codes here are distinct.
             */
            private val map = InputType.values().associateBy(InputType::value)
        }
    }

}
