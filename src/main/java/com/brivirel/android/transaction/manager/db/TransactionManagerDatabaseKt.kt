/*
 * Defines Room migrations that bring the purchase_data table from schema version 1 up to 4. Each
 * step adds one column with ALTER TABLE and leaves existing rows in place. Room applies them in
 * order when it opens an older database.
 */
@file:JvmName("TransactionManagerDatabaseKt")

package com.brivirel.android.transaction.manager.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get google so the new NOT NULL column has a value, and
        // BillingTypeConverter reads that text as Google.
        val addBillingTypeQuery =
            "ALTER TABLE purchase_data ADD COLUMN billing_type TEXT NOT NULL DEFAULT \"google\""
        database.execSQL(addBillingTypeQuery)
    }
}

val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val addSubscriptionIdQuery =
            "ALTER TABLE purchase_data ADD COLUMN subscription_id TEXT DEFAULT NULL"
        database.execSQL(addSubscriptionIdQuery)
    }
}

val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val addPurchaseDataColumnQuery =
            "ALTER TABLE purchase_data ADD COLUMN purposes TEXT DEFAULT NULL"
        database.execSQL(addPurchaseDataColumnQuery)
    }
}
