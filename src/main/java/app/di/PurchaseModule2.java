/*
 * Holds one static factory method that builds a PurchaseRestorer through
 * PurchaseModule.Companion.createPurchaseRepository from two purchase coordinators, an app
 * CoroutineScope, a PurchaseStore, a BillingChecker and CoroutineDispatchers.
 */
package app.di;

import app.purchase2.BillingChecker;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.PurchaseStore;
import app.dispatch.CoroutineDispatchers;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import app.subscription.PurchaseRestorer;

public abstract class PurchaseModule2 implements Provider {
    public static PurchaseRestorer providePurchaseHandler(GooglePurchaseCoordinator googleCoordinator, HuaweiPurchaseCoordinator huaweiCoordinator, CoroutineScope appScope, PurchaseStore purchaseStore, BillingChecker billingChecker, CoroutineDispatchers dispatchers) {
        // A null result raises a NullPointerException before the cast to PurchaseRestorer is
        // reached.
        return (PurchaseRestorer) Preconditions.checkNotNullFromProvides(PurchaseModule.Companion.createPurchaseRepository(googleCoordinator, huaweiCoordinator, appScope, purchaseStore, billingChecker, dispatchers));
    }
}
