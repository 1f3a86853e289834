package kz.velreno.ui.module.bills.createbill

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter

/**
 * Базовый контроллер экранов создания счёта.
 *
 * Даёт доступ к [CreateBillInjector] родительской [CreateBillActivity].
 */
abstract class CreateBillFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    /**
     * Throws if the controller is not attached to a CreateBillActivity.
     */
    protected fun getInjector(): CreateBillInjector = (activity as CreateBillActivity).getInjector()
}
