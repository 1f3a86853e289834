package kz.velreno.ui.common.pincodeinput.activity

import dagger.Component
import kz.velreno.di.component.AppComponent
import kz.velreno.di.providers.ActivityModule

@Component(
    dependencies = [AppComponent::class],
    modules = [ActivityModule::class]
)
/**
 * Extends AppComponent so the activity can return it from createActivityComponent.
 */
internal interface PinCodeUnlockInjector : AppComponent {
    fun inject(activity: PinCodeUnlockActivity)
}
