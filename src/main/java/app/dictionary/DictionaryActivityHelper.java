/*
 * Writes the given ViewModelProvider.Factory straight into a DictionaryActivity's viewModelFactory
 * field, replacing any value already there.
 */
package app.dictionary;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.grammatica.android.dictionary.DictionaryActivity;

public abstract class DictionaryActivityHelper {
    public static void setViewModelFactory(DictionaryActivity dictionaryActivity, ViewModelProvider.Factory factory) {
        dictionaryActivity.viewModelFactory = factory;
    }
}
