/*
 * Compares the license level from LicenseManager with the one seen at the previous refresh,
 * starting from the session store's value, and asks for a license refresh when PLUS is lost.
 */
package app.license

import logging.Logger

class LicenseChangeProcessor(
    val licenseManager: LicenseManager,
    sessionLicenseSettings: SessionLicenseStore
) {

    var lastLicense = sessionLicenseSettings.license

    fun refresh() {
        val newlicense = licenseManager.currentLicense()
        onLicenseChanged(lastLicense, newlicense)
        // Overwritten only after the comparison, so each refresh compares against the previous
        // one.
        lastLicense = newlicense
    }

    private fun onLicenseChanged(oldLicense: LicenseLevel, newLicense: LicenseLevel) {
        if (oldLicense == LicenseLevel.PLUS && newLicense != LicenseLevel.PLUS) {
            Logger.info("TYPERIGHT LicenseChangeProcessor: LICENSE LOST. refreshing now")
            licenseManager.refreshLicense()
        }
    }
}
