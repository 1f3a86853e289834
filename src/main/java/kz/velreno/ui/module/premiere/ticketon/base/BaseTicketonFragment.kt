/*
 * Base for Ticketon screens that fixes BaseController to a binding and presenter pair and exposes
 * the host activity's injector, so subclasses must be attached to a TicketonActivity.
 */
package kz.velreno.ui.module.premiere.ticketon.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.premiere.ticketon.TicketonActivity
import kz.velreno.ui.module.premiere.ticketon.TicketonInjector

abstract class BaseTicketonFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {

    protected val component: TicketonInjector
        get() = (activity as TicketonActivity).injector
}
