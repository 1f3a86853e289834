/*
 * Wraps a ButtonView that draws the button and a LoadingIndicator that is overlaid on it. Init
 * reads the styled attributes into local defaults, then passes them in one ButtonParams to the
 * content. The public setters forward to the content; setLoading also shows or hides the
 * indicator. When the visibility override attribute is set, setVisibility goes through a debounced
 * listener that scales the view in or out before applying the change.
 */
package kz.velreno.ui.widget.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.debounce
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.string
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.widget.loadingview.LoadingIndicator
import kotlin.math.roundToInt

open class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val content = ButtonView(context, this)

    private val indicator = LoadingIndicator(context).apply {
        hide()
        setSize(dpToPxF(24))
        setColors(-1, -1)
    }

    private val accentColor = color(R.color.colorAccent)
    private val animationDuration = resources.getInteger(R.integer.quick_animation_duration).toLong()
    /**
     * Set from the Button attributes in init and read by setVisibility to choose the animated path
     * or the plain one.
     */
    private var visibilityOverride = false
    /**
     * Last visibility handled by the listener, so repeated requests for the same value are
     * ignored.
     */
    private var savedVisibility: Int = View.VISIBLE

    // Debounced visibility change, animated by scaling the button in or out
    private val visibilityListener = { it: Int ->
        if (it != savedVisibility) {
            // Stored before animating, because the hide end action reads this field when the
            // animation finishes and so applies the latest requested value.
            savedVisibility = it
            if (it == View.VISIBLE) {
                // Starts from zero scale so the scale-up grows from nothing; super.setVisibility
                // is used so this override is not re-entered.
                scaleX = 0f
                scaleY = 0f
                super.setVisibility(savedVisibility)
                animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(animationDuration)
                        .withEndAction(null)
            } else {
                // The view stays shown while it shrinks, and the real visibility change happens
                // only in the end action.
                animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(animationDuration)
                        .withEndAction { super.setVisibility(savedVisibility) }
            }
        }
    }.debounce(100)

    init {
        var text: String? = null
        var textColor = Color.WHITE
        // Used when the attribute is missing or zero; the value is in sp, not pixels.
        var textSize = 14

        var iconRes = 0
        var iconSize = -1f
        var iconAlign = 1
        var tintColor: Int? = null

        var backgroundColor = accentColor
        var backgroundDrawable: Drawable? = null
        var shape = 1
        var borderRadius = 0f
        var borderStrokeWidth = 0f
        var borderColor = Color.TRANSPARENT

        var capitalizeAll = false
        var showIndicator = true
        var elevation = 0f

        attrs?.run {
            val ta = context.theme.obtainStyledAttributes(this, Styleables.Button, 0, 0)
            try {
                text = ta.getString(0)

                // Falls back to a second attribute when the first holds no text.
                if (text == null) {
                    text = ta.getString(13)
                }

                backgroundColor = ta.getColor(2, backgroundColor)
                backgroundDrawable = ta.getDrawable(4)

                textColor = ta.getColor(14, Color.WHITE)

                iconRes = ta.getResourceId(6, 0)

                iconAlign = ta.getInt(8, 1)
                if (ta.hasValue(7)) {
                    tintColor = ta.getColor(7, Color.WHITE)
                }

                shape = ta.getInt(17, 1)

                borderRadius = ta.getDimension(5, 0f)
                borderStrokeWidth = ta.getDimension(9, 0f)
                iconSize = ta.getDimension(12, -1f)

                capitalizeAll = ta.getBoolean(10, false)

                showIndicator = ta.getBoolean(16, true)

                elevation = ta.getDimension(3, 0f)

                borderColor = ta.getColor(11, 0)

                visibilityOverride = ta.getBoolean(1, visibilityOverride)

                // Converts the pixel dimension back to sp and truncates it. For example, 42 px at
                // scaledDensity 3 gives 14.
                textSize = ta.getDimension(15, 0f).let {
                    if (it != 0f) {
                        (it / resources.displayMetrics.scaledDensity).toInt()

                    } else {
                        14
                    }
                }

            } finally {
                ta.recycle()
            }
        }

        backgroundDrawable?.run {
            // Any other drawable type throws IllegalArgumentException here, so the later cast with
            // as? cannot silently yield null for a supplied drawable.
            require(this is GradientDrawable) { "Invalid gradient drawable supplied" }
        }

        if (elevation > 0f) {
            ViewCompat.setElevation(this, elevation)

            // The outline comes from the content, so the shadow follows its shape. It is
            // invalidated once the content reports it is ready.
            if (FeatureFlags.supportsElevation()) {
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        content.populateOutline(outline)
                    }
                }

                content.setReadyCallback { invalidateOutline() }

            } else if (backgroundColor == Color.WHITE) {
                borderColor = color(R.color.darkerLightGray)
            }
        }

        // Corner radius is rounded, while stroke width and icon size are truncated. An absent icon
        // size stays at -1.
        content.setParams(ButtonParams(text, textColor, iconRes, iconAlign, tintColor, backgroundColor, backgroundDrawable as? GradientDrawable, shape, borderRadius.roundToInt(), borderStrokeWidth.toInt(), iconSize.toInt(), showIndicator, capitalizeAll, textSize, borderColor))
        // Content is added first, so the indicator, added second, draws above it.
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            topMargin = computeTopMargin(shape)
        })

        // Seeds the comparison value from the visibility the view already has after construction.
        savedVisibility = visibility
    }

    /**
     * Integer division: at a density of 2, dpToPx(6) is 12, which gives a 6 px margin for shape 3.
     * Every other shape gets 0.
     */
    private fun computeTopMargin(shape: Int): Int = if (shape == 3) dpToPx(6) / 2 else 0

    /**
     * With the override on, changes are debounced and animated. Otherwise they apply at once.
     */
    override fun setVisibility(visibility: Int) {
        if (visibilityOverride) {
            visibilityListener(visibility)

        } else {
            super.setVisibility(visibility)
        }
    }

    /**
     * Declared final, so subclasses cannot alter the addView that init calls for both children.
     */
    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) = super.addView(child, params)

    /**
     * Sets the content's corner radii clockwise from top-left, each converted with dpToPxF.
     */
    fun setPaddingDp(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        content.setCornerRadii(dpToPxF(topLeft), dpToPxF(topRight), dpToPxF(bottomRight), dpToPxF(bottomLeft))
    }

    fun setParams(text: String? = null, textColor: Int = Color.WHITE, textSize: Int = 14, @DrawableRes iconRes: Int = 0, iconGravity: Int = 1, @ColorInt tintColor: Int? = null, @ColorInt backgroundColor: Int = accentColor, backgroundDrawable: GradientDrawable? = null, shape: Int = 1, height: Int = 0, iconSize: Int = 0, horizontalPadding: Int = -1, showIndicator: Boolean = true, borderColor: Int = Color.TRANSPARENT) {
        content.setParams(ButtonParams(text, textColor, iconRes, iconGravity, tintColor, backgroundColor, backgroundDrawable, shape, height, iconSize, horizontalPadding, showIndicator, false, textSize, borderColor))
        // The indicator margin depends on shape, so it is recomputed and reassigned here to
        // trigger a new layout.
        val params = indicator.layoutParams as LayoutParams
        params.topMargin = computeTopMargin(shape)
        indicator.layoutParams = params
    }

    fun setLoading(loading: Boolean) {
        // The content and the indicator are switched together so their states stay matched.
        content.setLoading(loading)
        indicator.toggle(loading)
    }

    fun setText(text: String?) {
        content.setText(text)
    }

    fun setText(@StringRes stringResId: Int?) {
        // A null resource id is ignored, and the current text is kept.
        stringResId?.run { content.setText(string(this)) }
    }

    fun setColor(@ColorInt color: Int) {
        content.setButtonColor(color)
    }

    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        // Propagated so the drawn content reflects the enabled state of this container.
        content.isEnabled = value
    }
}
