/*
 * Wraps the reloaded bill Result in Optional so it matches the type of launchRefundBill's
 * Optional(null) branch.
 */
package kz.velreno.bills.dialog

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.data.entity.payment.Bill
import kz.velreno.common.util.Optional

internal object OptionalBillMapper : Function<Result<Bill>, Optional<Result<Bill>?>> {
    override fun apply(t: Result<Bill>): Optional<Result<Bill>?> {
        return Optional(t)
    }
}
