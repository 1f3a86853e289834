package kz.velreno.ui.module.premiere.ticketon

import dagger.Component
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.ui.module.premiere.ticketon.detail.TicketonEventDetailFragment
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewFragment

/**
 * This is an activity-level component built on ActivityComponent. Because it extends ActivityComponent,
 * TicketonActivity returns it from createActivityComponent.
 */
@Component(
        dependencies = [ActivityComponent::class],
        modules = [ActivityModule::class]
)
interface TicketonInjector : ActivityComponent, TicketonSubcomponents {

    fun injectActivity(activity: TicketonActivity)

    fun injectEventDetails(ticketonEventDetailFragment: TicketonEventDetailFragment)

    fun injectReviewSubmit(submitReviewFragment: SubmitReviewFragment)
}
