/*
 * Gives controllers hosted in MainActivity access to its injector. The getter casts the activity,
 * so any other host or no host throws.
 */
package kz.velreno.ui.module.main

import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseController
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.main.di.MainInjector

abstract class MainActivityScopedFragment<B: ViewDataBinding, V: BasePresenter<*>> : BaseController<B, V>() {
    protected val mainInjector: MainInjector
        get() = (activity as MainActivity).injector
}
