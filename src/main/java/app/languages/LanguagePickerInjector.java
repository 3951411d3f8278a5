/*
 * Puts a view-model factory into a LanguagePickerActivity's viewModelFactory field, where a later
 * call replaces the earlier value.
 */
package app.languages;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.grammatica.android.keyboard.languagepicker.LanguagePickerActivity;

public abstract class LanguagePickerInjector {

    public static void injectViewModelFactory(LanguagePickerActivity target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
