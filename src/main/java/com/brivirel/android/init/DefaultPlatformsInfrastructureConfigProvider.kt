package com.brivirel.android.init

/**
 * The infrastructure settings PlatformsSdk.init uses when the app passes none: every default of
 * [PlatformsInfrastructureConfigProvider].
 */
class DefaultPlatformsInfrastructureConfigProvider : PlatformsInfrastructureConfigProvider
