/*
 * Declares a single inject method that takes the MainApplication instance.
 */
package app.di;

import com.cynolor.grammatica.android.MainApplication;

public interface ApplicationInjector {

	void inject(MainApplication application);

}
