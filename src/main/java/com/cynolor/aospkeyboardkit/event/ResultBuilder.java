/*
 * Accumulates the keyboard's follow-up work over a batch. Callers may request shift updates any
 * number of times, and the most urgent request is kept for whoever reads the result.
 */
package com.cynolor.aospkeyboardkit.event;

import app.settings.AppSettings;

/**
 * Collects what processing a batch of events asks of the keyboard afterwards, with the settings
 * the batch was processed under.
 */
public final class ResultBuilder {

    /**
     * Ordered by urgency, which requireShiftUpdate relies on: NO_UPDATE < UPDATE_LATER <
     * UPDATE_NOW.
     */
    public static final int SHIFT_NO_UPDATE = 0;
    public static final int SHIFT_UPDATE_LATER = 1;
    public static final int SHIFT_UPDATE_NOW = 2;

    public final AppSettings settings;
    private int requiredShiftUpdate = SHIFT_NO_UPDATE;

    public ResultBuilder(AppSettings settings) {
        this.settings = settings;
    }

    /** Keeps the most urgent of the requested updates. */
    public void requireShiftUpdate(int updateType) {
        // E.g. LATER then NOW leaves NOW, and NOW then LATER still leaves NOW.
        requiredShiftUpdate = Math.max(requiredShiftUpdate, updateType);
    }

    public int getRequiredShiftUpdate() {
        return requiredShiftUpdate;
    }
}
