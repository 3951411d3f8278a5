/*
 * Checks a possibly null string against optional length, digit and capital-letter minimums, then
 * against an optional custom predicate. Each kind of failure throws its own exception, and success
 * returns normally. The checks run in a fixed order: null, then requirements, then the predicate.
 */
package com.cynolor.subscriptionkit

import app.net.countDigits
import app.net.countUppercase

class StringValidation {
    var requirements: StringRequirements? = null
    var specialValidator: ((String) -> Boolean)? = null
    /**
     * When false, a null input throws StringRequiredException; when true, null passes and skips
     * every other check.
     */
    private var allowNull: Boolean = false

    /**
     * With neither requirements nor a validator set, validate rejects only null.
     */
    constructor()

    constructor(stringRequirements: StringRequirements, allowNull: Boolean = false) {
        this.requirements = stringRequirements
        this.allowNull = allowNull
    }

    constructor(special: (String) -> Boolean, allowNull: Boolean = false) {
        this.specialValidator = special
        this.allowNull = allowNull
    }

    data class StringRequirements(val minLength: Int = 0, val minDigits: Int = 0, val minCapitalLetters: Int = 0)

    class StringRequiredException : Exception("String is required")

    class StringRequirementsNotMetException(val stringRequirements: StringRequirements)
        : Exception("String requirements not met")

    class StringInvalidException : Exception("String is invalid")

    fun validate(string: String?) {
        if(string == null) {
            if(!allowNull) {
                throw StringRequiredException()
            }
            return
        }

        /**
         * Falling short on any single minimum throws, and the exception carries the requirements
         * so callers can report them.
         */
        requirements?.let { requirements ->
            if (string.length < requirements.minLength ||
                string.countDigits() < requirements.minDigits ||
                string.countUppercase() < requirements.minCapitalLetters
            ) {
                throw StringRequirementsNotMetException(requirements)
            }
        }

        specialValidator?.let { specialValidator ->
            if(!specialValidator(string)) {
                throw StringInvalidException()
            }
        }
    }
}
