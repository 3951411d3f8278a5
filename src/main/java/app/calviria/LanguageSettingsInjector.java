package app.calviria;

import androidx.lifecycle.t0_2;

import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity;

public abstract class LanguageSettingsInjector {


    /**
     * Only the view model factory is set on this activity.
     */
    public static void injectLifecycle(LanguageSettingsActivity injectInstance, t0_2.b_2 viewModelFactory){
        injectInstance.viewModelFactory = viewModelFactory;
    }
}
