/*
 * A form screen backed by MoneyTransferPresenter. Once it is created, it focuses the bound text
 * input and asks the adapter to open the keyboard.
 */
package kz.velreno.premiere.ticket

import kz.velreno.R
import kz.velreno.binding.TextInputBinding
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.module.main.MainActivityScopedFragment

class MoneyTransferFormFragment :
    MainActivityScopedFragment<TextInputBinding, MoneyTransferPresenter>() {

    override val layoutId = R.layout.view_money_transfer_form

    override fun onCreated() {
        super.onCreated()
        // The input takes focus first, so the keyboard opens on this field.
        binding?.editText?.requestFocus()
        adapter?.openKeyboard()
    }

    override fun createPresenter(): MoneyTransferPresenter = mainInjector.getMoneyTransferFeature()

}
