/*
 * Base presenter for bilim screens that casts the screen payload to an expected class and passes
 * it to a handler, or replaces the root with the providers screen when the cast fails.
 */
package kz.velreno.ui.module.bilim.base

import kotlin.reflect.KClass

import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router

abstract class BilimBaseViewModel(private val router: Router) : BasePresenter<BaseView>() {

    protected fun <T : Any> castArgument(argumentClass: KClass<out T>, onSuccess: (arg: T) -> Unit) {
        // A ClassCastException thrown inside onSuccess is also caught here and leads to the same
        // redirect.
        try {
            onSuccess.invoke(argumentClass.java.cast(payload))
        } catch (e: ClassCastException) {
            // Payload of an unexpected type: go back to the providers screen
            router.replaceRoot("bilim_providers")
        }
    }

}
