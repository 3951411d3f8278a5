package app.ui

/**
 * Build-time switches of this app.
 */
object AppFlags {
    /**
     * Whether the licence code in the feedback subject carries the "r" prefix. This build sets no
     * such switch, so the code goes without it.
     */
    fun isLicenseCodePrefixed(): Boolean = false
}
