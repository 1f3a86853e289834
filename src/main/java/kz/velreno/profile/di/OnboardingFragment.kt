/*
 * Shows the onboarding pager layout and gets its presenter from mainInjector's onboarding feature
 * instead of constructing one itself.
 */
package kz.velreno.profile.di

import kz.velreno.R
import kz.velreno.binding.PagerBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class OnboardingFragment : MainActivityScopedFragment<PagerBinding, OnboardingPresenter>() {

    override val layoutId: Int = R.layout.view_onboarding

    override fun createPresenter() = mainInjector.getOnboardingFeature()
}
