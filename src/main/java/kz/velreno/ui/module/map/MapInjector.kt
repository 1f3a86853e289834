package kz.velreno.ui.module.map

import dagger.Component
import kz.velreno.di.component.AppComponent
import kz.velreno.di.providers.ActivityModule

/**
 * One component serves both map activities. It builds on AppComponent and adds the activity module
 * and the search manager module.
 */
@Component(
        modules = [
            SearchManagerProvider::class,
            ActivityModule::class
        ],
        dependencies = [
            AppComponent::class
        ]
)
interface MapInjector : AppComponent {

    fun injectMapActivity(activity: MapActivity)

    fun injectShowOnMapActivity(activity: ShowOnMapActivity)
}
