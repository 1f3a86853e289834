package kz.velreno.data.entity.misc

import java.io.Serializable

/**
 * An icon the server keeps in several sizes; small is the URL of the smallest.
 */
class MultiSizeIcon(
    val small: String?
) : Serializable
