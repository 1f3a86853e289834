/*
 * Base for loading search screens built on LoadingController, which reach the same search injector
 * through their hosting activity.
 */
package kz.velreno.ui.module.searchbranch.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.InitializableViewModel
import kz.velreno.base.LoadingController
import kz.velreno.ui.module.searchbranch.SearchBranchActivity
import kz.velreno.ui.module.searchbranch.SearchBranchInjector

abstract class SearchBaseScreen<B : ViewDataBinding, V : InitializableViewModel<*>> : LoadingController<B, V>() {

    /**
     * Read on each access; it needs a SearchBranchActivity as host.
     */
    protected val searchComponent: SearchBranchInjector
        get() = (activity as SearchBranchActivity).getInjector()

}
