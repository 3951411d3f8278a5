/*
 * Static setters that write a user settings object, a user repository and a language data source
 * straight onto fields of a LaunchActivity. Each call overwrites one field and checks nothing, so
 * a null argument is stored as given.
 */
package app.injection;

import settings.UserSettings;
import com.cynolor.grammatica.android.LaunchActivity;
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource;
import com.cynolor.subscriptionkit.user.UserRepository;

public abstract class LaunchActivityInjector {

    public static void injectUserSettings(LaunchActivity launchActivity, UserSettings userSettings) {
        launchActivity.userSettings = userSettings;
    }

    public static void injectUserRepository(LaunchActivity launchActivity, UserRepository userRepository) {
        launchActivity.userRepository = userRepository;
    }

    public static void injectLanguageDataSource(LaunchActivity launchActivity, TyperightLanguageDataSource languageDataSource) {
        launchActivity.typerightLanguageDataSource = languageDataSource;
    }
}
