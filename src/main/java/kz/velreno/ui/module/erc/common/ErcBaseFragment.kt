/*
 * Base fragment for the ERC screens that reaches the ERC injector through the host activity;
 * reading ercComponent fails unless the fragment is attached to an ErcActivity.
 */
package kz.velreno.ui.module.erc.common

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.erc.ErcActivity
import kz.velreno.ui.module.erc.ErcInjector

abstract class ErcBaseFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {
    protected val ercComponent: ErcInjector
        get() = (activity as ErcActivity).injector
}
