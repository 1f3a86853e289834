/*
 * Holds the largest amount MoneyTransferPresenter accepts for a single transfer.
 */
package kz.velreno.premiere.ticket

import kz.velreno.data.entity.core.Money

val maxAmount = Money(252500)
