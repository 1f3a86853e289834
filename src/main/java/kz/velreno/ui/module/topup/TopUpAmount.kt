/*
 * Wraps a top-up amount as Money with its tenge-formatted text. Equality and hash use only the
 * money, so the formatted text never affects comparison.
 */
package kz.velreno.ui.module.topup

import kz.velreno.data.entity.core.Money
import kz.velreno.text.format.SpanBuilder

class TopUpAmount(amount: Int) {
  val money: Money = Money(amount)
  val formattedMoney: CharSequence = SpanBuilder.formatTengeAmount(money)

  override fun equals(other: Any?): Boolean {
    return other is TopUpAmount && other.money == money
  }

  override fun hashCode(): Int {
    return money.hashCode()
  }
}
