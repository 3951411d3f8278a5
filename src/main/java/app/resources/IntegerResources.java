package app.resources;

import com.cynolor.grammatica.android.R;

/** The integer resources the keyboard settings read. */
public final class IntegerResources {

    public static final int maxCandidates = R.integer.maxCandidates;
    public static final int actionCode = R.integer.actionCode;
    public static final int spaceCode = R.integer.spaceCode;

    private IntegerResources() {
    }
}
