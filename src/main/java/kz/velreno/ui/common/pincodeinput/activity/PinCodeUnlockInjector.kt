package kz.velreno.ui.common.pincodeinput.activity

import dagger.Component
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule

@Component(
    dependencies = [ActivityComponent::class],
    modules = [ActivityModule::class]
)
/**
 * Extends ActivityComponent so the activity can return it from createActivityComponent.
 */
internal interface PinCodeUnlockInjector : ActivityComponent {
    fun inject(activity: PinCodeUnlockActivity)
}
