/*
 * Pairs a group id with the ticket places belonging to it.
 */
package kz.velreno.repository

import kz.velreno.data.entity.premiere.ticketon.TicketonPlace

internal class TicketonPlaceGroup(val groupId: Int, val places: List<TicketonPlace>)
