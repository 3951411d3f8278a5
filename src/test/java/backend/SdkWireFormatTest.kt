package backend

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.gp.init.api.TMServerApi
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.ServerClient
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.verification.analytics.DefaultVerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playstore.PlayStore
import java.io.File

/** The SDK's TransactionsService client against the backend stand-in: both speak the SDK's JSON names. */
@RunWith(RobolectricTestRunner::class)
class SdkWireFormatTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(0, File("src/main/assets/platforms_config.json"), PlayStore::findPurchase)

    @Before
    fun setUp() {
        AppContext.init(app)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        PlayStore.reset()
        backend.start()
    }

    @After
    fun tearDown() {
        backend.stop()
        PlayStore.reset()
    }

    private fun verify(token: String) = ServerClient(
        Config(apiKey = "standin-sdk-api-key", secretKey = "standin-payload1", adjustAppToken = "standintoken",
            isDebug = true, serverUrl = backend.url + "/", tmServerApi = TMServerApi(), verificationListener = null,
            verificationToTrackSelector = DefaultVerificationToTrackSelector(), adjustPurchaseAttributionToken = null,
            trackableProcessors = emptyList()),
        Prefs(app), CustomProperties(),
    ).verify(
        listOf(PurchaseData(PurchaseType.SUBSCRIPTION, token, null, PRODUCT, PlayStore.packageName, null, null, true,
            BillingType.Google, emptyList(), null)),
        PurchaseHistory(emptyList(), emptyList()), "5.1.0",
    )

    @Test
    fun theSdkReadsTheBackendsVerdicts() {
        val bought = PlayStore.purchase(PRODUCT)
        val valid = verify(bought.purchaseToken)
        assertEquals(Status.VALID, valid.status)
        val subscription = valid.serverVerificationResult!!.subscriptions!!.single()
        assertEquals(PRODUCT, subscription.productId)
        assertEquals(ServerValidationStatus.VALID, subscription.validationStatus)
        assertTrue(subscription.data!!.active)
        assertEquals(bought.purchaseToken, backend.sdk.transactionRequests().single().data
            .getAsJsonArray("purchases")[0].asJsonObject.get("purchase_token").asString)

        // A token the store never issued is refused, in the same format.
        val refused = verify("never-issued").serverVerificationResult!!.subscriptions!!.single()
        assertEquals(ServerValidationStatus.INVALID, refused.validationStatus)
    }

    private companion object {
        const val PRODUCT = "io.grammatica.android.plus.01m"
    }
}
