/*
 * Search categories screen that binds its layout to the presenter taken from the search injector.
 */
package kz.velreno.ui.module.searchbranch.categories

import kz.velreno.R
import kz.velreno.binding.ViewSearchCategoriesBinding
import kz.velreno.ui.module.searchbranch.base.SearchBaseFragment

class CategoriesFragment : SearchBaseFragment<ViewSearchCategoriesBinding, CategoriesPresenter>() {

    override val layoutId = R.layout.view_search_categories

    override fun createPresenter(): CategoriesPresenter {
        // The presenter comes from the injector instead of being constructed here.
        return searchComponent.categoriesComponent
    }

}
