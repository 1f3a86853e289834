/*
 * Shows a content view as a sliding-up bottom sheet over a dimmed, click-to-dismiss background and
 * sizes the sheet to that content. BottomPanelContent reports content height changes to
 * onContentHeightChanged. That method turns the height into a layout weight for the container and
 * an anchor point, and slides the panel if an expand is pending. expand() called before the first
 * pre-draw only records the request in expandRequested. onPreDraw then attaches the content
 * listeners once and anchors the panel. When the panel reaches COLLAPSED, it detaches the
 * listeners, runs queued actions, and notifies the delegate.
 */
package kz.velreno.ui.dialog.bottompanel.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Space
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPx

/**
 * fullWidth removes the 16dp side margins. noHandle is passed on to the content. fullAnchor picks
 * the anchor point for content that fills the maximum height.
 */
internal class BottomPanel(
    context: Context,
    contentView: View,
    fullWidth: Boolean,
    noHandle: Boolean,
    private val fullAnchor: Boolean,
    private val delegate: BottomPanelDelegate
) : SlidingUpPanelLayout(context), SlidingUpPanelLayout.PanelSlideListener, View.OnClickListener,
    BottomPanelContent.ContentHeightListener, ViewTreeObserver.OnPreDrawListener {

    interface BottomPanelDelegate {
        fun onPanelCollapsed(bottomPanel: BottomPanel)
    }

    private val panelContainer = FrameLayout(context)
    private val contentLayout = BottomPanelContent(context, contentView, noHandle, this)
    /**
     * Callbacks queued by collapseAndThen. They run in insertion order and are cleared once the
     * state becomes COLLAPSED.
     */
    private val pendingActions = arrayListOf<() -> Unit>()

    /**
     * Set by expand and cleared by collapseAndThen. It decides whether onPreDraw and height
     * changes slide the panel or only resize it.
     */
    private var expandRequested = false
    /**
     * Stays false until the first pre-draw. Until then expand does not anchor, because height is
     * not laid out and the content listeners are not attached.
     */
    private var preDrawn = false

    init {
        // add background view
        val bgView = Space(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Tapping the empty area collapses the panel without a queued action.
            setOnClickListener(this@BottomPanel)
        }
        addView(bgView, createLayoutParams(MATCH_PARENT, MATCH_PARENT))

        // content container
        panelContainer.fitsSystemWindows = true

        // add content layout to container
        contentLayout.setOnClickListener { }
        panelContainer.addView(contentLayout, panelContainer.createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            if (!fullWidth) {
                leftMargin = panelContainer.dpToPx(16)
                rightMargin = panelContainer.dpToPx(16)
            }
        })

        // add container to panel layout
        addView(panelContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            // Starts at full weight. onContentHeightChanged rewrites this weight to fit the
            // content.
            weight = 1f
        })

        // setup panel layout
        setGravity(Gravity.BOTTOM)
        isOverlayed = true
        coveredFadeColor = 0x98000000.toInt()
        shadowHeight = 0
        panelHeight = 0
        panelState = PanelState.COLLAPSED
        anchorPoint = 0.75f
        addPanelSlideListener(this)

        // content scrolling
        scrollableView = contentLayout.getScrollableView()

        // Registered once. onPreDraw removes it on its first call.
        viewTreeObserver.addOnPreDrawListener(this)
    }

    /**
     * A non-null action runs only when the state change to COLLAPSED is reported. Clearing
     * expandRequested makes later height changes resize without sliding.
     */
    fun collapseAndThen(action: (() -> Unit)? = null) {
        panelState = PanelState.COLLAPSED
        expandRequested = false

        action?.let { pendingActions.add(action) }
    }

    fun expand() {
        expandRequested = true
        if (preDrawn) {
            anchorPanel()
        }
    }

    private fun anchorPanel() {
        panelState = PanelState.ANCHORED
        slideTo(anchorPoint)
    }

    private fun setLayoutWeight(weight: Float) {
        val params = panelContainer.layoutParams as LayoutParams
        params.weight = weight
        panelContainer.layoutParams = params
    }

    private fun getLayoutWeight(): Float {
        return (panelContainer.layoutParams as LayoutParams).weight
    }

    private fun getMaxPanelHeight(): Int {
        // Own height minus the top padding set by setStatusBarPadding.
        return height - panelContainer.paddingTop
    }

    private fun getMinPanelHeight(): Int {
        // Three quarters of the maximum, e.g. a maximum of 1000 px gives 750.
        return (0.75f * getMaxPanelHeight()).toInt()
    }

    /**
     * Example with a maximum of 1000 and a minimum of 750, in px. A 400 content plus a 100 handle
     * gives 500, which is below 750, so weight is 0.75 and anchor is 1. A total of 836 falls in
     * range, so weight is 836/1000 plus one dp. A total of 1000 or more gives weight 1, with
     * anchor 1 if fullAnchor is set and 0.75 if not.
     */
    override fun onContentHeightChanged(height: Int) {
        val currWeight = getLayoutWeight()
        val bottomSheetMaxHeight = getMaxPanelHeight()
        val bottomSheetMinHeight = getMinPanelHeight()
        val bottomSheetHeight = height + contentLayout.getHandleHeight()
        val newWeight: Float

        if (bottomSheetHeight < bottomSheetMinHeight) {
            newWeight = 0.75f
            setAnchorPoint(1.0f)
        } else if (bottomSheetHeight >= bottomSheetMinHeight && bottomSheetHeight < bottomSheetMaxHeight) {
            // At 3 px per dp, 836/1000 + 3/1000 = 0.839, so the sheet sits one dp taller than the
            // content.
            newWeight = bottomSheetHeight.toFloat() / bottomSheetMaxHeight + dpToPx(1) / bottomSheetMaxHeight.toFloat()

            // one dp higher than the content
            setAnchorPoint(1f)
        } else {
            newWeight = 1.0f
            if (fullAnchor) {
                setAnchorPoint(1f)
            } else {
                setAnchorPoint(0.75f)
            }
        }

        if (expandRequested) {
            // If the weight is unchanged and the anchor is partial, the panel only re-slides to
            // the anchor. Otherwise the slide offset is the ratio of new to old weight, e.g. 0.6 /
            // 0.75 = 0.8.
            if (newWeight == currWeight && anchorPoint < 1f) {
                slideTo(anchorPoint)
            } else {
                setLayoutWeight(newWeight)
                slideTo(newWeight / currWeight)
            }
        } else {
            // With no expand pending, the size follows the content but the panel stays where it
            // is.
            setLayoutWeight(newWeight)
        }
    }

    /**
     * The top padding reduces getMaxPanelHeight, so it changes later weight and minimum-height
     * calculations.
     */
    fun setStatusBarPadding(height: Int) {
        panelContainer.setPadding(
            panelContainer.paddingLeft,
            height,
            panelContainer.paddingRight,
            panelContainer.paddingBottom
        )
    }

    fun getStatusBarPadding(): Int {
        return panelContainer.getPaddingTop()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        // no op
    }

    override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
        // Listeners are detached first, so no height reports arrive during the actions. The
        // delegate is told last, after every queued action has run.
        if (newState == PanelState.COLLAPSED) {
            contentLayout.detachContentListeners()
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
            delegate.onPanelCollapsed(this)
        }
    }

    override fun onClick(v: View) {
        collapseAndThen()
    }

    override fun onPreDraw(): Boolean {
        // Removing a listener from an observer that is no longer alive throws, so the call is
        // guarded.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        }

        // Non-scrollable content gets at least the panel minimum height, minus the handle.
        contentLayout.attachContentListeners(getMinPanelHeight())
        if (expandRequested) {
            anchorPanel()
        }

        preDrawn = true

        // Returning true lets the current frame draw.
        return true
    }
}
