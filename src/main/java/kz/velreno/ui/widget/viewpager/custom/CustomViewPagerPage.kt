/*
 * Supplies each page's view, built when the adapter instantiates that position.
 */
package kz.velreno.ui.widget.viewpager.custom

import android.view.View

interface CustomViewPagerPage {
    fun createView(pager: CustomViewPager): View
}
