/*
 * Binds images to an ImageView from a remote URL, a local file or a drawable resource, with
 * Image.type choosing the source. Remote loads go through ImageLoader with placeholder and error
 * drawables that depend on whether the view is a CircleImageView. Every path clears the drawable
 * when given null. Remote loads first call clearImageView and blank the drawable before a new
 * request starts. The file also applies tints and a subtle color filter.
 */
@file:JvmName("ImageViewBindings")

package kz.velreno.binding2

import android.graphics.PorterDuff
import android.widget.ImageView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import kz.velreno.R
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.entity.misc.Image
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.setTintRes

/**
 * Resource id 0 means no image, so the drawable is cleared instead of calling setImageResource.
 */
fun ImageView.setImageResourceOrClear(imageResId: Int) {
    if (imageResId != 0) {
        setImageResource(imageResId)
    } else {
        setImageDrawable(null)
    }
}

/**
 * Type 1 loads the full remote image with its thumbnail and without placeholders, type 2 loads a
 * file and type 3 a resource; any other type changes nothing and the previous image stays.
 */
fun ImageView.setImage(image: Image?) {
    if (image != null) {
        when (image.type) {
            // remote image
            1 -> {
                loadRemoteImage(image.remoteImage.mainUrl, image.remoteImage.thumbnailUrl, true)
            }
            // local file
            2 -> {
                setImageFile(image.file)
            }
            // drawable resource
            3 -> {
                setImageResourceOrClear(image.resourceId)
            }
        }
    } else {
        setImageDrawable(null)
    }
}

/**
 * Uses the shared ImageLoader instance rather than one obtained for the view's context, and
 * center-crops the file; null clears the view.
 */
fun ImageView.setImageFile(imageFile: File?) {
    if (imageFile != null) {
        val request = ImageLoader
            .getInstance()
            .loadDrawable(imageFile)
        request.centerCrop()
        request.into(this)
    } else {
        setImageDrawable(null)
    }
}

/**
 * When isThumbnailParentImage is true, all placeholder and error drawables are skipped;
 * thumbnailUrl is added to the request only if it converts to a non-null absolute URL.
 */
fun ImageView.loadRemoteImage(
    mainUrl: String?,
    thumbnailUrl: String? = null,
    isThumbnailParentImage: Boolean = false,
) {
    val imageLoader = ImageLoader.forContext(context)
    // Clearing first and blanking the drawable keeps a reused view from showing its previous image
    // while this request runs, or when the URL turns out blank.
    imageLoader.clearImageView(this)
    this.setImageDrawable(null)

    val url = mainUrl.toAbsoluteUrl()
    val thumbnailUrlAbsolute = thumbnailUrl.toAbsoluteUrl()

    // A null or blank URL after conversion leaves the view empty and starts no request.
    if (url.isNullOrBlank()) {
        return
    }

    val options = imageLoader.loadDrawableUrl(url)

    if (!isThumbnailParentImage) {
        // Circle views get circular placeholder and error shapes with no animation, and the circle
        // shape is also set as their background; other views show the rectangle shape as their
        // image right away.
        if (this is CircleImageView) {
            options.setPlaceholderDrawable(R.drawable.shape_placeholder_circle)
            options.setErrorDrawable(R.drawable.shape_placeholder_circle_error)
            options.dontAnimate()

            setBackgroundResource(R.drawable.shape_placeholder_circle)

        } else {
            options.setPlaceholderDrawable(R.drawable.shape_placeholder_rect)
            options.setErrorDrawable(R.drawable.shape_placeholder_rect_error)

            setImageResource(R.drawable.shape_placeholder_rect)
        }
    }

    if (thumbnailUrlAbsolute != null) {
        options.thumbnail(thumbnailUrlAbsolute)
    }

    // The placeholder background is removed once the image has loaded
    options.addSuccessCallback {
        background = null
    }

    options
        .into(this)
}

/**
 * Same dispatch as setImage, but type 1 loads only the thumbnail URL as the main image, and
 * placeholders apply because isThumbnailParentImage is false.
 */
fun ImageView.setImageThumbnail(image: Image?) {
    if (image != null) {
        when (image.type) {
            // remote image
            1 -> {
                loadRemoteImage(image.remoteImage.thumbnailUrl, null, false)
            }
            // local file
            2 -> {
                setImageFile(image.file)
            }
            // drawable resource
            3 -> {
                setImageResourceOrClear(image.resourceId)
            }
        }
    } else {
        setImageDrawable(null)
    }
}

/**
 * Despite its name, this tints the image with the resource through setTintRes and leaves the
 * background unchanged.
 */
fun ImageView.setBackgroundRes(imageBackgroundResId: Int) {
    setTintRes(imageBackgroundResId)
}

/**
 * SRC_IN recolors every non-transparent pixel to the subtle text color and keeps its alpha; false
 * removes any color filter, including one set elsewhere.
 */
fun ImageView.setTintSubtle(tintSubtle: Boolean) {
    if (tintSubtle) {
        setColorFilter(
            this.color(R.color.textColorSubtleDark),
            PorterDuff.Mode.SRC_IN,
        )
    } else {
        colorFilter = null
    }
}
