/*
 * Help-page settings built by WebConfig.toHelpConfig, with defaults already resolved.
 */
package com.brivirel.android.config

data class HelpWebConfig(
    val version: String,
    val appId: String,
    val webContentHost: String,
)
