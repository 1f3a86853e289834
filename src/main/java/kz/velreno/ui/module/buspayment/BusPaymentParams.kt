package kz.velreno.ui.module.buspayment

import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.ui.module.buspayment.model.BusDataHolder

/**
 * Parameters of the bus payment injector.
 *
 * @property busType the bus type
 * @property bus the bus
 * @property busTicket the bus ticket
 * @property title the title
 */
class BusPaymentParams(
    private val bus: Bus,
    private val busType: Int = 16,
    private val busTicket: BusTicket,
    private val title: String = ""
) {

    /**
     * Creates instance of [BusDataHolder].
     *
     * @return instance of [BusDataHolder].
     */
    fun createDataHolder(): BusDataHolder {
        // The activity builds these params without a title, so the holder starts with an empty
        // title until the launch intent supplies one.
        return BusDataHolder(bus, busType, busTicket, title)
    }
}
