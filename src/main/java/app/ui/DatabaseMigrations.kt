package app.ui

import db.migration.DbMigration
import db.sqlite.SqliteDatabase

object DatabaseMigrations {
    val migration1To2: DbMigration = object : DbMigration(1, 2) {
        override fun migrate(database: SqliteDatabase) {
            // IF NOT EXISTS lets the step succeed on a database that already has the table.
            database.executeSql("CREATE TABLE IF NOT EXISTS `counted_actions` " +
                    "(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`eventIdentifier` TEXT NOT NULL, `count` INTEGER NOT NULL)")
        }
    }
}
