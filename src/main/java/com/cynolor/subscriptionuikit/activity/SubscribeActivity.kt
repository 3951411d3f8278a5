/*
 * Hosts a purchase screen that reads its layout, theme, purchase source and product from intent
 * extras, passes them to an abstract view model and starts the purchase when created. onCreate
 * fixes the order: theme, layout extra, content view, purchase extras, observers, then
 * viewModel.startPurchase. The view model's LiveData streams drive the outcome: some finish the
 * activity with RESULT_OK or RESULT_CANCELED, one shows an error dialog, and two toggle a blocking
 * progress dialog or an inline progress bar. The companion createIntent builds the launch intent
 * for the Google or Huawei subclass, carrying the extras this class reads back.
 */
package com.cynolor.subscriptionuikit.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import com.google.gson.Gson
import com.cynolor.subscriptionkit.purchase.BillingResult2
import com.cynolor.subscriptionkit.purchase.ProductIdentifier
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import app.ui.MessageDialogHost
import app.di2.ViewModelFactory
import javax.inject.Inject
import logging.Logger
import app.theme.Theme
import app.theme.ThemeResolver
import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import app.zalrilio.AnimResources
import app.zalrilio.AppStrings
import app.zalrilio.IdResources
import app.zalrilio.LayoutResources
import app.header.ZalriLioBaseViewModel

/**
 * Common base class for the subscribe activities.
 * The extra-intent parameter PURCHASE_SOURCE is required!!
 *
 * Start [SubscribeActivity] via buildSubscribeStartActivityIntent().
 */
abstract class SubscribeActivity : BaseActivity() {

    @Inject
    lateinit var productIdentifiers: ProductIdentifiers

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var themeSettings: ThemeResolver

    @Inject
    lateinit var errorDialog: MessageDialogHost

    /**
     * Supplied by each subclass; every extra and event stream goes through it, so it must be
     * usable from onCreate onward.
     */
    abstract val viewModel: ZalriLioBaseViewModel

    /**
     * Stays TRANSLUCENT unless EXTRA_LAYOUT_IDENTIFIER carries a Layout value.
     */
    var layout: Layout = Layout.TRANSLUCENT
    /**
     * Style resource applied in onCreate; -1 only until readThemeExtra replaces it with the extra
     * or the resolved translucent style.
     */
    private var theme = -1

    /**
     * Enum constants are Serializable, which lets createIntent pass one through putExtra and
     * readLayoutExtra read it back.
     */
    enum class Layout(val layoutIdentifier: Int) {
        TRANSLUCENT(LayoutResources.subscribeTranslucent),
        WHITE(LayoutResources.subscribeWhite),
        BLUE(LayoutResources.subscribeBlue)
    }

    /**
     * Built on first access from updateProgressDialog, so no dialog is inflated if progress is
     * never shown.
     */
    val dialog: AlertDialog by lazy {
        val builder = AlertDialog.Builder(this).apply {
            setView(layoutInflater.inflate(LayoutResources.progressDialog, null))
        }
        builder.create()
    }

    private fun finishWithSuccess() {
        // Returns the activity's own launch intent as result data, so the caller gets back the
        // extras it sent.
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(AnimResources.enter, AnimResources.exit)
    }

    fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        overridePendingTransition(AnimResources.enter, AnimResources.exit)
    }

    /**
     * Subclasses can override this to change what closing without a purchase does; the default
     * finishes as cancelled.
     */
    open fun closeWithoutPurchase() {
        finishWithCancel()
    }

    /**
     * Binds each stream to a handler: closeEvents finishes with success, errorEvents finishes as
     * cancelled, successEvents shows its string in a dialog, cancelEvents shows or hides the
     * progress dialog, and proStatusLiveData toggles the progress bar. The activity is the
     * lifecycle owner, so delivery stops once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.closeEvents.observe(this, ::onPurchaseSucceeded)
        viewModel.errorEvents.observe(this, ::onPurchaseCancelled)
        viewModel.successEvents.observe(this, ::onErrorMessage)
        viewModel.cancelEvents.observe(this, ::onProgressDialogChanged)
        viewModel.proStatusLiveData.observe(this, ::onProgressBarChanged)
    }

    protected fun onPurchaseSucceeded(it: Unit) {
        finishWithSuccess()
    }

    protected fun onPurchaseCancelled(it: Unit) {
        finishWithCancel()
    }

    protected fun onErrorMessage(message: String) {
        showDialog(message)
    }

    protected fun onProgressDialogChanged(show: Boolean) {
        updateProgressDialog(show)
    }

    /**
     * Only the WHITE layout is checked for a progress bar; the safe call skips the change if the
     * inflated layout has no view with that id.
     */
    protected fun onProgressBarChanged(show: Boolean) {
        when (layout) {
            Layout.WHITE -> {
                val progressBar = findViewById<ProgressBar>(IdResources.progressBar)
                progressBar?.visibility = if (show) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

    protected fun onCloseButtonClick(view: View?) {
        closeWithoutPurchase()
    }

    /**
     * OK and USER_CANCELLED leave the empty string, so callers get no text for them; a null result
     * gets the same generic message as DEVELOPER_ERROR.
     */
    fun getMessageForResponse(responseType: BillingResult2?): String {
        var message = ""
        when (responseType) {
            BillingResult2.BILLING_NOT_SUPPORTED,
            BillingResult2.FEATURE_NOT_SUPPORTED -> {
                message = getString(AppStrings.billingNotSupported)
            }
            BillingResult2.BILLING_NOT_READY -> message = getString(AppStrings.billingNotReady)
            BillingResult2.BILLING_NOT_LOGGED_IN -> message = getString(AppStrings.billingNotLoggedIn)
            BillingResult2.ITEM_ALREADY_OWNED -> message = getString(AppStrings.itemAlreadyOwned)
            BillingResult2.API_ERROR -> message = getString(AppStrings.purchaseFailed)
            BillingResult2.NETWORK_ERROR -> message = getString(AppStrings.networkOffline)
            BillingResult2.DEVELOPER_ERROR, null -> message = getString(AppStrings.somethingWentWrong)
            BillingResult2.OK, BillingResult2.USER_CANCELLED -> {
            }
        }
        return message
    }

    /**
     * Must run after readLayoutExtra, since it inflates whichever layout was chosen there.
     */
    fun applyLayout() {
        val layoutIdentifier = when (layout) {
            Layout.TRANSLUCENT -> LayoutResources.subscribeTranslucent
            Layout.WHITE -> LayoutResources.subscribeWhite
            Layout.BLUE -> LayoutResources.subscribeBlue
        }
        setContentView(layoutIdentifier)
    }

    fun readLayoutExtra() {
        viewModel.updateProStatus(true)
        // Posting true to cancelEvents asks for the progress dialog as soon as the observer is
        // attached; updateProgressDialog shows it only if isPro() holds.
        viewModel.cancelEvents.postValue(true)
        if (intent.hasExtra("EXTRA_LAYOUT_IDENTIFIER")) {
            // API 33 added the typed getSerializableExtra; older versions need the untyped call
            // and a cast. A null value falls back to TRANSLUCENT.
            val layoutIdentifier = if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra("EXTRA_LAYOUT_IDENTIFIER", Layout::class.java)
            } else {
                intent?.getSerializableExtra("EXTRA_LAYOUT_IDENTIFIER") as Layout?
            }
            layout = layoutIdentifier ?: Layout.TRANSLUCENT
        }
    }

    fun readThemeExtra() {
        // Without EXTRA_THEME, the style the resolver returns for Theme.TRANSLUCENT is used.
        theme = intent.getIntExtra("EXTRA_THEME", themeSettings.resolveStyle(Theme.TRANSLUCENT))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK posts true, showing the progress dialog; any other code posts false and
        // dismisses it. postValue delivers later on the main thread.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.cancelEvents.postValue(true)
        } else {
            viewModel.cancelEvents.postValue(false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before applyLayout calls setContentView, so the inflated views pick it
        // up.
        readThemeExtra()
        setTheme(theme)
        overridePendingTransition(AnimResources.enter, AnimResources.exit)
        readLayoutExtra()
        applyLayout()
        readPurchaseExtras()
        // Observers are registered before startPurchase, so events it triggers reach the handlers.
        observeViewModel()
        viewModel.startPurchase(this)
        // Only the BLUE layout gets a close-button listener here, and only if that layout contains
        // the close button id.
        if (layout == Layout.BLUE) {
            val closeButton = findViewById<TextView>(
                IdResources.closeButton
            )
            if (closeButton != null) {
                closeButton.setOnClickListener(::onCloseButtonClick)
            }
        }
    }

    fun readPurchaseExtras() {
        // if PURCHASE_SOURCE is populated -> the purchase source is read
        if (intent.hasExtra("EXTRA_PURCHASE_SOURCE")) {
            val gson = Gson()
            val jsonPurchaseSource = intent.getStringExtra("EXTRA_PURCHASE_SOURCE")
            // Gson returns null for a null or empty JSON string, which leads to the placeholder
            // source below.
            var purchaseSource = gson.fromJson(jsonPurchaseSource, PurchaseSource::class.java)
            if (purchaseSource == null) {
                // purchaseSource needed
                Logger.logError(Exception("SubscribeActivity purchaseSource == null -> only start SubscribeActivity via buildSubscribeStartActivityIntent()!!"))
                // safe default fallback for purchaseSource
                purchaseSource = PurchaseSource(
                    TrackableScreen("unknown"),
                    TrackableScreenType("unknown"),
                    TrackableTrigger("unknown"),
                    null
                )
            }
            viewModel.purchaseSource = purchaseSource
        }

        // if PRODUCT_IDENTIFIER is populated -> that productIdentifer to purchase is set
        if (intent.hasExtra("EXTRA_PRODUCT_IDENTIFIER")) {
            val productIdentifierString = intent.getStringExtra("EXTRA_PRODUCT_IDENTIFIER")
            // A null string ends the method early; as this is the last step, nothing else is
            // skipped and offer keeps its earlier value.
            if (productIdentifierString == null) {
                return
            }
            viewModel.offer = productIdentifiers.identifierForSku(productIdentifierString)
        }
    }

    fun showDialog(message: String, callback: Function1<Any?, Unit>? = null) {
        errorDialog.showMessageDialog(this, message, callback)
    }

    fun updateProgressDialog(show: Boolean) {
        // The dialog is shown or hidden only when viewModel.isPro() is true; otherwise the call
        // does nothing.
        if (!viewModel.isPro()) {
            return
        }
        /**
         * Keep dialog progress on device back button press
         */
        dialog.setCancelable(false)

        /**
         * Keep dialog progress on touch outside progress dialog area
         */
        dialog.setCanceledOnTouchOutside(false)

        if (show) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Build Intent with needed extras for SubscribeActivity
         * Returns null if the billing provider has no SubscribeActivity
         */
        fun createIntent(
            context: Context,
            billingChecker: BillingChecker,
            purchaseSource: PurchaseSource,
            productIdentifier: ProductIdentifier,
            layout: Layout,
            theme: Int
        ): Intent? {

            val gson = Gson()

            // Only GOOGLE and HUAWEI map to a subclass; any other provider yields null, the safe
            // calls skip every putExtra, and the caller receives null.
            val intent2 = when (billingChecker.preferredProvider) {
                BillingType2.GOOGLE -> {
                    Intent(context, GoogleSubscribeActivity::class.java)
                }
                BillingType2.HUAWEI -> {
                    Intent(context, HuaweiSubscribeActivity::class.java)
                }
                else -> null
            }
            // The purchase source travels as a JSON string that readPurchaseExtras parses back;
            // the layout goes as a Serializable enum and the theme as a style resource int.
            intent2?.putExtra("EXTRA_PURCHASE_SOURCE", gson.toJsonTree(purchaseSource).toString())
            intent2?.putExtra("EXTRA_PRODUCT_IDENTIFIER", productIdentifier.identifier)
            intent2?.putExtra("EXTRA_LAYOUT_IDENTIFIER", layout)
            intent2?.putExtra("EXTRA_THEME", theme)

            return intent2
        }
    }
}
