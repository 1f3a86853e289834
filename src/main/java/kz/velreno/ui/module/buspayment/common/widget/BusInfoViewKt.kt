/*
 * Passes a nullable BusInfo straight to BusInfoView.setBus.
 */
@file:JvmName("BusInfoViewKt")

package kz.velreno.ui.module.buspayment.common.widget

import kz.velreno.data.entity.bus.BusInfo

fun bindBusInfo(busInfoView: BusInfoView, info: BusInfo?) {
    busInfoView.setBus(info)
}
