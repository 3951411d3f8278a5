/*
 * Keeps the dictionary screen's state in LiveData and runs repository calls in viewModelScope.
 * entries holds a selection that toggleEntry and loadEntries fill and the delete functions consume
 * and then clear. busy and searching feed the enabled mediator, which is true only while both are
 * false. searchWords builds a Pager over either a query source or the full word list, maps each
 * DictionaryEntry to a DictionaryItem, and returns the same cached flow for as long as the query
 * does not change.
 */
package app.dictionary

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.base.BaseViewModel
import logging.Logger
import app.ui.SingleLiveEvent
import com.cynolor.subscriptionkit.user.UserRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class DictionaryViewModel(private val dictionaryRepository: DictionaryRepository,
                          private val userRepository: UserRepository,
                          application: Application
) : BaseViewModel(application) {

    companion object

    /**
     * Used together with cachedSearchFlow, so the first call, even with an empty query, still
     * builds a pager because the cached flow is null.
     */
    private var lastQuery = ""

    /**
     * Catches throwables that escape the try blocks of coroutines launched here, such as a failure
     * in existsNotDeletedWord or in deleteVisibleEntries. They are logged and not rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        Logger.log("TYPERIGHT UserDictionary exception received")
        Logger.logException(throwable)
    }

    /**
     * Loads pages of 60 items and keeps at most 200 in memory. Placeholders let the list report
     * its full size while rows that are not loaded yet are null.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 60,
        enablePlaceholders = true,
        maxSize = 200
    )

    val pagedWords = dictionaryRepository.getSyncState()

    /**
     * The current selection; deleteVisibleEntries marks exactly these entries, and clearEntries or
     * endLoading empties the list.
     */
    val entries = MutableLiveData(emptyList<DictionaryEntry>())
    val busy = MutableLiveData(false)
    val searching = MutableLiveData(false)
    val query = MutableLiveData("")

    /**
     * Recomputed from both sources on any change. A null in either one is not equal to false, so
     * enabled turns false. Example: busy=true and searching=false gives false.
     */
    val enabled = MediatorLiveData<Boolean>().apply {
        addSource(busy) { onLoadingChanged(this, it) }
        addSource(searching) { onSearchingChanged(this, it) }
        updateEnabled(this)
    }

    /**
     * addWord fires this when the word already exists, in place of adding it.
     */
    val events = SingleLiveEvent<Unit?>()


    private fun onLoadingChanged(mediator: MediatorLiveData<Boolean>, b: Boolean?) {
        updateEnabled(mediator)
    }

    private fun onSearchingChanged(mediator: MediatorLiveData<Boolean>, b: Boolean?) {
        updateEnabled(mediator)
    }

    // Takes the mediator explicitly because it is also called while `enabled` is still being initialized
    private fun updateEnabled(mediator: MediatorLiveData<Boolean>) {
        mediator.value = (busy.value == false) && (searching.value == false)
    }

    private fun clearEntries() {
        entries.value = emptyList()
    }

    /**
     * The guard skips setting the same value again, since LiveData notifies observers on every
     * assignment, even an identical one.
     */
    fun beginLoading() {
        if (busy.value == false) {
            busy.value = true
        }
    }

    /**
     * The selection is emptied before busy drops, so observers of enabled never see it true while
     * stale entries remain.
     */
    fun endLoading() {
        clearEntries()
        if (busy.value == true) {
            busy.value = false
        }
    }

    /**
     * On failure the entry stays in entries and the user sees the error through showError.
     */
    fun deleteEntry(entry: DictionaryEntry) = viewModelScope.launch(exceptionHandler) {
        try {
            dictionaryRepository.markForDeletion(entry)
        }
        catch (e: Exception) {
            Logger.logException(e)
            showError()
        }
    }

    fun deleteAllEntries() = viewModelScope.launch(exceptionHandler) {
        try {
            dictionaryRepository.markAllForDeletion()
        }
        catch (e: Exception) {
            Logger.logException(e)
            showError()
        }
        finally {
            // Runs whether or not the marking threw, so busy returns to false and entries are
            // emptied in either case.
            endLoading()
        }
    }

    /**
     * There is no try here, so a failure goes to exceptionHandler and the coroutine stops before
     * clearEntries. An empty selection skips the repository call but is still cleared.
     */
    fun deleteVisibleEntries() = viewModelScope.launch(exceptionHandler) {
        entries.value?.let { dictionaryEntries ->
            if (dictionaryEntries.any()) {
                dictionaryRepository.markForDeletion(*dictionaryEntries.toTypedArray())
            }
        }

        clearEntries()
    }

    /**
     * Assigns a fresh copy so observers receive a new list. remove drops the first entry equal by
     * id, word and syncStatus.
     */
    private fun removeEntry(entry: DictionaryEntry) {
        entries.value?.toMutableList()?.let { dictionaryEntries ->
            dictionaryEntries.remove(entry)
            entries.value = dictionaryEntries
        }
    }

    fun addWord(text: CharSequence) = viewModelScope.launch(exceptionHandler) {
        val word = text.toString()

        // This check sits outside the try, so a failure here reaches exceptionHandler instead of
        // showError.
        val isInDictionary = dictionaryRepository.existsNotDeletedWord(word)

        // A word already in the dictionary is not added again; the screen reports it instead.
        if (isInDictionary) {
            events.dispatchValue(Unit)
        }
        else {
            try {
                dictionaryRepository.addWord(word)
            }
            catch (e: Exception) {
                Logger.logException(e)
                showError()
            }
        }
    }

    fun containsEntry(entry: DictionaryEntry): Boolean {
        return entries.value?.contains(entry) ?: false
    }

    /**
     * Assigning entries.value means this must run on the main thread; busy becomes true once the
     * entries are in place.
     */
    suspend fun loadEntries() {
        val dictionaryEntries = dictionaryRepository.loadAllEntries()
        entries.value = dictionaryEntries
        beginLoading()
    }

    private fun addEntry(entry: DictionaryEntry) {
        val dictionaryEntries = entries.value?.toMutableList() ?: mutableListOf()
        dictionaryEntries.add(entry)
        entries.value = dictionaryEntries
    }

    /**
     * Toggling the same entry twice adds it and then removes it. Only adding sets busy; removing
     * leaves busy as it was.
     */
    fun toggleEntry(entry: DictionaryEntry) {
        if (containsEntry(entry)) {
            removeEntry(entry)
        } else {
            addEntry(entry)
            beginLoading()
        }
    }

    private var cachedSearchFlow: Flow<PagingData<DictionaryItem>>? = null

    fun searchWords(queryString: String): Flow<PagingData<DictionaryItem>> {

        // Caching flow is important for PagingData, so we'll save a reference to the PagingData when we create it and reuse it as long as
        // the user's query is the same as the last query
        if ((queryString == lastQuery) && (cachedSearchFlow != null)) {
            return cachedSearchFlow!!
        }

        lastQuery = queryString

        // The factory runs for every new PagingSource, for example after an invalidation, and
        // picks the source from the query each time; an empty query uses allWords.
        val data: Flow<PagingData<DictionaryEntry>> = Pager(
                config = pagingConfig,
                pagingSourceFactory = {
                    if (queryString.isNotEmpty())
                        dictionaryRepository.searchWords(queryString)
                    else
                        dictionaryRepository.allWords
                }
        ).flow


        // Converts each emitted PagingData to DictionaryItem rows before it reaches the collector.
        val itemFlow: Flow<PagingData<DictionaryItem>> = object : Flow<PagingData<DictionaryItem>> {
            override suspend fun collect(collector: FlowCollector<PagingData<DictionaryItem>>) {
                data.collect { dictionaryEntryPagingData: PagingData<DictionaryEntry> ->
                    collector.emit(
                            dictionaryEntryPagingData
                                .filter { dictionaryEntry ->
                                    
                                    true
                                }
                                .map {
                                    DictionaryItem(it)
                                }
                    )
                }
            }
        };

        // cachedIn shares the loaded pages within viewModelScope, so collecting this flow again
        // does not restart paging. catch logs the error and ends the flow without rethrowing.
        cachedSearchFlow = itemFlow
                .cachedIn(viewModelScope)
                .catch { throwable ->
                    Logger.log("DICTIONARY exception in data flow ${throwable.localizedMessage}")
                    Logger.logException(throwable)
                }

        return cachedSearchFlow!!
    }
}
