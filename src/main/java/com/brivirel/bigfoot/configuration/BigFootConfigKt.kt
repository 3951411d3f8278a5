/*
 * Builds a config from a DSL block; a missing url or sku throws.
 */
@file:JvmName("BigFootConfigKt")

package com.brivirel.bigfoot.configuration

inline fun config(initializer: BigFootConfigBuilder.() -> Unit): BigFootConfig =
    BigFootConfigBuilder().apply(initializer).build()
