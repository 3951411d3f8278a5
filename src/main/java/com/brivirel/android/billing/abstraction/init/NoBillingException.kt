package com.brivirel.android.billing.abstraction.init

/**
 * Thrown when no store implementation of a billing part is on the class path.
 */
class NoBillingException : RuntimeException("No billing implementation found")
