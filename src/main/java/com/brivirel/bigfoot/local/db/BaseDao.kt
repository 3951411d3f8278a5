package com.brivirel.bigfoot.local.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Shared Room writes for every entity DAO. Inserts use IGNORE, so a row whose primary key already
 * exists is skipped rather than overwritten. Updates and deletes match rows by primary key, and
 * updates skip rows that hit a constraint conflict.
 */
interface BaseDao<T> {

    /**
     * Insert an object to the database.
     *
     * @param entity an objects to insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg entity: T)

    /**
     * Insert objects to the database.
     *
     * @param entities the list of objects to insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(entities: List<T>)


    /**
     * Update an object from the database.
     *
     * @param entity the object to be updated
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(vararg entity: T)

    /**
     * Update objects from the database.
     *
     * @param entities the list of objects to update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateAll(entities: List<T>)


    /**
     * Delete an object from the database.
     *
     * @param entity an objects to be deleted
     */
    @Delete
    fun delete(vararg entity: T)


    /**
     * Delete objects from the database.
     *
     * @param entities the list of objects to delete.
     */
    @Delete
    fun deleteAll(entities: List<T>)
}
