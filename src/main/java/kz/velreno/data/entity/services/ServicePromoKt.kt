/*
 * Defines the two string values for a promo banner's placement.
 */
@file:JvmName("ServicePromoKt")

package kz.velreno.data.entity.services

const val BANNER_PLACEMENT_LEFT = "LEFT"
const val BANNER_PLACEMENT_TOP = "TOP"
