/*
 * Bridges permission callbacks to Rx: publishResult pushes each outcome into a PublishProcessor,
 * and firstResult gives a Single of the next one. Results published while nobody subscribes are
 * dropped.
 */
package kz.velreno.appupdate

import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

class PermissionResultRelay {
    private val resultRelay: PublishProcessor<PermissionRequestResult> = PublishProcessor.create()

    fun publishResult(permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            resultRelay.onNext(PermissionRequestResult(permissions, grantResults))
        } else {
            resultRelay.onNext(emptyResult())
        }
    }

    fun firstResult(): Single<PermissionRequestResult> = resultRelay.firstOrError()
}
