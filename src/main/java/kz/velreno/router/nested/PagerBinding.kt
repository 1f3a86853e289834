package kz.velreno.router.nested

import androidx.viewpager.widget.ViewPager

/**
 * Connects pages to a ViewPager. attachPage takes the page position.
 */
interface PagerBinding {
    fun setupWithViewPager(viewPager: ViewPager)

    fun attachPage(position: Int, viewPager: ViewPager)
}
