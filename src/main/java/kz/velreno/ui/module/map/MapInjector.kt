package kz.velreno.ui.module.map

import dagger.Component
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule

/**
 * One component serves both map activities. It builds on ActivityComponent and adds the activity module
 * and the search manager module.
 */
@Component(
        modules = [
            SearchManagerProvider::class,
            ActivityModule::class
        ],
        dependencies = [
            ActivityComponent::class
        ]
)
interface MapInjector : ActivityComponent {

    fun injectMapActivity(activity: MapActivity)

    fun injectShowOnMapActivity(activity: ShowOnMapActivity)
}
