/*
 * Replaces both GoogleApiAvailability availability checks, with and without a minimum APK version,
 * with one constant SUCCESS answer. Code gated on Play services therefore proceeds on
 * Robolectric's device whenever a test's @Config lists this shadow.
 */
package jobs.subscription

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part: a phone with Google Play services, for the tests that list this shadow. The real
 * check wants a com.google.android.gms package signed with Google's certificate, which no package
 * installed on Robolectric's device carries (it answers SERVICE_INVALID, and SERVICE_MISSING without
 * one), so the device's answer is given here.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesDevice {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = answer()

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = answer()

    private fun answer() = ConnectionResult.SUCCESS
}

