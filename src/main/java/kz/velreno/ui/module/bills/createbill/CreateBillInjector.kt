/*
 * Declares the DI graph for bill creation: it is an ActivityComponent that hands out the form
 * presenter and branches view model and injects CreateBillActivity.
 */
package kz.velreno.ui.module.bills.createbill

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel
import kz.velreno.ui.module.bills.createbill.presenter.CreateBillPresenter

/**
 * Контракт DI-графа экранов создания счёта.
 */
interface CreateBillInjector : ActivityComponent {

    fun getFormComponent(): CreateBillPresenter

    fun getBranchesComponent(): BranchesViewModel

    fun inject(activity: CreateBillActivity)
}
