/*
 * Shows the profile detail screen with a presenter supplied by the main injector; createArguments
 * builds the bundle that opens it, with profileDetailAction set to 1.
 */
package kz.velreno.profile.detail

import android.os.Bundle
import kz.velreno.R
import kz.velreno.binding.ItemSelectionBinding
import kz.velreno.util.bundleOf
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ProfileDetailFragment : MainActivityScopedFragment<ItemSelectionBinding, ProfileEditPresenter>() {

    override val layoutId = R.layout.view_profile_detail

    override fun createPresenter(): ProfileEditPresenter = mainInjector.getProfileDetailsFeature()

    companion object {
        fun createArguments(): Bundle = bundleOf(
                "profileDetailAction" to 1
        )
    }
}
