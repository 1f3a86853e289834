/*
 * Mutable vehicle record whose properties are all nullable and reassignable.
 */
package kz.velreno.data.entity.auto

data class Vehicle(var regNumber: String?,
                   var model: String?,
                   var isFirst: Boolean?,
                   var id: Int?)
