package kz.velreno.ui.module.premiere.ticketon

import dagger.Component
import kz.velreno.di.component.AppComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.ui.module.premiere.ticketon.detail.TicketonEventDetailFragment
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewFragment

/**
 * This is an activity-level component built on AppComponent. Because it extends AppComponent,
 * TicketonActivity returns it from createActivityComponent.
 */
@Component(
        dependencies = [AppComponent::class],
        modules = [ActivityModule::class]
)
interface TicketonInjector : AppComponent, TicketonSubcomponents {

    fun injectActivity(activity: TicketonActivity)

    fun injectEventDetails(ticketonEventDetailFragment: TicketonEventDetailFragment)

    fun injectReviewSubmit(ticketonSubmitReview: SubmitReviewFragment)
}
