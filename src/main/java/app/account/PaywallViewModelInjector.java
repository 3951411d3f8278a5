/*
 * Copies the given view-model factory into an AccountDeletionFragment's viewModelFactory field,
 * replacing any earlier value.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

public abstract class PaywallViewModelInjector {

    public static void injectViewModelFactory(AccountDeletionFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
