/*
 * Base for purchase-screen view models: it holds the purchase source and offer, one-shot events
 * for screen outcomes, and a private pro flag. Subclasses supply isPro and startPurchase;
 * updateProStatus combines isPro with the caller's flag and publishes the result read-only through
 * proStatusLiveData.
 */
package app.header

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import app.ui.SingleLiveEvent
import com.cynolor.subscriptionkit.purchase.BillingException

abstract class ZalriLioBaseViewModel(
    app: Application
) : AndroidViewModel(app) {

    var purchaseSource: PurchaseSource? = null
    var offer: ProductIdentifier? = null

    val closeEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
    val errorEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
    val successEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val cancelEvents: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val dismissEvents: SingleLiveEvent<BillingException> = SingleLiveEvent()

    abstract fun isPro(): Boolean
    abstract fun startPurchase(activity: Activity)

    /**
     * A pro user always gets false; otherwise the published value mirrors ignoreProStatus. For
     * example, isPro false with ignoreProStatus true publishes true.
     */
    fun updateProStatus(ignoreProStatus: Boolean) {
        if (isPro()) {
            proStatus.value = false
        } else {
            proStatus.value = ignoreProStatus
        }
    }

    private val proStatus: MutableLiveData<Boolean> = MutableLiveData()

    val proStatusLiveData: LiveData<Boolean>
        get() = proStatus
}
