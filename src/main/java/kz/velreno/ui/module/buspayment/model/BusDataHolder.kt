/*
 * Bundles a bus, its ticket, an extra id and a title as mutable fields.
 */
package kz.velreno.ui.module.buspayment.model

import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket

data class BusDataHolder(var bus: Bus, var extraId: Int, var busTicket: BusTicket, var title : String)
