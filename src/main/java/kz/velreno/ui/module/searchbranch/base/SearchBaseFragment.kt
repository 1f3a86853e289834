/*
 * Base for search fragments built on BaseController, giving subclasses the search injector from
 * their hosting activity.
 */
package kz.velreno.ui.module.searchbranch.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.searchbranch.SearchBranchActivity
import kz.velreno.ui.module.searchbranch.SearchBranchInjector

abstract class SearchBaseFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    /**
     * Read on each access; the cast fails unless the hosting activity is a SearchBranchActivity.
     */
    protected val searchComponent: SearchBranchInjector
        get() = (activity as SearchBranchActivity).getInjector()

}
