package com.cynolor.subscriptionkit.user.api

import com.cynolor.subscriptionkit.user.NewsletterStatus
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each method unwraps one field of the AccountApi response; API exceptions reach the caller
 * unchanged.
 */
class AccountRepository(
    private val accountApi: AccountApi,
) {

    suspend fun getNewsletter(userId: Long): NewsletterStatus? {
        return accountApi.getNewsletter(userId).newsletterStatus
    }

    suspend fun getP2Data(userId: Long): List<AccountApi.P2DataItem> {
        return accountApi.getP2Data(userId).data
    }

    suspend fun getSubscriptions(userId: Long): List<AccountApi.Subscriptions> {
        return accountApi.getSubscriptions(userId).providers
    }

    suspend fun getNewsletterPreferences(userId: Long): NewsletterStatus? {
        // Calls fetchNewsletter, which is the DELETE on the newsletter path: it unsubscribes the
        // user and returns the resulting status.
        return accountApi.fetchNewsletter(userId).newsletterStatus
    }

    suspend fun updateNewsletter(userId: Long, email: String): NewsletterStatus? {
        return accountApi.updateNewsletter(userId, AccountApi.NewsletterApiBody(email)).newsletterStatus
    }

    suspend fun deleteAccount(
        userId: Long,
        confirmationText: String,
        deleteActiveAccount: Boolean,
    ): Response<ResponseBody> {
        // A refusal (412: a subscription still runs) comes back as the response, not as an
        // exception, so the caller can tell it apart.
        return accountApi.deleteAccount(userId,
            AccountApi.DeleteAccountBody(confirmationText, deleteActiveAccount))
    }
}
