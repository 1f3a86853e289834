/*
 * Bitmap version of the image request, adding a blocking get and an optional thumbnail that is
 * also decoded as a bitmap.
 */
package kz.velreno.data.provider.imageloader

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import java.util.concurrent.ExecutionException

class BitmapImageRequest(
    private val context: Context,
    requestBuilder: RequestBuilder<Bitmap>
) : BaseImageRequest<Bitmap>(context, requestBuilder) {


    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Bitmap = requestBuilder.submit().get()

    override fun thumbnail(url: String?) = loadThumbnail(url)

    /**
     * A null url leaves the request unchanged; asBitmap keeps the thumbnail the same type as the
     * main request.
     */
    fun loadThumbnail(url: String?): BitmapImageRequest {
        url?.let {
            val thumbnailBuilder = Glide.with(context).asBitmap().load(it)
            requestBuilder = requestBuilder.thumbnail(thumbnailBuilder)
        }
        return this
    }

}
