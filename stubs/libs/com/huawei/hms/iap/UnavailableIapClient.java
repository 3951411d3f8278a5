// Stand-in for Huawei HMS IAP (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

/**
 * The IAP client of a device without HMS Core: every call fails with an {@link IapApiException}
 * whose status says that IAP is not supported here, without a resolution. No call ever yields a
 * product, a purchase or an owned item.
 */
final class UnavailableIapClient implements IapClient {

    static final String MESSAGE = "HMS Core is not available on this device";

    private static <T> Task<T> unavailable() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // The task has already failed when it is returned, so a failure listener added to it runs
        // at once on the adding thread. The real client completes its tasks later, after it
        // contacts HMS Core.
        source.setException(new IapApiException(
                new Status(OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED, MESSAGE)));
        return source.getTask();
    }

    @Override
    public Task<IsEnvReadyResult> isEnvReady() {
        return unavailable();
    }

    @Override
    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return unavailable();
    }

    @Override
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return unavailable();
    }

    @Override
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return unavailable();
    }

    @Override
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return unavailable();
    }

    @Override
    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return unavailable();
    }

    @Override
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return unavailable();
    }

    /**
     * No purchase screen can have run without HMS Core, so any result intent is reported as a
     * failed order with no purchase data.
     */
    @Override
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, MESSAGE, null);
    }
}
