/*
 * Room DAO for purchase_data rows. It offers bulk insert with replacement, updates, lookups of
 * active rows filtered by billing type or verification state, and deletes by row, by productId or
 * of all rows. None of the methods suspend, so each runs synchronously on the caller's thread.
 */
package com.brivirel.android.transaction.manager.db.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo

@Dao
abstract class PurchaseDataDao {

    /**
     * REPLACE means a row that collides with the unique index on productId, is_subscription and
     * billing_type is deleted and reinserted instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPurchaseData(purchasesData: List<PurchaseDataDbo>)

    @Update
    abstract fun updatePurchaseData(dbo: PurchaseDataDbo)

    @Update
    abstract fun updatePurchaseData(purchasesData: List<PurchaseDataDbo>)

    @Query("SELECT * FROM purchase_data WHERE is_active = 1")
    abstract fun getAllPurchasesData(): List<PurchaseDataDbo>

    @Query("SELECT * FROM purchase_data WHERE (validation_state != 3 OR validation_state IS NULL) AND is_active = 1")
    abstract fun getPurchasesDataToVerify(): List<PurchaseDataDbo>

    @Query("SELECT * FROM purchase_data WHERE is_active = 1 AND billing_type = :billingType")
    abstract fun getAllPurchasesData(billingType: BillingType): List<PurchaseDataDbo>

    /**
     * Matches productId across every billing type and purchase type, inactive rows included. If
     * several rows match, Room returns the first one.
     */
    @Query("SELECT * FROM purchase_data WHERE productId = :productId")
    abstract fun findPurchaseDataById(productId: String): PurchaseDataDbo?

    @Delete()
    abstract fun deletePurchaseData(dbo: PurchaseDataDbo)

    @Query("DELETE FROM purchase_data WHERE productId = :productId")
    abstract fun delete(productId: String)

    @Query("DELETE FROM purchase_data")
    abstract fun deleteAll()
}
