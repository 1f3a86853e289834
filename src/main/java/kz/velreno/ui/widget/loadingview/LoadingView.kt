/*
 * Covers its area with an overlay and a centered LoadingIndicator while loading is on. setLoading
 * drives it: in immediate mode the overlay fades in at once, otherwise a 300 ms main-thread timer
 * shows it only if loading is still on, and turning loading off cancels that timer and fades out.
 * A VisibilityObserver, resumed on attach, paused on detach and refreshed on each setVisibility,
 * shows or hides the indicator along with this view.
 */
package kz.velreno.ui.widget.loadingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.hide as hideView
import kz.velreno.ui.base.util.show as showView
import kz.velreno.appupdate.VisibilityObserver

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val indicator = LoadingIndicator(context)

    private val visibilityHelper = VisibilityObserver(this, whenVisible = { indicator.showView() }, whenHidden = { indicator.hideView() })

    /**
     * loading is the last requested state; shown records whether the fade-in has run, so show does
     * not restart it.
     */
    private var loading = false
    private var shown = false
    private var immediate = false
    /**
     * Pending delayed show; while non-null it blocks a second timer until loading is turned off.
     */
    private var delayedSubscription: Disposable? = null

    init {
        // Without attrs both transparent and immediate stay false; with attrs, immediate falls
        // back to its current value when unset.
        val transparent: Boolean = if (attrs != null) {
            getContext().theme.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0).let {
                try {
                    // attribute indices: 0 = immediate, 1 = transparent
                    immediate = it.getBoolean(0, immediate)
                    it.getBoolean(1, false)
                } finally {
                    it.recycle()
                }
            }
        } else {
            false
        }

        // Starts hidden; only show makes it visible.
        hideView()
        setTransparent(transparent)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER

        addView(indicator, params)

        /* make sure clicks do not penetrate to views below */
        isClickable = false
        // setOnClickListener makes the view clickable again, so this no-op listener takes the
        // clicks.
        setOnClickListener(EmptyClickListener)
    }


    /**
     * Fades alpha and indicator scale to 0 over 200 ms and hides the view only when the scale
     * animation ends; shown is cleared at once so a later show restarts the fade-in from zero.
     */
    private fun hide() {
        val interpolator = AccelerateInterpolator()

        animate().alpha(0f).setDuration(200).setInterpolator(interpolator)

        indicator.animate().scaleX(0f).scaleY(0f).setDuration(200).setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideView()
                }
            })
        shown = false
    }

    private fun scheduleShow() {
        delayedSubscription = Single.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                // Rechecks loading when the timer fires.
                if (loading) show()
            })
    }

    private fun show() {
        if (!shown) {
            alpha = 0f
            indicator.scaleX = 0f
            indicator.scaleY = 0f
            val interpolator = DecelerateInterpolator()

            showView()

            animate().alpha(1.0f).setDuration(200).setInterpolator(interpolator)
            // Clears the end listener hide set on the indicator's animator, so this fade-in does
            // not hide the view when it ends.
            indicator.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(interpolator)
                .setListener(null)
            shown = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityHelper.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityHelper.pause()
    }

    fun setImmediate(immediate: Boolean) {
        this.immediate = immediate
    }

    /**
     * Example: setLoading(true) then setLoading(false) 100 ms later disposes the timer, so the
     * overlay never appears.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) {
            if (immediate) {
                show()
            } else if (delayedSubscription == null) {
                scheduleShow()
            }
        } else {
            delayedSubscription?.disposeSafely()
            delayedSubscription = null
            hide()
        }
    }

    fun setTransparent(transparent: Boolean) {
        if (transparent) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setBackgroundColor(color(R.color.transparentOverlayWhite))
        }
    }

    /**
     * Refreshes after super so the observer reads the new visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityHelper.refresh()
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
