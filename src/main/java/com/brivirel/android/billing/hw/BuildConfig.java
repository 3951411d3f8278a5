package com.brivirel.android.billing.hw;

@SuppressWarnings({"deprecation", "cast"})
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brivirel.android.billing.hw";
    public static final String BUILD_TYPE = "release";
    public static final String BILLING_VERSION = "6.0.0.300";
}
