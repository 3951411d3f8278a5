/*
 * A plain two-value enum with no behaviour of its own; the code that reads it decides where the
 * user is sent.
 */
package account.ui

/**
 * Where the account screens were opened from, which decides where a successful sign-in leads:
 * from onboarding the account screen closes with OK, from settings the profile opens.
 */
enum class AccountEntryPoint {
    ONBOARDING,
    SETTINGS
}
