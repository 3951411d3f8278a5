/*
 * App-side validation verdict, with the same three values as ServerValidationStatus.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Validation status of a purchase, or of a whole verification, as the transaction manager server
 * reports it. CANNOT_VERIFY means the server could not be asked or could not answer.
 */
@Keep
enum class Status {
    VALID,
    INVALID,
    CANNOT_VERIFY
}
