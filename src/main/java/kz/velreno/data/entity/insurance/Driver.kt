/*
 * A mutable driver record; every field is var and can change in place.
 */
package kz.velreno.data.entity.insurance

data class Driver(
    var fullName: String,
    var iin: String,
    var isFirst: Boolean,
    var id: Int
)
