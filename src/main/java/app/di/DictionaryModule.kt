/*
 * Supplies the dictionary database from the application through DictionaryDatabase.getInstance and
 * exposes its DAO as the DictionaryService.
 */
package app.di

import android.app.Application
import app.dictionary.DictionaryService
import com.cynolor.grammatica.android.dictionary.DictionaryDatabase

abstract class DictionaryModule {

    companion object {
        fun provideDictionaryDatabase(app: Application): DictionaryDatabase {
            return DictionaryDatabase.getInstance(app)
        }

        fun provideDictionaryDao(db: DictionaryDatabase): DictionaryService {
            return db.dictionaryDao()
        }
    }
}
