/*
 * Shows a map under a sliding results panel whose anchor height follows the size of the search
 * results. The fragment makes itself the controller of the component it returns as presenter, and
 * passes its start and stop calls on to the map view. Changes to the panel state wait on layout:
 * whenLaidOut measures the results once they are laid out, lowers the anchor point to fit them,
 * and runs its callback only after the panel has been laid out again.
 */
package kz.velreno.ui.module.searchbranch.results

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import kz.velreno.R
import kz.velreno.binding.ViewSearchResultsBinding
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout
import kz.velreno.ui.module.map.camera.getCameraPositionToIncludePoints
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.searchbranch.base.SearchBaseFragment
import kz.velreno.ui.widget.repeater.Repeater

class SearchResultsFragment : SearchBaseFragment<ViewSearchResultsBinding, BranchResultsFragment>() {

    override val layoutId: Int = R.layout.view_search_results

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default anchor before any results are measured; AnchorLayoutListener can later
        // lower it, but never above this value.
        getBinding()?.slidingPanel?.anchorPoint = ANCHOR_POINT
    }

    override fun createPresenter(): BranchResultsFragment =
        searchComponent.branchesMapComponent.also {
            // The same component instance is returned as presenter after it receives this fragment
            // as its controller.
            it.controller = this
        }

    override fun onStart() {
        super.onStart()
        // The map view needs these lifecycle calls passed on to it.
        getBinding()?.map?.onStart()
    }

    override fun onStop() {
        super.onStop()
        getBinding()?.map?.onStop()
    }

    private fun anchorPanel() {
        getBinding()?.slidingPanel?.apply {
            panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        }
    }

    fun collapsePanel() {
        whenLaidOut {
            getBinding()?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * Returns null while the binding or its map is not available.
     */
    fun getCameraPosition(points: List<GeoPoint>) =
        getBinding()?.map?.map?.let {
            it.getCameraPositionToIncludePoints(points)
        }

    fun anchorPanelWhenLaidOut() = whenLaidOut {
        // A null presenter counts as not anchored, so the panel is left as it is.
        if (getPresenter()?.isPanelAnchored() == true) {
            anchorPanel()
        }
    }

    private fun whenLaidOut(callback: () -> Unit) {
        getBinding()?.run {
            // Each call adds a new listener, and that listener removes itself on its first layout,
            // so each callback runs once per call.
            repeater.viewTreeObserver.addOnGlobalLayoutListener(
                AnchorLayoutListener(repeater, this, callback)
            )
        }
    }

    /**
     * Fits the panel's anchor point to the height of the results, then runs the callback
     * once the panel has been laid out again.
     */
    class AnchorLayoutListener(
        private val view: View,
        private val binding: ViewSearchResultsBinding,
        private val callback: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes it run once; the isAlive check skips removal on an
            // observer that is no longer usable.
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            // The cast relies on whenLaidOut passing the repeater as the view.
            val repeater = view as Repeater
            val container = binding.contentLayout
            val containerHeight = container.height.toFloat()
            val contentHeight = repeater.childCount
                .let<Int, Iterator<Int>> { (0 until it).iterator() }
                .asSequence()
                .map(repeater::getChildAt)
                .map(View::getHeight)
                .map(Int::toFloat)
                .sum()
            val frameHeight = binding.contentFrame.height.toFloat()
            // Gives the anchor as a fraction of the container: content 300 plus frame 100 in a
            // container of 1000 gives 0.4, which is kept, while content 600 gives 0.7, which is
            // capped to 0.48.
            val anchorPoint = (contentHeight + frameHeight) / containerHeight
            binding.slidingPanel.apply {
                this.anchorPoint = minOf(ANCHOR_POINT, anchorPoint)
                // The callback waits for this panel layout so that it runs after the new anchor
                // point is applied.
                viewTreeObserver.addOnGlobalLayoutListener(PanelLayoutListener(this, this@AnchorLayoutListener))
            }
        }

        class PanelLayoutListener(
            private val view: View,
            private val anchorListener: AnchorLayoutListener,
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                anchorListener.callback()
            }
        }
    }

    companion object {
        /**
         * Highest anchor the panel may use, as a fraction of the container height.
         */
        private const val ANCHOR_POINT = 0.48f
    }
}
