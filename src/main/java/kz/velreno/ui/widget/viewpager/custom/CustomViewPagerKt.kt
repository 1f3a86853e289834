@file:JvmName("CustomViewPagerKt")

package kz.velreno.ui.widget.viewpager.custom

/**
 * Set the delay between the current slide and the next, in milliseconds
 * @see [CustomViewPager].setAutoScrollDelay
 */
fun setAutoScrollDelay(customViewPager: CustomViewPager, delay: Long) = customViewPager.setAutoScrollDelay(delay)

/**
 * Set pages of the view
 * @see [CustomViewPager].setItems
 */
fun setItems(customViewPager: CustomViewPager, items: List<*>?) = customViewPager.setItems(items)
