/*
 * Contract pairing a load action with a retry count that may be null.
 */
package kz.velreno.ui.base.contract

interface Loadable {
    val retryCount: Int?
    fun load()
}
