/*
 * Runs an Android started service that checks the user's purchases with a remote verifier and
 * retries on failure. onCreate builds the billing client, a WebClient and a ReadyStrategy that is
 * handed callbacks into this service. onStartCommand passes billing readiness to that strategy,
 * which in turn calls checkPurchases. checkPurchases runs validate in a coroutine; any exception
 * goes to scheduleNextAttempt, which posts a delayed restart of the service on a static Handler
 * with a higher attempt number. The fields attempt, needRepeat and checkPurchasesJob are shared
 * between the strategy callbacks, the coroutine and the retry logic.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactorySearcher
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.core.VerificationResultHolder
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.WebClient
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.resumeSafe
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Service that sends purchases to the Transaction Manager.
 */
class TransactionsService : Service() {

    /**
     * Stays uninitialized if onCreate fails, which is why onStartCommand and onDestroy wrap every
     * use in try/catch.
     */
    private lateinit var billingClient: BillingClient
    private val dataManager: DataManager by lazy { TransactionManagerCore.dataManager }

    private lateinit var webClient: WebClient
    private lateinit var readyStrategy: ReadyStrategy

    /**
     * The one check in progress; checkPurchases cancels it before starting a new one.
     */
    private var checkPurchasesJob: Job? = null

    private val prefs: Prefs by lazy { Prefs(this) }
    private val purchasesListener = PurchasesListener()

    /**
     * Read from each start intent: true sends data and asks for a status (verify), false only
     * sends transactions; also carried into retries and the log tag.
     */
    private var isNeedUpdateStatus: Boolean = false

    /**
     * Retry counter, set by the ready strategy through rewriteAttemptCount and compared with
     * MAX_ATTEMPTS_COUNT when scheduling.
     */
    private var attempt: Int = INITIAL_ATTEMPT_COUNT
    /**
     * Set by the strategy through setRepeating; after a result is posted it triggers exactly one
     * more check and is cleared.
     */
    internal var needRepeat: Boolean = false

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).d("TransactionsService: onCreate")
        try {
            billingClient = TransactionManager.createBillingClient(this, purchasesListener)
            webClient = WebClient()
            // The method references are positional, so their order must match what the factory's
            // create expects.
            readyStrategy = readyStrategyFactory.create(
                billingClient,
                ::setRepeating,
                ::cancelScheduledAttempt,
                ::checkPurchases,
                ::rewriteAttemptCount,
                ::scheduleNextAttempt,
                ::stopCheckPurchasesJob,
                TAG
            )
        } catch (t: Throwable) {
            // Any failure while building the clients stops the service at once, leaving the
            // lateinit fields unset.
            stopSelf()
        }
    }

    override fun onDestroy() {
        log("TransactionsService: onDestroy")
        try {
            billingClient.endConnection()
        } catch (t: Throwable) {}
        super.onDestroy()
    }

    internal fun rewriteAttemptCount(count: Int) {
        this.attempt = count
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A null intent keeps the flag from the previous start.
            isNeedUpdateStatus = intent.extras?.getBoolean(KEY_UPDATE_STATUS) ?: false
        }
        try {
            // The lambda supplies the attempt number: a first launch has no extra and yields 0, a
            // retry carries the count it was scheduled with.
            billingClient.isReady(readyStrategy) {
                intent?.getIntExtra(KEY_EXTRA_ATTEMPT, INITIAL_ATTEMPT_COUNT) ?: INITIAL_ATTEMPT_COUNT
            }
        } catch (t: Throwable) {}
        // If the process is killed before stopSelf, the last intent is redelivered, so the flag
        // and attempt number survive.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? = null

    internal fun checkPurchases() {
        // Cancelling the old job keeps a single check running; its completion handler sees a
        // CancellationException and does not stop the service.
        stopCheckPurchasesJob()
        val exceptionHandler = CoroutineExceptionHandler { _, thr ->
            log("TransactionsService: handle exception $thr")
            scheduleNextAttempt()
        }
        checkPurchasesJob = dataManager.launch(exceptionHandler) {
            validate()
        }
        // A null cause (normal end) or a real failure stops the service; a failure has already
        // posted a retry on the static handler, which restarts the service later.
        checkPurchasesJob?.invokeOnCompletion { cs ->
            if (cs !is CancellationException) {
                stopSelf()
            }
        }
    }

    private suspend fun validate() {
        log("TransactionsService: try to verify purchases")
        val purchasesData = dataManager.loadPurchasesDataToVerify(billingClient, webClient)
        // No data to verify and no login: on the very first sync with an empty cache an empty
        // result is posted so observers still get an answer; otherwise the manager is simply
        // marked ready.
        if (purchasesData == null && !webClient.isLoggedIn()) {
            if (dataManager.loadCachedPurchasesData().isEmpty() && !prefs.isTransactionManagerSynced) {
                log("TransactionsService: Handle undefined verification result on first sync")
                handleUndefinedVerificationResult()
                // Set only after posting, so if posting throws, the first-sync branch runs again
                // on the next attempt.
                prefs.isTransactionManagerSynced = true
                return
            }

            log("TransactionsService: No need to verify purchases")
            TransactionManagerCore.ready()
            prefs.isTransactionManagerSynced = true
        } else {
            // A logged-in user with no purchases data still gets a verification, with an empty
            // list.
            validate(purchasesData.orEmpty())
            prefs.isTransactionManagerSynced = true
        }
    }

    /**
     * Throwable is not handled in any way and will be caught in [TransactionsService].
     */
    private suspend fun validate(purchasesData: List<PurchaseData>) {
        // History failures never abort the check; they fall back to empty lists.
        val purchaseHistory = purchaseHistory()
        val result = if (isNeedUpdateStatus) {
            TransactionManagerCore.verify(purchasesData, purchaseHistory, billingClient.billingVersion)
        } else {
            TransactionManagerCore.sendTransactions(purchasesData, purchaseHistory, billingClient.billingVersion)
        }
        val verificationResult = dataManager.handleVerificationResult(billingClient, result, purchasesData)
        // The result is posted on Main and joined, so posting and any repeat happen before the
        // retry decision; a repeat cancels the job awaiting this join, so the old run ends by
        // cancellation.
        dataManager.launch(Dispatchers.Main) {
            VerificationResultHolder.postVerificationResult(verificationResult)
            if (needRepeat) {
                needRepeat = false
                log("TransactionsService: need repeat verification")
                checkPurchases()
            }
        }.join()
        // Example: status VALID but one in-app item is CANNOT_VERIFY, so the check does not return
        // and instead throws to force a retry.
        if (verificationResult.status == Status.VALID && verificationResult.purchasesVerification?.let(::hasCannotVerifyResult) != true) {
            // Valid verification.
            return
        }
        val status = verificationResult.status.name
        val purchasesVerification = verificationResult.purchasesVerification
        val cannotVerify = if (purchasesVerification == null) false else hasCannotVerifyResult(purchasesVerification)
        log("TransactionsService: Repeat verification: reason: status = $status purchase has cannotVerifyStatus = $cannotVerify")
        // Thrown on purpose so the coroutine's exception handler calls scheduleNextAttempt.
        throw IllegalStateException("Repeat verification")
    }

    /**
     * True if any subscription or in-app entry has the CANNOT_VERIFY status.
     */
    private fun hasCannotVerifyResult(purchasesVerification: PurchasesVerification): Boolean {
        val cannotVerifySubscription = purchasesVerification.subscriptions.firstOrNull {
            it.validationStatus == Status.CANNOT_VERIFY
        }
        val cannotVerifyInApp = purchasesVerification.inapps.firstOrNull {
            it.validationStatus == Status.CANNOT_VERIFY
        }
        return cannotVerifySubscription != null || cannotVerifyInApp != null
    }

    private suspend fun handleUndefinedVerificationResult() {
        // Feeds an empty internal result and no purchases through the normal result handling.
        val verificationResult = dataManager.handleVerificationResult(billingClient, InternalVerificationResult(), emptyList())
        VerificationResultHolder.postVerificationResult(verificationResult)
    }

    private suspend fun purchaseHistory(): PurchaseHistory {
        return runCatching {
            PurchaseHistory(
                queryPurchaseHistory(BillingClient.SkuType.SUBS),
                queryPurchaseHistory(BillingClient.SkuType.INAPP)
            )
        }.onFailure {
            Timber.tag(TAG).e(it)
        }.getOrElse {
            PurchaseHistory(emptyList(), emptyList())
        }
    }

    private suspend fun queryPurchaseHistory(type: BillingClient.SkuType): List<PurchaseHistoryItem> {
        // Bridges the callback API to a suspend call; the isActive check avoids resuming a
        // cancelled continuation, and the billing result is ignored.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchaseHistoryAsync(type, PurchaseHistoryResponseListener { _, list ->
                if (continuation.isActive) {
                    continuation.resumeSafe(list)
                }
            })
        }
    }

    internal fun setRepeating() {
        needRepeat = true
    }

    internal fun scheduleNextAttempt() {
        // Clearing first keeps at most one pending retry.
        cancelScheduledAttempt()
        log("TransactionsService: scheduleNextAttempt $attempt")
        if (SessionTracker.getInstance().isActivityOnScreen && attempt < MAX_ATTEMPTS_COUNT) {
            // Example: attempt 0 schedules attempt 1 after 2000 ms, attempt 1 schedules 2 after
            // 2000 ms, attempt 2 schedules 3 after 15000 ms; at attempt 10 nothing more is
            // scheduled.
            val delay = if (attempt + 1 < 3) ATTEMPT_DELAY_SHORT else ATTEMPT_DELAY_LONG
            handler.postDelayed(RetryRunnable(attempt + 1, isNeedUpdateStatus), delay)
            log("TransactionsService: Next attempt is scheduled")
        } else {
            log("TransactionsService: App is not on screen or attempts count ended. Cancel attempts.")
        }
    }

    internal fun cancelScheduledAttempt() {
        // Removes everything on the shared handler, which only holds retry runnables.
        handler.removeCallbacksAndMessages(null)
    }

    internal fun stopCheckPurchasesJob() {
        checkPurchasesJob?.cancel()
    }

    internal fun log(message: String) {
        // The suffix tells verification runs from tracking runs in the log.
        Timber.tag(TAG + (if (isNeedUpdateStatus) ":Verification" else ":Tracking")).d(message)
    }

    companion object {

        /**
         * Created with no Looper argument, so it binds to the thread that first initializes the
         * companion; being static, pending retries outlive a stopped service instance.
         */
        private val handler = Handler()
        /**
         * The strategy factory is looked up once per process and reused by every service instance.
         */
        private val readyStrategyFactory = ReadyStrategyFactorySearcher().search()

        private const val TAG = "TransactionManager"

        private const val KEY_EXTRA_ATTEMPT = "attempt"
        private const val KEY_UPDATE_STATUS = "update_status"

        private const val INITIAL_ATTEMPT_COUNT = 0
        private const val MAX_ATTEMPTS_COUNT = 10
        private const val ATTEMPT_DELAY_SHORT: Long = 2000
        private const val ATTEMPT_DELAY_LONG: Long = 15000

        /**
         * Launch or start the service.
         *
         * @param needUpdateStatus set true if you need to send purchase data and receive status otherwise false.
         */
        @JvmStatic
        fun launch(needUpdateStatus: Boolean) {
            val context = AppContext.get()
            val intent = Intent(context, TransactionsService::class.java)
                .putExtra(KEY_UPDATE_STATUS, needUpdateStatus)
            // No attempt extra is set, so the retry count starts from 0.
            context.startService(intent)
        }

        /**
         * startService can throw; the error is only logged, which ends the retry chain.
         */
        private fun retry(attempt: Int, needUpdateStatus: Boolean) {
            try {
                val context = AppContext.get()
                val intent = Intent(context, TransactionsService::class.java)
                    .putExtra(KEY_EXTRA_ATTEMPT, attempt)
                    .putExtra(KEY_UPDATE_STATUS, needUpdateStatus)
                context.startService(intent)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Unable to start service after retry")
            }
        }
    }

    class RetryRunnable(
        private val attempt: Int,
        private val needUpdateStatus: Boolean
    ) : Runnable {

        override fun run() {
            // Screen state is checked again at run time, since it may change during the up to 15 s
            // delay.
            if (SessionTracker.getInstance().isActivityOnScreen) {
                retry(attempt, needUpdateStatus)
            } else {
                Timber.tag(TAG).d("TransactionsService: App is not on screen. Cancel attempts.")
            }
        }
    }

    /**
     * Purchase updates are ignored here; purchases are read fresh on each check through the data
     * manager.
     */
    class PurchasesListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // do nothing here
        }
    }
}
