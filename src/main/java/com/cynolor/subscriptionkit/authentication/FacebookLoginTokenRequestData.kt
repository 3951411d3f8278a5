package com.cynolor.subscriptionkit.authentication

import com.cynolor.subscriptionkit.purchase.Receipt

/**
 * Password-grant token request that sends a login service and its token alongside the client id
 * and receipts.
 */
class FacebookLoginTokenRequestData(val service: LoginService, val token: String, clientId: String, receipts: List<Receipt>?) :
        TokenRequestData(clientId, GrantType.PASSWORD, receipts) {
}
