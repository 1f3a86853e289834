/*
 * Contract for opening services by name or id: the open methods hand the resulting Intent,
 * possibly null, to a callback, while the start methods launch it themselves.
 */
package kz.velreno.ui.module.services

import android.content.Intent
import kz.velreno.domain.parking.SelectionCounter

interface ServiceNavigator {
    fun openServiceByName(serviceName: String, intentCallback: (Intent?) -> Unit)

    fun openService(serviceId: Int, extraId: Int?, orderUrl: String?, token: String?, intentCallback: (Intent?) -> Unit)

    fun startService(serviceId: Int, extraId: Int?, orderUrl: String?, token: String?)

    fun startServiceWithAction(
        serviceId: Int,
        extraId: Int?,
        orderUrl: String?,
        selectionCounter: SelectionCounter?,
        token: String?
    )

}
