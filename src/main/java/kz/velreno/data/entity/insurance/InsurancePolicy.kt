/*
 * Holds a policy record whose fields are all vars, so they can change after creation; sum is a
 * BigDecimal and season an Int.
 */
package kz.velreno.data.entity.insurance

import java.math.BigDecimal

data class InsurancePolicy(
    var startDate: String,
    var createdAt: String,
    var season: Int,
    var serviceId: Int,
    var sum: BigDecimal,
    var status: String,
    var phone: String,
    var iins: List<Driver>,
    var regNumbers: List<Vehicle>
)
