/*
 * Abstracts image loading so callers get request objects instead of Glide calls, and keeps one
 * shared loader set at startup. forContext prefers a loader bound to the activity behind a context
 * and uses the shared one otherwise.
 */
package kz.velreno.data.provider.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File
import kz.velreno.common.extensions.findActivity

interface ImageLoader {

    fun clearTarget(target: ImageTarget<*>)

    fun clearImageView(imageView: ImageView)

    fun loadDrawable(file: File?): BaseImageRequest<Drawable>

    fun loadBitmap(file: File?): BaseImageRequest<Bitmap>

    fun loadDrawableUrl(url: String?): BaseImageRequest<Drawable>

    fun loadBitmapUrl(url: String?): BaseImageRequest<Bitmap>

    companion object {

        // Calling getInstance before setInstance throws, since lateinit is still unset.
        private lateinit var instance: ImageLoader

        fun getInstance() = instance

        fun setInstance(instance: ImageLoader) {
            ImageLoader.instance = instance
        }

        fun forContext(context: Context): ImageLoader {
            val activity = context.findActivity()
            // An activity context gets a new Glide loader tied to that activity; any other context
            // falls back to the shared instance.
            return activity?.let { GlideImageLoader(it) } ?: getInstance()
        }

    }

}
