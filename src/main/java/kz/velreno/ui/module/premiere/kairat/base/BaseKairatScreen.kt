/*
 * Same injector access as BaseKairatFragment, for loading screens backed by an
 * InitializableViewModel; it throws outside a KairatActivity or before its injector exists.
 */
package kz.velreno.ui.module.premiere.kairat.base

import androidx.databinding.ViewDataBinding
import kz.velreno.base.InitializableViewModel
import kz.velreno.base.LoadingController
import kz.velreno.ui.module.premiere.kairat.KairatActivity
import kz.velreno.ui.module.premiere.kairat.KairatInjector

abstract class BaseKairatScreen<B : ViewDataBinding, V : InitializableViewModel<*>> : LoadingController<B, V>() {
    protected val kairatComponent: KairatInjector
        get() = (activity as KairatActivity).injector
}
