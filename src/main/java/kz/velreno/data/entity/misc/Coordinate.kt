package kz.velreno.data.entity.misc

import java.io.Serializable

/**
 * A point of a hall scheme as the server sends it. x and y are mutable so a scheme can be moved
 * to start at the origin.
 */
class Coordinate(
    var x: Float,
    var y: Float
) : Serializable
