/*
 * Holds a vehicle's registration number, model, isFirst flag and id, all mutable.
 */
package kz.velreno.data.entity.insurance

data class Vehicle(var regNumber: String, var model: String, var isFirst: Boolean, var id: Int)
