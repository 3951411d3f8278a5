package settings

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import app.net.DebugHostStore
import app.crypto.PasswordHasher
import com.cynolor.grammatica.android.settings.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingSettingsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /** An observed setting follows later writes (the switches' checked state). */
    @Test
    fun observedSettingFollowsChanges() {
        val settings = KeyboardSettings(app)
        val seen = mutableListOf<Boolean>()
        val live = settings.observeAutoCap()
        val observer = Observer<Boolean> { seen += it }
        live.observeForever(observer)
        settings.autoCap = false
        ShadowLooper.idleMainLooper()
        live.removeObserver(observer)
        assertEquals(listOf(true, false), seen)
    }
    /** The debug menu compares the MD5 hex of the typed password. */
    @Test
    fun passwordIsHashedAsMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PasswordHasher.hash("abc"))
    }

    /** The debug host is kept in its preferences, and clearing it removes it. */
    @Test
    fun debugHostIsStoredAndCleared() {
        val prefs = app.getSharedPreferences("debug_host", Context.MODE_PRIVATE)
        DebugHostStore.init(app)
        DebugHostStore.host = "localhost:8080"
        assertEquals("localhost:8080", prefs.getString("host", null))
        DebugHostStore.host = null
        assertFalse(prefs.contains("host"))
        assertNull(DebugHostStore.host)
    }
}
