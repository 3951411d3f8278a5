package app.dictionary;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for dictionary entries. Methods taking a Continuation are suspend calls whose Object
 * result is either the value or a suspension marker.
 */
public interface DictionaryService {
    public static final DictionaryServiceCompanion Companion = DictionaryServiceCompanion.$$INSTANCE;

    Object count(Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object deleteEntries(DictionaryEntry[] entries, Continuation continuation);

    Object deleteSynced(Continuation continuation);

    Object existsUnsyncedWord(String word, Continuation continuation);

    Object existsWord(String word, Continuation continuation);

    Object fetchPending(Continuation continuation);

    Object fetchUnsynced(Continuation continuation);

    Object findByWord(String word, Continuation continuation);

    Object getAll(Continuation continuation);

    Object insertOrReplace(DictionaryEntry[] entries, Continuation continuation);

    /**
     * Paging sources take no continuation; they load lazily as pages are requested.
     */
    PagingSource observeUnsynced();

    PagingSource search(String word);

    Object updateAll(DictionaryEntry[] entries, Continuation continuation);

    public static final class DictionaryServiceCompanion {
        public static final DictionaryServiceCompanion $$INSTANCE = new DictionaryServiceCompanion();
    }
}
