/*
 * Suspend reads and writes on counted_actions; ActionCounterRepository pairs them to add one.
 */
package melvono

/**
 * Each call is a suspend call: on the JVM it takes a continuation and returns Object rather than
 * the entity (see CountedActionDao_Impl).
 */
interface CountedActionDao {
    suspend fun findByEventIdentifier(actionName: String): CountedAction?

    suspend fun insert(countedAction: CountedAction)
}
