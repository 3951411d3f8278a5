package app.license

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
        assertEquals(LicenseLevel.FREE, LicenseLevel.fromSku("io.grammatica.android.plus.01w"))
        assertEquals(LicenseLevel.FREE, LicenseLevel.FREE.mergeSkus(emptyList()))
    }

    @Test
    fun trialProductGivesPlusWhateverTheOrder() {
        val skus = listOf("io.grammatica.android.plus.01y_07dt", "unknown.product")
        assertEquals(LicenseLevel.PLUS, LicenseLevel.FREE.mergeSkus(skus))
        assertEquals(LicenseLevel.PLUS, LicenseLevel.FREE.mergeSkus(skus.reversed()))
    }

    @Test
    fun sessionLicenseIsFreeUntilPlusIsStored() {
        val store = SessionLicenseStore(RuntimeEnvironment.getApplication())
        assertEquals(LicenseLevel.FREE, store.license)
        store.preferences.edit().putInt(SessionLicenseStore.PrefKey.SessionLicense.key, LicenseLevel.PLUS.toInt()).commit()
        assertEquals(LicenseLevel.PLUS, store.license)
    }
}
