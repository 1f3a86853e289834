package kz.velreno.ui.module.searchbranch

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.searchbranch.detail.BranchDetailFragment

/**
 * The activity returns this as its ActivityComponent, so one object serves both roles.
 */
interface SearchBranchInjector : ActivityComponent, SearchBranchComponents {

    fun inject(activity: SearchBranchActivity)

    fun injectBranchDetails(view: BranchDetailFragment)

}
