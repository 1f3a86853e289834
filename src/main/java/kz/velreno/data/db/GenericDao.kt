/*
 * Shared DAO contract for entity type T, where insert returns a Long.
 */
package kz.velreno.data.db

interface GenericDao<T> {
    fun insert(entity: T): Long

    fun update(entity: T)
}
