package kz.velreno.ui.module.searchbranch

import kz.velreno.di.component.AppComponent
import kz.velreno.ui.module.searchbranch.detail.BranchDetailFragment

/**
 * The activity returns this as its AppComponent, so one object serves both roles.
 */
interface SearchBranchInjector : AppComponent, SearchBranchComponents {

    fun inject(activity: SearchBranchActivity)

    fun injectBranchDetails(view: BranchDetailFragment)

}
