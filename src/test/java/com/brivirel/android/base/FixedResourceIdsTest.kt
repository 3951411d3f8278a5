package com.brivirel.android.base

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The numbers that R.java and LogoBinding hold must name the resources they were taken from in
 * the table aapt builds (res/values/public.xml fixes them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FixedResourceIdsTest {

    private val res get() = RuntimeEnvironment.getApplication().resources

    @Test
    fun heldIdsNameTheirResources() {
        val held = mapOf(
            R.plurals.day_plurals to "plurals/day_plurals",
            R.plurals.month_plurals to "plurals/month_plurals",
            R.plurals.week_plurals to "plurals/week_plurals",
            R.plurals.year_plurals to "plurals/year_plurals",
            R.string.day to "string/day",
            R.string.month to "string/month",
            R.string.week to "string/week",
            R.string.year to "string/year",
            R.xml.default_network_security_config to "xml/default_network_security_config",
            2131231178 to "drawable/ic_typeright_signet___flat",
        )
        for ((id, name) in held) {
            assertEquals("com.cynolor.grammatica.android:$name", res.getResourceName(id))
        }
        assertEquals("2 weeks", res.getQuantityString(R.plurals.week_plurals, 2, 2))
    }
}
