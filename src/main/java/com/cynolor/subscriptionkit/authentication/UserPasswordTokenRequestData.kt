/*
 * Password-grant token request that carries an email and a password.
 */
package com.cynolor.subscriptionkit.authentication

import com.cynolor.subscriptionkit.purchase.Receipt
import app.crypto.PasswordHasher

class UserPasswordTokenRequestData(
    email: String,
    password: String,
    clientId: String,
    receipts: List<Receipt>?
) : TokenRequestData(clientId, TokenRequestData.GrantType.PASSWORD, receipts) {
    val email: String = email
    val password: String

    /**
     * The stored and serialized password is PasswordHasher's result for the argument, never the
     * raw text.
     */
    init {
        this.password = PasswordHasher.hash(password)
    }
}
