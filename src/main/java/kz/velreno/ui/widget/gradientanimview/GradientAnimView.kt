/*
 * FrameLayout whose background is either an animated gradient (active) or a flat colour
 * (inactive). The animator is started and cancelled only through enableAnimation and
 * disableAnimation, and the running flag keeps repeated calls from restarting or re-cancelling it.
 * Window attach and detach and visibility changes are forwarded to a VisibilityObserver built with
 * those two callbacks. setIsActive swaps the background and starts or stops the animation at the
 * same time.
 */
package kz.velreno.ui.widget.gradientanimview

import android.animation.ArgbEvaluator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.appupdate.VisibilityObserver

class GradientAnimView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private val centerColor = color(R.color.gradientCenterColor)
	private val magentaColor = color(R.color.magenta)
	private val cyanColor = color(R.color.cyan)
	private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
	/**
	 * Built with references to enableAnimation and disableAnimation; attach, detach and
	 * setVisibility forward to its resume, pause and refresh.
	 */
	private val animationHelper =
		VisibilityObserver(this, ::enableAnimation, ::disableAnimation)
	private var cornerRounded: Boolean = false
	/**
	 * Tracks whether animator has been started, so start and cancel each run at most once per
	 * state change.
	 */
	private var running = false
	private val animator: ValueAnimator
	private var activeBackground: GradientDrawable? = null
	private var inactiveBackground: GradientDrawable? = null

	private fun disableAnimation() {
		if (running) {
			animator.cancel()
			running = false
		}
	}

	private fun enableAnimation() {
		if (!running) {
			animator.start()
			running = true
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		animationHelper.resume()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		animationHelper.pause()
	}

	init {
		// The view starts active when the attribute or the whole attribute set is absent.
		var activeAnimation = true
		if (attrs != null) {
			val a = context.theme.obtainStyledAttributes(
				attrs,
				R.styleable.GradientAnimView, 0, 0
			)
			try {
				cornerRounded = a.getBoolean(R.styleable.GradientAnimView_corner_rounded, false)
				activeAnimation = a.getBoolean(R.styleable.GradientAnimView_active_animation, activeAnimation)
			} finally {
				a.recycle()
			}
		}
		val colors = IntArray(2)
		colors[0] = magentaColor
		colors[1] = cyanColor
		// The active gradient starts with two colours; the first animator update replaces them
		// with three.
		activeBackground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
		inactiveBackground = GradientDrawable()
		inactiveBackground?.setColor(
			color(R.color.bus_inactive_ticket_color))
		if (cornerRounded) {
			activeBackground?.cornerRadius = dpToPxF(9)
			inactiveBackground?.cornerRadius = dpToPxF(9)
		}
		// Only the initial background depends on active_animation; the animator is not started
		// here.
		setBackground(if (activeAnimation) activeBackground else inactiveBackground)
		// The fraction runs from 0 to 1 in 400 ms, then back again, without end. At 0 the stops
		// are centre, magenta, cyan, and at 1 they are cyan, centre, magenta, so the colours shift
		// one place and return.
		animator = TimeAnimator.ofFloat(0f, 1f).apply {
			duration = 400
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.REVERSE
			addUpdateListener { value: ValueAnimator ->
				val fraction = value.animatedFraction
				val color1 =
					argbEvaluator.evaluate(fraction, centerColor, cyanColor) as Int
				val color2 =
					argbEvaluator.evaluate(fraction, magentaColor, centerColor) as Int
				val color3 =
					argbEvaluator.evaluate(fraction, cyanColor, magentaColor) as Int
				// A new array is assigned on each frame, which replaces the gradient's colours.
				activeBackground?.colors = intArrayOf(color1, color2, color3)
			}
		}
	}

	/**
	 * When deactivating, the animation is stopped before the flat background is set, so no further
	 * colour updates reach the active drawable after the swap.
	 */
	fun setIsActive(status: Boolean) {
		if (status) {
			background = activeBackground
			enableAnimation()
		} else {
			disableAnimation()
			background = inactiveBackground
		}
		invalidate()
	}

	override fun setVisibility(visibility: Int) {
		super.setVisibility(visibility)
		// Lets the observer re-check visibility after each change and enable or disable the
		// animation accordingly.
		animationHelper.refresh()
	}
}
