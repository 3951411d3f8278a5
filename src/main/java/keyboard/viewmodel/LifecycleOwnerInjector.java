/*
 * Assigns the given ViewModelProvider.Factory to a CallToActionFragment's field, replacing any
 * earlier value.
 */
package keyboard.viewmodel;

import androidx.lifecycle.ViewModelProvider;

public abstract class LifecycleOwnerInjector {
   public static void injectViewModelFactory(CallToActionFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
