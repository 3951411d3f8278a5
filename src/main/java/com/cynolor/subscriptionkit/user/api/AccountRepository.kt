package com.cynolor.subscriptionkit.user.api

/**
 * Each method unwraps one field of the AccountApi response; API exceptions reach the caller
 * unchanged.
 */
class AccountRepository(
    private val accountApi: AccountApi,
) {

    suspend fun getNewsletter(userId: Long): NewsletterPreferences? {
        return accountApi.getNewsletter(userId).newsletterStatus
    }

    suspend fun getP2Data(userId: Long): AccountData {
        return accountApi.getP2Data(userId).data
    }

    suspend fun getSubscriptions(userId: Long): List<SubscriptionProvider> {
        return accountApi.getSubscriptions(userId).providers
    }

    suspend fun getNewsletterPreferences(userId: Long): NewsletterPreferences? {
        // Calls fetchNewsletter, a different AccountApi method from getNewsletter, though both
        // return newsletterStatus.
        return accountApi.fetchNewsletter(userId).newsletterStatus
    }

    suspend fun updateNewsletter(userId: Long, email: String): NewsletterPreferences? {
        return accountApi.updateNewsletter(userId, AccountApi.NewsletterApiBody(email)).newsletterStatus
    }

    suspend fun deleteAccount(
        userId: Long,
        confirmationText: String,
        deleteActiveAccount: Boolean,
    ) {
        accountApi.deleteAccount(userId,
            AccountApi.DeleteAccountBody(confirmationText, deleteActiveAccount))
    }
}
