/*
 * Writes three dependencies straight into a ProfileFragment's fields, one static method per field;
 * each method only overwrites its own field, so the calls may run in any order.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel;
import com.cynolor.subscriptionkit.user.UserRepository;

public abstract class PurchaseViewModelInjector {

    /**
     * The ProductPriceViewModel passed here ends up in the fragment's priceHelper field.
     */
    public static void injectPurchaseManager(ProfileFragment target, ProductPriceViewModel priceHelper) {
        target.priceHelper = priceHelper;
    }

    public static void injectUserRepository(ProfileFragment target, UserRepository userRepository) {
        target.userRepository = userRepository;
    }

    public static void injectViewModelFactory(ProfileFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
