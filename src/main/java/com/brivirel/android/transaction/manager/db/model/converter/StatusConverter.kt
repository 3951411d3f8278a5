/*
 * Stores Status as its enum name and reads it back with valueOf, which throws on unknown text.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter

import com.brivirel.android.verification.data.Status

class StatusConverter {
    @TypeConverter
    fun toStatus(name: String) = Status.valueOf(name)

    @TypeConverter
    fun toStatusName(status: Status) = status.name

}
