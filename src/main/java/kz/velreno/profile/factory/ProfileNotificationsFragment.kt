/*
 * Notifications screen fragment: it takes its view model from the main injector and passes itself
 * to attachFragment before returning it.
 */
package kz.velreno.profile.factory

import kz.velreno.R
import kz.velreno.binding.CustomAppBarBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ProfileNotificationsFragment : MainActivityScopedFragment<CustomAppBarBinding, NotificationsViewModel>() {

    override val layoutId = R.layout.view_profile_notifications

    override fun createPresenter(): NotificationsViewModel {
        val presenter = mainInjector.getNotificationsFeature()
        presenter.attachFragment(this)
        return presenter
    }
}
