package kz.velreno.bills.dialog

import j.c.a0.e_2
import kz.velreno.api.result.Result
import kz.velreno.data.entity.payment.Bill
import kz.velreno.util.Optional

/**
 * Wraps each result, failures included, in a non-empty Optional.
 */
internal object OptionalBillMapper : e_2<Result<Bill>, Optional<Result<Bill>>> {
    override fun apply(t: Result<Bill>): Optional<Result<Bill>> {
        return Optional(t)
    }
}
