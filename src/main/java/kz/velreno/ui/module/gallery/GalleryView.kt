/*
 * Contract GalleryActivity implements for title and bar mode changes.
 */
package kz.velreno.ui.module.gallery

import kz.velreno.navigation.BaseView

interface GalleryView: BaseView {
    fun setUiMode(mode: Int)
    fun showTitle(title: String?)
    fun toggleUiMode()
    fun resetTitle()
}
