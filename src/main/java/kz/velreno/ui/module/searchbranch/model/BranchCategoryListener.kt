/*
 * Callback that receives a selected search category UI model.
 */
package kz.velreno.ui.module.searchbranch.model

interface BranchCategoryListener {
    fun onCategorySelected(category: SearchCategoryUiModel)
}
