/*
 * Checks a string against an email pattern and counts its uppercase letters and digits.
 */
package app.net

fun String.isValidEmail() = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matches(this)

fun String.countUppercase() = count { it.isUpperCase() }

fun String.countDigits() = count { it.isDigit() }
