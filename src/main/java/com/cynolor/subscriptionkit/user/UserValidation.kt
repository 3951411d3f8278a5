/*
 * Builds one StringValidation per field from the constructor's limits, and validate runs the
 * chosen field's validator. Email is checked only by the isValidEmail predicate. UserName checks a
 * minimum length and accepts null only when usernameIsOptional is true. Password checks minimum
 * length, digit count and capital-letter count together.
 */
package com.cynolor.subscriptionkit.user

import app.net.isValidEmail
import com.cynolor.subscriptionkit.StringValidation

class UserValidation(usernameIsOptional: Boolean, usernameMinLength: Int, passwordMinLength: Int, passwordMinDigits: Int, passwordMinCapitalLetters: Int) {

    enum class Field {
        Email,
        UserName,
        Password
    }

    private val validators = mapOf(Pair(Field.Email, StringValidation(special = { string -> string.isValidEmail() })),
            Pair(Field.UserName, StringValidation(stringRequirements = StringValidation.StringRequirements(minLength = usernameMinLength), allowNull = usernameIsOptional)),
            Pair(Field.Password, StringValidation(stringRequirements = StringValidation.StringRequirements(minLength = passwordMinLength, minDigits = passwordMinDigits, minCapitalLetters = passwordMinCapitalLetters))))

    @Throws(StringValidation.StringInvalidException::class, StringValidation.StringRequiredException::class, StringValidation.StringRequirementsNotMetException::class)
    fun validate(field: Field, string: String?) {

        // Each Field has an entry in validators, so this call always runs a validator; it returns
        // normally when the string passes, and invalid input is reported by the validator
        // throwing.
        validators[field]?.validate(string)
    }
}
