/*
 * Profile main screen fragment; it inflates view_profile_main and takes its view model from the
 * main injector's profile feature.
 */
package kz.velreno.profile.main

import kz.velreno.R
import kz.velreno.binding.ProfileBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ProfileMainFragment : MainActivityScopedFragment<ProfileBinding, ProfileMainViewModel>() {

    override val layoutId = R.layout.view_profile_main

    override fun createPresenter(): ProfileMainViewModel {
        return mainInjector.getProfileFeature()
    }
}
