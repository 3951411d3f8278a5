/*
 * Holds three integer resource IDs under plain names; they must be resolved through Resources to
 * get the values.
 */
package app.resources;

import com.cynolor.grammatica.android.R;

/** The integer resources the keyboard settings read. */
public final class IntegerResources {

    public static final int maxCandidates = R.integer.max_candidates;
    public static final int actionCode = R.integer.action_code;
    public static final int spaceCode = R.integer.space_code;

    private IntegerResources() {
    }
}
