package com.brivirel.android.sessiontracker;

public final class R {
    private R() {
    }
}
