/*
 * Extension functions on View that pass unit conversions and resource lookups to the view's
 * Context, and that set visibility, padding, scale, background and fade animations. The show, hide
 * and makeInvisible helpers write visibility only when it differs and return the receiver, so
 * calls can be chained. The padding helpers convert dp to pixels through dpToPx before calling
 * setPadding.
 */
@file:JvmName("ViewExtKt")

package kz.velreno.ui.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import kz.velreno.App
import kz.velreno.R
import kz.velreno.common.extensions.*
import kz.velreno.di.component.AppInjector

fun View.spToPx(sp: Int) = context.spToPx(sp.toFloat())

fun View.spToPxF(sp: Int) = context.spToPxF(sp.toFloat())

fun View.string(@StringRes stringRes: Int, vararg formatArgs: Any?): String =
    context.getString(stringRes, *formatArgs)

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.toggle(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun <T : View> T.show(): T = also { if (visibility != View.VISIBLE) visibility = View.VISIBLE }

fun <T : View> T.hide(): T = also { if (visibility != View.GONE) visibility = View.GONE }

fun <T : View> T.makeInvisible(): T =
    also { if (visibility != View.INVISIBLE) visibility = View.INVISIBLE }

/**
 * Hiding here uses INVISIBLE, so the view keeps its space in layout, while toggle uses GONE and
 * frees it.
 */
fun View.toggleVisibility(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun View.applyInsets() = ViewCompat.requestApplyInsets(this)

/**
 * Nothing happens if the input method service is missing; the keyboard is hidden for this view's
 * window token.
 */
fun View.closeKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.openKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, 0)
}

fun View.color(@ColorRes resId: Int) = context.getColorCompat(resId)

fun View.dimen(@DimenRes resId: Int) = resources.getDimension(resId)

fun View.dpToPx(dp: Int) = context.dpToPx(dp)

fun View.dpToPxF(dp: Int) =
    context.dpToPxF(dp)

fun View.dpToPxF(dp: Float) = context.dpToPxF(dp)

fun View.drawable(@DrawableRes resId: Int) = context.drawable(resId)

/**
 * Alpha is reset to 0 first, so the 250 ms fade always starts from fully transparent, even if the
 * view was partly visible.
 */
fun View.fadeIn() {
    alpha = 0f
    animate()
        .alpha(1f)
        .setDuration(250L)
        .withEndAction(null)
}

/**
 * Only alpha changes, so the faded view keeps its visibility and layout space; callback runs when
 * the animation ends.
 */
fun View.fadeOut(callback: () -> Unit) {
    animate()
        .alpha(0f)
        .setDuration(250L)
        .withEndAction(callback)
}

/**
 * Throws ClassCastException if the application object is not App.
 */
fun View.appInjector(): AppInjector =
    (context.applicationContext as App).component

/**
 * Screen position of the top-left corner plus half the size, with integer division: at (100, 200)
 * with size 51x40 the result is (125, 220).
 */
fun View.getCenterPoint(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)

    val x = location[0]
    val y = location[1]
    val centerX = x + width / 2
    val centerY = y + height / 2

    return Point(centerX, centerY)
}

fun View.mmToPxF(mm: Float) = context.mmToPxF(mm)

/**
 * Does nothing when the view has no parent.
 */
fun View.safeRemoveFromParent() {
    (parent as ViewGroup?)?.removeView(this)
}

// Values that are not positive keep the current padding on that side.
fun View.setPaddingDp(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) = setPadding(
    left.takeIf { it > 0 }?.let(this::dpToPx) ?: paddingLeft,
    top.takeIf { it > 0 }?.let(this::dpToPx) ?: paddingTop,
    right.takeIf { it > 0 }?.let(this::dpToPx) ?: paddingRight,
    bottom.takeIf { it > 0 }?.let(this::dpToPx) ?: paddingBottom
)

/**
 * A negative verticalDp, the default -1, reuses the horizontal pixel value, so (16) pads all sides
 * with dpToPx(16) and (16, 0) gives zero top and bottom; unlike setPaddingDp, 0 here sets zero.
 */
@SuppressLint("RtlHardcoded")
fun View.setPaddingSymmetricDp(
    horizontalDp: Int,
    verticalDp: Int = -1
) {
    val horizontal = dpToPx(horizontalDp)
    val vertical = verticalDp.takeIf { it >= 0 }?.let(this::dpToPx)
        ?: horizontal
    setPadding(
        horizontal,
        vertical,
        horizontal,
        vertical
    )
}

/**
 * Top and bottom are set to 0, not kept.
 */
fun View.setPaddingHorizontalDp(horizontalDp: Int) {
    val padding = dpToPx(horizontalDp)
    setPadding(
        padding,
        0,
        padding,
        0
    )
}

inline fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * The attribute comes from the app's R class, resolved through attrResource.
 */
fun View.setSelectableItemBackground() {
    setBackgroundResource(context.attrResource(R.attr.selectableItemBackground))
}

fun View.setSelectableItemBackgroundBorderless() {
    setBackgroundResource(context.attrResource(R.attr.selectableItemBackgroundBorderless))
}
