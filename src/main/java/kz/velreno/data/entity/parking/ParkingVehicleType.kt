package kz.velreno.data.entity.parking

/**
 * Case-sensitive match, so "Truck" or "TRUCK" still counts as active.
 */
data class ParkingVehicleType(
    val name: String,
    val title: String
){
    // every type except "truck" counts as active
    val isActive
        get() = name != "truck"
}
