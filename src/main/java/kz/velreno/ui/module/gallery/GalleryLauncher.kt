/*
 * Extension functions on BaseView that pack images, title, grid flag and start index into a bundle
 * and launch GalleryActivity with it.
 */
package kz.velreno.ui.module.gallery

import kz.velreno.data.entity.misc.Image
import kz.velreno.navigation.BaseView
import kz.velreno.util.bundleOf

fun BaseView.showGallery(   images: List<Image>,
                            title:  String?) =
        showGalleryInternal(images, title, showGrid = true, initialImageIndex = -1)

fun BaseView.showGalleryWithInitialImage(   images:         List<Image>,
                                            title:          String?,
                                            initialIndex:   Int) =
        showGalleryInternal(images, title, showGrid = true, initialImageIndex = initialIndex)

/**
 * Both public wrappers pass showGrid = true, so EXTRA_NO_GRID is false from them. The list is
 * copied into an ArrayList only when it is not one already, because GalleryActivity reads the
 * extra back as an ArrayList<Image>.
 */
private fun BaseView.showGalleryInternal(   images:             List<Image>,
                                            title:              String?,
                                            showGrid:           Boolean,
                                            initialImageIndex:  Int) {
    val args = bundleOf(
            GalleryActivity.EXTRA_IMAGES to (if (images is ArrayList<Image>) images else ArrayList(images)),
            GalleryActivity.EXTRA_NO_GRID to !showGrid
    )

    // A null title is left out, so the activity keeps its default label.
    if (title != null) {
        args.putString(GalleryActivity.EXTRA_TITLE, title)
    }

    // showGallery passes -1, so no index is stored and the activity enables its back-dismiss path.
    if (initialImageIndex >= 0) {
        args.putInt(GalleryActivity.EXTRA_INITIAL_IMAGE_INDEX, initialImageIndex)
    }

    launchActivity(GalleryActivity::class.java, args)
}
