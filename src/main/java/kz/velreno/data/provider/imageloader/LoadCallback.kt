/*
 * Success and error callbacks that image requests invoke after a load.
 */
package kz.velreno.data.provider.imageloader

interface LoadCallback {
    fun onSuccess()
    fun onError()
}
