/*
 * Supplies Room database access to the Dagger graph: createDatabase builds AppDatabase from a
 * Context, and each DAO provider takes that AppDatabase as a dependency and returns one of its
 * DAOs.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.ui.DatabaseMigrations
import com.cynolor.appkit.AppDatabase
import melvono.CountedActionDao
import dagger.Module
import dagger.Provides
import recordedevents.RecordedEventDao

@Module
abstract class DatabaseModule {

    companion object {


        @Provides
        fun provideDao(appDatabase: AppDatabase): CountedActionDao {
            return appDatabase.countedActionDao()
        }


        @Provides
        fun provideSecondaryDao(appDatabase: AppDatabase): RecordedEventDao {
            return appDatabase.historyDao()
        }

        @Provides
        fun createDatabase(context: Context): AppDatabase {
            // Room runs the registered migration when it opens an existing app-db file at an older
            // schema version, and it fails on open if no registered migration covers the version
            // step.
            return Room.databaseBuilder(context, AppDatabase::class.java, "app-db")
                .addMigrations(DatabaseMigrations.migration1To2)
                .build()
        }
    }
}
