package com.brivirel.android.verification.data

import el.a_2

fun a_2.totalDays(): Int {
    // d() counts 365 days, c() counts 30 and b() counts one. For 1, 2, 3 the total is 428.
    return d() * 365 + c() * 30 + b()
}
