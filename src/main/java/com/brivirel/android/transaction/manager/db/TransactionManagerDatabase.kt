/*
 * Declares the Room database that holds purchase records and a single next-check time. Room
 * generates the implementation behind the two abstract DAO getters. The registered converters let
 * Room store purchase types, statuses, billing types and purpose lists as text columns.
 * DATABASE_NAME is the constant file name for the database.
 */
package com.brivirel.android.transaction.manager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.brivirel.android.transaction.manager.db.model.converter.BillingTypeConverter
import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter
import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo

/**
 * Version 4 is the target of MIGRATION_3_4, so a schema change needs a higher version and a
 * matching migration. exportSchema false means Room writes no schema file.
 */
@Database(
    entities = [PurchaseDataDbo::class, NextTimeToCheckDbo::class],
    version = 4,
    exportSchema = false
)
@TypeConverters(
    PurchaseTypeConverter::class,
    StatusConverter::class,
    BillingTypeConverter::class,
    InAppPurposeConverter::class
)
abstract class TransactionManagerDatabase : RoomDatabase() {
    abstract val purchaseDataDao: PurchaseDataDao
    abstract val nextTimeToCheckDao: NextTimeToCheckDao

    companion object {
        const val DATABASE_NAME = "transaction_manager_database"
    }
}
