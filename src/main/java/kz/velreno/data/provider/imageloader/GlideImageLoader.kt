/*
 * Implements ImageLoader with Glide, clearing targets or views and creating file or URL loads as
 * drawables or bitmaps. Each load method wraps a fresh Glide builder in the matching request
 * class, so options and the final into or get call are made on the returned request.
 */
package kz.velreno.data.provider.imageloader

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File

/**
 * Every method starts from Glide.with(context), so loads and clears are tied to this context.
 */
class GlideImageLoader(private val context: Context) : ImageLoader {

    override fun clearTarget(target: ImageTarget<*>) {
        Glide.with(context).clear(target)
    }

    override fun clearImageView(imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }

    override fun loadDrawable(file: File?): BaseImageRequest<Drawable> {
        // The file is nullable and goes to Glide as given.
        return DrawableImageRequest(context, Glide.with(context).load(file))
    }

    override fun loadBitmap(file: File?): BaseImageRequest<Bitmap> {
        return BitmapImageRequest(context, Glide.with(context).asBitmap().load(file))
    }

    override fun loadBitmapUrl(url: String?): BaseImageRequest<Bitmap> {
        return BitmapImageRequest(context, Glide.with(context).asBitmap().load(url))
    }

    override fun loadDrawableUrl(url: String?): BaseImageRequest<Drawable> {
        return DrawableImageRequest(context, Glide.with(context).load(url))
    }

}
