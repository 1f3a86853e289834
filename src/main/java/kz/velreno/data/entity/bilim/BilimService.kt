/*
 * A service of a named provider, with its default sum as Money.
 */
package kz.velreno.data.entity.bilim

import kz.velreno.data.entity.core.Money

data class BilimService(
    val id: Int,
    val providerName: String,
    val serviceName: String,
    val defaultSum: Money
)
