/*
 * Extends SubmitSmsRequest with mutable, nullable amount and xml, which are set after
 * construction.
 */
package kz.velreno.data.api.request

import kz.velreno.data.entity.core.Money

class CreateLoanApplicationRequest : SubmitSmsRequest() {
    var amount: Money? = null
    var xml: String? = null
}
