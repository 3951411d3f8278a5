/*
 * Checks how product identifiers, stored values and purchases turn into the free or plus license
 * level. fromSku maps one identifier and mergeSkus folds a list into a level, while
 * SessionLicenseStore reads its level from shared preferences. LicenseManager.licenseFor decides
 * from the purchases it is given, their expiry and the current clock.
 */
package app.license

import com.cynolor.subscriptionkit.user.UserPurchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicenseRulesTest {

    @Test
    fun unknownProductGivesNoPlus() {
        // An identifier that is not among the known products maps to free. An empty list merged
        // into free also stays free.
        assertEquals(LicenseLevel.FREE, LicenseLevel.fromSku("io.grammatica.android.plus.01w"))
        assertEquals(LicenseLevel.FREE, LicenseLevel.FREE.mergeSkus(emptyList()))
    }

    @Test
    fun trialProductGivesPlusWhateverTheOrder() {
        val skus = listOf("io.grammatica.android.plus.01y_07dt", "unknown.product")
        assertEquals(LicenseLevel.PLUS, LicenseLevel.FREE.mergeSkus(skus))
        // The reversed list gives the same result, so one granting identifier is enough whichever
        // position it holds.
        assertEquals(LicenseLevel.PLUS, LicenseLevel.FREE.mergeSkus(skus.reversed()))
    }

    @Test
    fun sessionLicenseIsFreeUntilPlusIsStored() {
        val store = SessionLicenseStore(RuntimeEnvironment.getApplication())
        assertEquals(LicenseLevel.FREE, store.license)
        // commit writes synchronously, so the next read of license already sees the value, which
        // is stored in the level's int form.
        store.preferences.edit().putInt(SessionLicenseStore.PrefKey.SessionLicense.key, LicenseLevel.PLUS.toInt()).commit()
        assertEquals(LicenseLevel.PLUS, store.license)
    }

    @Test
    fun expiredLicenceGivesNoPlusAndOneWithoutExpiryStays() {
        // licenseFor reads only the purchases it is given and the clock, none of the manager's
        // collaborators (the app's repositories and billing coordinators): made without its constructor
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val manager = unsafe.allocateInstance(LicenseManager::class.java) as LicenseManager
        fun licence(expires: Long?) = UserPurchase(false, "GPA.1", "io.grammatica.android.plus.01y", "GPA.1", expires,
            "com.cynolor.grammatica.android", UserPurchase.SubscriptionStatus.ACTIVE)

        // An expiry one millisecond in the past already counts as expired. A null expiry has no
        // end, so that purchase keeps plus.
        assertEquals(LicenseLevel.FREE, manager.licenseFor(listOf(licence(System.currentTimeMillis() - 1))))
        assertEquals(LicenseLevel.PLUS, manager.licenseFor(listOf(licence(null))))
    }
}
