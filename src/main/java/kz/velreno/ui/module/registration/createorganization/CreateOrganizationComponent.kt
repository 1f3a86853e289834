package kz.velreno.ui.module.registration.createorganization

import dagger.Component
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormPresenter
import kz.velreno.ui.module.registration.createorganization.setpassword.SetPasswordPresenter

/**
 * Extends ActivityComponent so the activity can return it from createActivityComponent. The BIN enters
 * through the CreateOrganizationInput module instance.
 */
@Component(modules = [ActivityModule::class, CreateOrganizationInput::class], dependencies = [(ActivityComponent::class)])
interface CreateOrganizationComponent : ActivityComponent {
    fun inject(activity: CreateOrganizationActivity)
    fun getFormPresenter(): OrganizationFormPresenter
    fun getSetPasswordPresenter(): SetPasswordPresenter
}
