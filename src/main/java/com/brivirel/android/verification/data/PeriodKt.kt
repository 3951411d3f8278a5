package com.brivirel.android.verification.data

import org.threeten.bp.Period

fun Period.totalDays(): Int {
    // A year counts 365 days, a month 30 and a day one. For 1, 2, 3 the total is 428.
    return years * 365 + months * 30 + days
}
