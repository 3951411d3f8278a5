/*
 * Each implementation decides for itself what makes its section valid.
 */
package com.brivirel.android.config;

/**
 * A parsed config section that can tell whether it holds what its module needs.
 */
public interface ValidConfig {

    boolean isValid();
}
