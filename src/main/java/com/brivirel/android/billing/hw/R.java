package com.brivirel.android.billing.hw;

public final class R {

    private R() {
    }
}
