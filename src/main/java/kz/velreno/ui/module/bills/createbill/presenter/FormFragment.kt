/*
 * Shows the bill form with the view_create_bill_form layout. Its CreateBillPresenter comes from
 * the activity's injector.
 */
package kz.velreno.ui.module.bills.createbill.presenter

import kz.velreno.R
import kz.velreno.binding.CreateBillFormBinding
import kz.velreno.ui.module.bills.createbill.CreateBillFragment

class FormFragment : CreateBillFragment<CreateBillFormBinding, CreateBillPresenter>() {

    override val layoutId: Int = R.layout.view_create_bill_form

    /**
     * Every presenter created here is handed this fragment as its controller.
     */
    override fun createPresenter(): CreateBillPresenter = getInjector().getFormComponent().also {
        it.controller = this
    }

    /**
     * Moves focus to secondField and does nothing while binding is null.
     */
    fun clearFormField() {
        binding?.secondField?.setFocused(true)
    }
}
