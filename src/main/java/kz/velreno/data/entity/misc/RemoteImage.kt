package kz.velreno.data.entity.misc

import java.io.Serializable

/**
 * An image on the server: the full-size URL, its thumbnail URL and the server id. hasFullUrl
 * marks an image known only by its full URL, which is then shown in place of a thumbnail.
 */
class RemoteImage : Serializable {
    @JvmField
    var id: Int? = null

    @JvmField
    var mainUrl: String? = null

    @JvmField
    var thumbnailUrl: String? = null

    @JvmField
    var hasFullUrl: Boolean = false
}
