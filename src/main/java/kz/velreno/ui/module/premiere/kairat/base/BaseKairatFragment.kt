/*
 * Gives Kairat controllers the host activity's KairatInjector; the getter throws unless the
 * activity is a KairatActivity whose injector is already built.
 */
package kz.velreno.ui.module.premiere.kairat.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.premiere.kairat.KairatActivity
import kz.velreno.ui.module.premiere.kairat.KairatInjector

abstract class BaseKairatFragment<B : ViewDataBinding, V : BasePresenter<*>> : BaseController<B, V>() {
    protected val kairatComponent: KairatInjector
        get() = (activity as KairatActivity).injector
}
