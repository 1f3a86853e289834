/*
 * Hosts the group-name screen: it inflates the set-name layout and takes its GroupNamePresenter
 * from the main activity's injector.
 */
package kz.velreno.chat.group.name

import kz.velreno.R
import kz.velreno.binding.ProfileBinding
import kz.velreno.ui.module.main.MainActivityScopedFragment

class SetGroupNameFragment : MainActivityScopedFragment<ProfileBinding, GroupNamePresenter>() {

    override val layoutId = R.layout.view_chat_create_group_set_name

    override fun createPresenter() = mainInjector.getChatGroupNameFeature()

}
