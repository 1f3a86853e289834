/*
 * Drawable version of the image request, adding a blocking get and an optional URL thumbnail shown
 * while the main image loads.
 */
package kz.velreno.data.provider.imageloader

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import java.util.concurrent.ExecutionException

class DrawableImageRequest(
    private val context: Context,
    requestBuilder: RequestBuilder<Drawable>
) : BaseImageRequest<Drawable>(context, requestBuilder) {

    /**
     * A null url leaves the builder as it is, so no thumbnail is requested.
     */
    override fun thumbnail(url: String?): BaseImageRequest<Drawable> {
        url?.let {
            val thumbnailBuilder = Glide.with(context).load(it)
            requestBuilder = requestBuilder.thumbnail(thumbnailBuilder)
        }
        return this
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Drawable = requestBuilder.submit().get()

}
