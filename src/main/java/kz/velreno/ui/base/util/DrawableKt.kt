package kz.velreno.ui.base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Returns a mutated wrapper of this [Drawable] with the specified color applied
 */
fun Drawable.setColor(@ColorInt tint: Int): Drawable {
    // Wrapping and mutating keeps the filter off other drawables that share the same constant
    // state.
    val wrapDrawable = DrawableCompat.wrap(this).mutate()
    wrapDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
    return wrapDrawable
}

/**
 * Returns a bitmap that represents drawable with dimensions of [width]x[height] px
 */
fun Drawable.toBitmap(width: Int, height: Int): Bitmap {
    val wrappedDrawable = DrawableCompat.wrap(this).mutate()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The drawable is stretched over the whole bitmap. createBitmap rejects a width or height of
    // zero or less.
    wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
    wrappedDrawable.draw(canvas)
    return bitmap
}
