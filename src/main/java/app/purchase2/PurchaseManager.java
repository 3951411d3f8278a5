/*
 * Implementers supply getLicenseLiveData and isPlus. Both default methods return that same
 * LiveData, so the paywall and the profile observe one source unless an implementer overrides
 * them.
 */
package app.purchase2;

import androidx.lifecycle.LiveData;

/**
 * What screens read about the user's licence: whether it is Plus now, and a LiveData of it.
 * LicenseManager is the one implementation.
 */
public interface PurchaseManager {

    LiveData<Boolean> getLicenseLiveData();

    boolean isPlus();

    /** The Plus state as LiveData, observed by the paywall to close itself. */
    default LiveData<Boolean> proState() {
        return getLicenseLiveData();
    }

    /** The Plus state as LiveData, shown on the profile. */
    default LiveData<Boolean> licenseStatus() {
        return getLicenseLiveData();
    }
}
