/*
 * Adapts a BranchCategory for display and turns a null title into an empty string.
 */
package kz.velreno.ui.module.searchbranch.model

import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.data.entity.misc.Image
import kz.velreno.data.entity.misc.RemoteImage

data class SearchCategoryUiModel(val category: BranchCategory) {
    companion object {
        fun create(category: BranchCategory) = SearchCategoryUiModel(category)
    }

    @Suppress("unused")
    val id: Int = category.optionId
    val title: String = category.title ?: ""

    /**
     * Computed on each read: a bundled icon when the alias is in categoryIcons, otherwise the
     * small URL of bitmapIcon as a remote image, otherwise null.
     */
    val image: Image?
        get() {
            val iconId = category.alias?.let {
                categoryIcons[it]
            }
            return when {
                iconId != null -> Image(iconId)
                else -> category.bitmapIcon?.let { Image(RemoteImage().apply { mainUrl = it.small }) }
            }
        }
}
