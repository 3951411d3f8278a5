package app.dictionary

// DictionaryEntry.syncStatus values. Rows migrated from the first schema keep -1 (legacy), which
// counts as not synced.

/** On the backend as stored here. */
const val SYNC_STATUS_SYNCED = 0

/** Added or changed here, not sent to the backend yet. */
const val SYNC_STATUS_NOT_SYNCED = 1

/** Deleted here; kept until the backend has been told. */
const val SYNC_STATUS_TO_DELETE = 2
