package kz.velreno.ui.module.main

import androidx.databinding.ViewDataBinding
import kz.velreno.base.InitializableViewModel
import kz.velreno.base.LoadingController
import kz.velreno.ui.module.main.di.MainInjector

/**
 * Base class for screens that work inside the [MainActivity] scope and use its [MainInjector].
 */
abstract class MainActivityScopedScreen<B: ViewDataBinding, V: InitializableViewModel<*>> : LoadingController<B, V>() {
    /**
     * Works only inside MainActivity after initInjector; otherwise the cast or the lateinit
     * injector throws.
     */
    protected val mainInjector: MainInjector
        get() = (activity as MainActivity).injector
}
