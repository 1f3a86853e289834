package kz.velreno.data.provider.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File

/**
 * Every method starts from GlideApp.with(context), so loads and clears are tied to this context.
 */
class GlideImageLoader(private val context: Context) : ImageLoader {

    override fun clearTarget(target: ImageTarget<*>) {
        GlideApp.with(context).clear(target)
    }

    override fun clearImageView(imageView: ImageView) {
        GlideApp.with(context).clear(imageView)
    }

    /**
     * A null file or url is passed straight to the builder; this class adds no check of its own.
     */
    override fun loadDrawable(file: File?): BaseImageRequest<Drawable> {
        val requestBuilder = GlideApp.with(context).load(file)
        return DrawableImageRequest(context, requestBuilder)
    }

    override fun loadBitmap(file: File?): BaseImageRequest<Bitmap> {
        val requestBuilder = GlideApp.with(context).asBitmap().load(file)
        return BitmapImageRequest(context, requestBuilder)
    }

    override fun loadBitmapUrl(url: String?): BaseImageRequest<Bitmap> {
        val requestBuilder = GlideApp.with(context).asBitmap().load(url)
        return BitmapImageRequest(context, requestBuilder)
    }

    override fun loadDrawableUrl(url: String?): BaseImageRequest<Drawable> {
        val requestBuilder = GlideApp.with(context).load(url)
        return DrawableImageRequest(context, requestBuilder)
    }

}
