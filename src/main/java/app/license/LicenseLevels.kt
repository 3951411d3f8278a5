/*
 * Integer codes for license levels, as read back by SessionLicenseStore.
 */
package app.license

fun LicenseLevel.toInt(): Int {
    return when (this) {
        LicenseLevel.FREE -> 0
        LicenseLevel.PLUS -> 1
    }
}
