/*
 * Supplies a new LicenseRefreshWorker.Factory on each get(), resolving a BillingChecker and the
 * Google and Huawei purchase coordinators from three wrapped providers at call time; newInstance
 * takes those three directly in the same order.
 */
package com.cynolor.grammatica.android.backendsync;

import app.purchase2.BillingChecker;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;

public final class LicenseRefreshWorkerFactory implements javax.inject.Provider {
    public final javax.inject.Provider statusProvider;
    public final javax.inject.Provider coordinatorProvider;
    public final javax.inject.Provider licenseProvider;

    /**
     * Order matters as get() reads them: the first provider must yield the BillingChecker, the
     * second the Google coordinator, the third the Huawei coordinator.
     */
    public LicenseRefreshWorkerFactory(javax.inject.Provider licenseProvider, javax.inject.Provider coordinatorProvider, javax.inject.Provider statusProvider) {
        this.licenseProvider = licenseProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.statusProvider = statusProvider;
    }

    public static LicenseRefreshWorkerFactory create(javax.inject.Provider licenseProvider, javax.inject.Provider coordinatorProvider, javax.inject.Provider statusProvider) {
        return new LicenseRefreshWorkerFactory(licenseProvider, coordinatorProvider, statusProvider);
    }

    public static LicenseRefreshWorker.Factory newInstance(BillingChecker billingChecker, GooglePurchaseCoordinator googlePurchaseCoordinator, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
        return new LicenseRefreshWorker.Factory(billingChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator);
    }

    @Override
    public LicenseRefreshWorker.Factory get() {
        // Each result is cast on every call, so a provider of the wrong type fails here with
        // ClassCastException rather than at construction.
        return newInstance((BillingChecker) this.licenseProvider.get(), (GooglePurchaseCoordinator) this.coordinatorProvider.get(), (HuaweiPurchaseCoordinator) this.statusProvider.get());
    }
}
