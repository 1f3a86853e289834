package kz.velreno.data.entity.loans

import org.threeten.bp.d_2

/**
 * Holds only an end date, and that date may be null.
 */
class LoanApplication(
        val endDate: d_2?
)
