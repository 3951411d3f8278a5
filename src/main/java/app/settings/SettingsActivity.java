/*
 * Declares an abstract, memberless base on the framework preference-screen activity.
 */
package app.settings;

import android.preference.PreferenceActivity;

public abstract class SettingsActivity extends PreferenceActivity {
}
