package kz.velreno.ui.widget.viewpager.bound

import androidx.annotation.LayoutRes

/**
 * A page of [BoundViewPager]: the data-binding layout it inflates and the item bound to the layout's item variable.
 */
class BoundViewPagerPage(
    @LayoutRes val layoutRes: Int,
    val item: Any?
)
