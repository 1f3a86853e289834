/*
 * Shows a banner pager above a scrolling list and, while expanded, ties the list's scroll offset
 * to the banner's scale, side-page offsets, opacity and stacking. expandSlider sets the expanded
 * flag, scrolls the list to the top, pads the list's top by the slider height plus margin and
 * starts listening for list layout changes; collapseSlider reverses this. While expanded, the
 * scroll listener reshapes the pages on each scroll and, when scrolling stops, snaps either back
 * to the top or to exactly the slider height. Each list layout schedules a bottom-padding
 * recalculation. sliderHeight and margin are set in onViewCreated, so every path that reads them
 * depends on that having run first.
 */
package kz.velreno.ui.module.services

import android.os.Bundle
import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R
import kz.velreno.binding.ServicesPagerBinding
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.coerceIn
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.util.post2
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.ui.module.main.MainActivityScopedFragment
import kz.velreno.ui.module.services.banner.BannerPageTransformer
import kz.velreno.ui.widget.repeater.Repeater
import kz.velreno.ui.widget.repeater.util.CustomLinearLayoutManager
import kotlin.math.roundToInt
import kotlin.math.sign

class ServicesFragment : MainActivityScopedFragment<ServicesPagerBinding, ServicesPresenter>(), View.OnLayoutChangeListener {

    override val layoutId: Int
        get() = R.layout.view_services

    override fun createPresenter(): ServicesPresenter {
        val presenter = mainInjector.getServicesFeature()
        // Makes this fragment the presenter's controller before the presenter is handed back.
        presenter.controller = this
        return presenter
    }

    /**
     * Gates the scroll listener and the bottom-padding logic; only expandSlider and collapseSlider
     * change it.
     */
    private var expanded = false
    /**
     * Height of the banner area in pixels (130dp), and also the scroll distance over which it
     * fades and shrinks; it is 0 until onViewCreated runs.
     */
    private var sliderHeight: Float = 0f
    private val animator: BannerPageTransformer = BannerPageTransformer()
    private var margin: Int = 0
    /**
     * Index of contentContainer inside the coordinator, used only when elevation is unsupported; 0
     * means it is drawn beneath the list.
     */
    private var sliderIndex = 1

    override fun onCreated() {
        super.onCreated()
        binding?.viewPager?.let {
            // A 0.1px fake drag makes the pager scroll, which runs the page transformer on the
            // pages already present.
            if (it.childCount > 0) {
                it.beginFakeDrag()
                it.fakeDragBy(0.1f)
                it.endFakeDrag()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return

        sliderHeight = context.dpToPxF(130)
        margin = context.dpToPx(8)

        binding.viewPager.setPageTransformer(false, animator)
        binding.contentContainer.also {
            val lp = it.layoutParams
            // Fixes the banner container to the slider height so it matches the top padding that
            // expandSlider applies.
            lp.height = sliderHeight.toInt()
            it.layoutParams = lp
        }
        // Registered unconditionally; both callbacks return early until expanded is true.
        binding.repeater.addOnScrollListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()
        binding?.viewPager?.resumeAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        binding?.viewPager?.pauseAutoScroll()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // With sliderHeight 260, an idle offset of 100 is below 130, so the list returns to 0; an
        // offset of 200 scrolls on by 260 - 200 = 60 so the banner is fully covered.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (expanded.not()) return
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = recyclerView.layoutManager as CustomLinearLayoutManager
                val yOffset = manager.getTotalScrollOffset()

                if (yOffset < sliderHeight / 2) {
                    recyclerView.smoothScrollToPosition(0)
                } else if (yOffset < sliderHeight) {
                    val y = sliderHeight.roundToInt() - yOffset
                    if (y != 0 && recyclerView.canScrollVertically(y.sign)) {
                        recyclerView.smoothScrollBy(0, y)
                    }
                } else if (yOffset == 0) {
                    onScrolled(recyclerView, 0, 0)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (expanded.not()) return
            val binding = binding ?: return

            val manager = recyclerView.layoutManager as CustomLinearLayoutManager
            val currentScrollOffset = manager.getTotalScrollOffset()

            // Once the banner is fully scrolled past, only its alpha is updated, and page
            // transforms keep their last values.
            if (currentScrollOffset > sliderHeight) {
                binding.contentContainer.alpha = 0f
                return
            }
            updateSliderState(currentScrollOffset)

            val viewPager = binding.viewPager
            val pageView: View? = viewPager.findPageView(viewPager.currentItem)
            val prevPageView = viewPager.findPageView(viewPager.currentItem - 1)
            val nextPageView = viewPager.findPageView(viewPager.currentItem + 1)

            // Page transforms are changed only when the current page and both of its neighbours
            // exist; otherwise only the alpha below is updated.
            if (prevPageView != null && nextPageView != null && pageView != null) {
                val prevPagePosition = animator.computeTranslationX(prevPageView, -1f)
                val nextPagePosition = animator.computeTranslationX(nextPageView, 1f)

                if (currentScrollOffset > 0) {
                    // Scale reaches 0.5 when the offset equals sliderHeight. With offset 130,
                    // sliderHeight 260 and width 1000: coeff 0.25, scale 0.75, finalCoeff (1000 -
                    // 750) * 130 / 2 / 260 = 62.5, so the neighbours move 62.5px outward.
                    val coeff = ((0.5f * currentScrollOffset) / sliderHeight).coerceIn(0f, 1f)
                    val scale = 1f - coeff
                    val finalCoeff = ((binding.contentContainer.width - binding.contentContainer.width * scale) * currentScrollOffset) / 2 / sliderHeight

                    prevPageView.translationX = prevPagePosition - finalCoeff
                    nextPageView.translationX = nextPagePosition + finalCoeff

                    pageView.scaleX = scale
                    pageView.scaleY = scale
                } else {
                    pageView.scaleX = 1f
                    pageView.scaleY = 1f

                    prevPageView.translationX = prevPagePosition
                    nextPageView.translationX = nextPagePosition
                }
            }
            // Linear fade, so an offset of 130 out of 260 gives an alpha of 0.5.
            binding.contentContainer.alpha =
                ((sliderHeight - currentScrollOffset) / sliderHeight).coerceIn(0f, 1f)
        }
    }

    // Estimates the full content height from the average height of the laid-out children.
    private fun computeContentHeight(repeater: Repeater): Int {
        var sum = 0
        var startFrom = 0
        val count = repeater.childCount

        // A leading Space child is left out of the average. On an empty list, getChildAt returns
        // null, so the check simply fails.
        val firstChild = repeater.getChildAt(startFrom)
        if (firstChild is Space) {
            startFrom++
        }

        if (count <= 0) {
            return 0
        }

        val countWithoutFakeHeaders = count - startFrom
        if (countWithoutFakeHeaders <= 0) {
            return 0
        }


        val adapter = repeater.adapter!!

        // While expanded, one adapter item is left out of the estimate.
        val realCount = if (expanded) adapter.itemCount - 1 else adapter.itemCount

        for (i in startFrom until count) {
            val view = repeater.getChildAt(i)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            sum += view.height + lp.topMargin + lp.bottomMargin
        }

        // Integer division happens before the multiplication: children totalling 601px over 3 give
        // an average of 200, and with 10 items the estimate is 2000.
        return sum / countWithoutFakeHeaders * realCount
    }

    private fun applyTopPadding(topPadding: Int) {
        // Every change to the top padding also resets the bottom padding to the margin.
        binding?.repeater?.setFakeTopPadding(topPadding)

        applyBottomPadding()
    }

    private fun applyBottomPadding() {
        binding?.repeater?.setPadding(0, 0, 0, margin)
    }

    private fun scheduleLayoutUpdate() {
        if (expanded.not()) {
            applyBottomPadding()
            return
        }
        // Posted so the list's height and children are read after layout has finished.
        post2 {
            val binding = binding ?: return@post2
            val repeater = binding.repeater
            val containerHeight = repeater.height
            val contentSize = computeContentHeight(repeater)
            // With a container of 1000, content of 900 and a slider of 260, the bottom padding
            // becomes 100. Content of 600 fails the second test, so only the margin is applied.
            if (contentSize < containerHeight && contentSize + sliderHeight > containerHeight) {
                repeater.setPadding(0, 0, 0, (containerHeight - contentSize))
            } else {
                applyBottomPadding()
            }
        }
    }

    private fun updateSliderState(scrollOffsetY: Int) {
        val binding = binding ?: return
        // The elevation path raises the list above the banner and pauses auto-scroll while
        // scrolled. The other path changes drawing order by moving the container in the
        // coordinator instead.
        if (FeatureFlags.isElevationSupported()) {
            if (scrollOffsetY > 0) {
                binding.repeater.elevation = 1f
                binding.viewPager.stopAutoScroll()
            } else {
                binding.repeater.elevation = 0f
                binding.viewPager.startAutoScroll()
            }
        } else {
            if (scrollOffsetY > 0 && sliderIndex != 0) {
                binding.contentContainer.safeRemoveFromParent()
                // Adding the container at index 0 draws it first, so it sits beneath the list.
                binding.coordinator.addView(binding.contentContainer, 0)
                sliderIndex = 0
            } else if (scrollOffsetY == 0 && sliderIndex == 0) {
                binding.contentContainer.safeRemoveFromParent()
                binding.coordinator.addView(binding.contentContainer)
                // Re-adding the container places it last, on top, and its real index is stored.
                sliderIndex = binding.coordinator.indexOfChild(binding.contentContainer)
            }
        }
    }

    /**
     * Does nothing if already expanded, so the listener is never added twice.
     */
    fun expandSlider() {
        if (expanded.not()) {
            expanded = true
            binding?.repeater?.scrollToPosition(0)
            binding?.repeater?.addOnLayoutChangeListener(this)
            // Leaves room above the first item for the banner and margin.
            applyTopPadding(sliderHeight.toInt() + margin)
        }
    }

    fun collapseSlider() {
        if (expanded) {
            expanded = false
            // Removing the listener stops further bottom-padding recalculations, and the padding
            // is reset to the margin.
            binding?.repeater?.removeOnLayoutChangeListener(this)
            applyTopPadding(margin)
        }
    }

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Runs on every layout of the list while expanded, keeping the bottom padding in step with
        // the current content.
        scheduleLayoutUpdate()
    }

    fun scrollToTop() {
        binding?.repeater?.scrollToPositionSmooth(0, 1000)
    }

}
