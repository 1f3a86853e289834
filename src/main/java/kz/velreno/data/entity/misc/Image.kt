package kz.velreno.data.entity.misc

import androidx.annotation.DrawableRes
import java.io.File
import java.io.Serializable

/**
 * An image from one of three sources, told apart by type: 1 remote, 2 local file, 3 drawable
 * resource. Only the member of its own source is set; remoteImage is empty for the others.
 */
class Image private constructor(
    @JvmField val type: Int,
    @JvmField val remoteImage: RemoteImage,
    @JvmField val file: File?,
    @JvmField val resourceId: Int
) : Serializable {

    constructor(remoteImage: RemoteImage) : this(TYPE_REMOTE, remoteImage, null, 0)

    constructor(file: File) : this(TYPE_FILE, RemoteImage(), file, 0)

    constructor(@DrawableRes resourceId: Int) : this(TYPE_RESOURCE, RemoteImage(), null, resourceId)

    fun isRemote() = type == TYPE_REMOTE

    companion object {
        private const val TYPE_REMOTE = 1
        private const val TYPE_FILE = 2
        private const val TYPE_RESOURCE = 3

        /**
         * A remote image whose one URL serves both as full image and thumbnail.
         */
        @JvmStatic
        fun fromUrl(url: String?): Image = Image(RemoteImage().apply {
            mainUrl = url
            thumbnailUrl = url
        })

        /**
         * A remote image known only by its full URL.
         */
        @JvmStatic
        fun fromFullUrl(url: String?): Image = Image(RemoteImage().apply {
            mainUrl = url
            hasFullUrl = true
        })
    }
}
