/*
 * Contract for a store of user purchases that can be replaced wholesale, merged into or cleared,
 * with observers told of each new list.
 */
package com.cynolor.subscriptionkit.user

interface UserPurchaseStore {

    val userPurchases: List<UserPurchase>

    fun removePurchases()

    fun replacePurchases(purchases: List<UserPurchase>): Boolean

    fun updatePurchases(purchases: List<UserPurchase>): Boolean

    fun addObserver(observer: Observer)

    fun removeObserver(observer: Observer)

    fun removeAllObservers()

    interface Observer {

        fun onChanged(purchases: List<UserPurchase>)
    }
}
