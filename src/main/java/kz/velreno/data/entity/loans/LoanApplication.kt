/*
 * Carries a loan application's optional end moment as a nullable Instant.
 */
package kz.velreno.data.entity.loans

import org.threeten.bp.Instant

class LoanApplication(
        val endDate: Instant?
)
