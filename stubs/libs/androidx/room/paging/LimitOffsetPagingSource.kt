// Stand-in for room-paging 2.5's LimitOffsetPagingSource (only 2.8.x is served, which needs Room 2.8): only the
// members this project calls, over Room 2.6 (RoomDatabase, RoomSQLiteQuery) and paging-common 3.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pages through the rows of [sourceQuery] by position: a key is the offset of a row. Each load
 * counts the query's rows and reads one page with LIMIT/OFFSET (bound as parameters), in one
 * transaction. A change to any of [tables] invalidates the source, and so does a row count that
 * differs from the one of the first load.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val itemCount = AtomicInteger(-1)
    private val observerAdded = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            this@LimitOffsetPagingSource.invalidate()
        }
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /** Turns the rows of one page into values; the cursor is closed afterwards. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (observerAdded.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            if (invalid) LoadResult.Invalid() else db.runInTransaction(Callable { loadPage(params) })
        }

    private fun loadPage(params: LoadParams<Int>): LoadResult<Int, Value> {
        val count = countRows()
        if (params is LoadParams.Refresh) {
            itemCount.set(count)
        } else if (count != itemCount.get()) {
            return LoadResult.Invalid()
        }
        val key = params.key ?: 0
        val offset: Int
        val limit: Int
        when (params) {
            is LoadParams.Prepend -> {
                // the key is the offset of the first row already loaded: load the rows before it
                offset = maxOf(0, key - params.loadSize)
                limit = key - offset
            }
            is LoadParams.Append -> {
                offset = key
                limit = params.loadSize
            }
            is LoadParams.Refresh -> {
                offset = if (key >= count) maxOf(0, count - params.loadSize) else maxOf(0, key)
                limit = params.loadSize
            }
        }
        val rows = queryRows(offset, limit)
        val end = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset > 0) offset else null,
            nextKey = if (rows.isNotEmpty() && end < count) end else null,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - end),
        )
    }

    private fun countRows(): Int {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        countQuery.copyArgumentsFrom(sourceQuery)
        try {
            db.query(countQuery).use { cursor ->
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } finally {
            countQuery.release()
        }
    }

    private fun queryRows(offset: Int, limit: Int): List<Value> {
        val argCount = sourceQuery.argCount
        val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        pageQuery.copyArgumentsFrom(sourceQuery)
        pageQuery.bindLong(argCount + 1, limit.toLong())
        pageQuery.bindLong(argCount + 2, offset.toLong())
        try {
            db.query(pageQuery).use { cursor ->
                return convertRows(cursor)
            }
        } finally {
            pageQuery.release()
        }
    }

    /** Reloads around the anchor: from half an initial load before it. */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }
}
