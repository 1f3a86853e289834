/*
 * Base for bilim fragments that exposes the host's injector as bilimHost, casting the current
 * activity to BilimActivity on every read.
 */
package kz.velreno.ui.module.bilim.base

import androidx.databinding.ViewDataBinding

import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.bilim.BilimActivity
import kz.velreno.ui.module.bilim.BilimComponent

abstract class BilimBaseFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    protected val bilimHost: BilimComponent
        get() = (activity as BilimActivity).injector
}
