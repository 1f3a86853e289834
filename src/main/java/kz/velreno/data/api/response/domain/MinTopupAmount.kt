package kz.velreno.data.api.response.domain

import kz.velreno.data.entity.core.Money

/**
 * Wraps the minimum top-up amount as one Money value.
 */
data class MinTopupAmount(val amount: Money)
