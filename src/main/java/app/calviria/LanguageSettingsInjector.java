/*
 * A single static call that sets the viewModelFactory field of a LanguageSettingsActivity
 * directly, without checking either argument for null.
 */
package app.calviria;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity;

public abstract class LanguageSettingsInjector {


    public static void injectViewModelFactory(LanguageSettingsActivity injectInstance, ViewModelProvider.Factory viewModelFactory){
        injectInstance.viewModelFactory = viewModelFactory;
    }
}
