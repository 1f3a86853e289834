/*
 * Extension helpers on Context, exposed to Java as ContextKt, that resolve theme attributes,
 * colors, dimensions and drawables. They convert dp, sp and mm values to pixels using the display
 * metrics, inflate views and data bindings, read the screen size and walk wrapper contexts up to
 * the hosting Activity. Each call reads the context's current resources or theme, so results
 * follow that context's configuration and density.
 */
@file:JvmName("ContextKt")

package kz.velreno.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.math.roundToInt

/**
 * Returns only the resource id the attribute refers to, which is 0 when the attribute resolves to
 * a literal value rather than a resource.
 */
fun Context.attrResource(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.resourceId
}

@ColorInt
fun getColor(context: Context, @ColorRes colorId: Int): Int {
    return ContextCompat.getColor(context, colorId)
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

@Px
fun Context.getDimension(@DimenRes dimenId: Int): Float {
    return resources.getDimension(dimenId)
}

@Px
fun Context.getDimensionFromAttr(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    val attrs = intArrayOf(attrId)
    val ta = obtainStyledAttributes(typedValue.data, attrs)

    // -1 comes back when the attribute has no dimension, so callers must check for it; the array
    // is recycled before returning.
    val result = ta.getDimensionPixelSize(0, -1)
    ta.recycle()

    return result
}





/**
 * Rounds to the nearest pixel, e.g. 3dp at density 2.5 is 7.5 and becomes 8.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dpToPxF(dp)).roundToInt()
}

/**
 * Converts integer value of dp to px.
 */
fun Context.dpToPx(dp: Int): Int {
    return (dpToPxF(dp)).roundToInt()
}

/**
 * Scales dp by the display density without rounding; the Int overload widens first and does the
 * same.
 */
fun Context.dpToPxF(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics);
}

fun Context.dpToPxF(dp: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics);
}

fun Context.drawable(@DrawableRes drawableId: Int): Drawable? {
    return androidx.appcompat.content.res.AppCompatResources.getDrawable(this, drawableId)
}

fun getDrawable(context: Context, @DrawableRes drawableId: Int): Drawable? {
    return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId)
}

/**
 * With attachToRoot false, the root only supplies layout params and the inflated view itself is
 * returned.
 */
fun Context.inflateView(
    @LayoutRes layoutId: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    return LayoutInflater.from(this)
        .inflate(layoutId, root, attachToRoot)
}

inline fun <reified T : ViewDataBinding> Context.inflateBinding(
    @LayoutRes layoutId: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): T {
    return DataBindingUtil.inflate<T>(
        LayoutInflater.from(this),
        layoutId,
        root,
        attachToRoot
    )
}

/**
 * A NameNotFoundException means the package is absent and falls through to false; other exceptions
 * propagate.
 */
fun Context.isChromeInstalled(): Boolean {
    val pm = packageManager
    try {
        pm.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return false
}

/**
 * Uses the display's physical xdpi: px = mm * xdpi / 25.4, so 1mm at 254 xdpi is 10px.
 */
@Px
fun Context.mmToPxF(mm: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_MM,
        mm,
        resources.getDisplayMetrics()
    )
}

/**
 * From API 17 the real size includes system bars; older devices only offer getSize, which excludes
 * them.
 */
private fun Context.getDisplaySize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay

    val size = Point()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        display.getRealSize(size)
    } else {
        display.getSize(size)
    }

    return size
}

fun Context.getScreenHeight(): Int {
    return getDisplaySize().y
}

fun Context.getScreenWidth(): Int {
    return getDisplaySize().x
}

/**
 * Truncates rather than rounds, unlike dpToPx, so 7.9px becomes 7.
 */
@Px
fun Context.spToPx(sp: Float): Int {
    return spToPxF(sp).toInt()
}

/**
 * Scaling by sp also applies the user's font size setting on top of density.
 */
fun Context.spToPxF(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        resources.displayMetrics)
}

/**
 * Recurses through ContextWrapper layers; a chain ending in a non-Activity base, such as an
 * application context, yields null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
