@file:JvmName("BoundViewPagerKt")

package kz.velreno.ui.widget.viewpager.bound

/**
 * Set pages of the view
 * @see [BoundViewPager].setPages
 */
fun setPages(boundViewPager: BoundViewPager, pages: List<BoundViewPagerPage>) {
    // Takes a non-null list, although the member also accepts null.
    boundViewPager.setPages(pages)
}
