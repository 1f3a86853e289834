/*
 * Hosts the gas payment summary, whose `ViewPager` pages pick the payment mode. The presenter
 * comes from `gasPaymentInjector`, and each selected page index is passed on to it as the mode.
 */
package kz.velreno.ui.module.gaspayment.presenter

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import kz.velreno.R
import kz.velreno.binding.GasPaymentSummaryBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class SubmitFragment : GasPaymentBaseScreen<GasPaymentSummaryBinding, GasPaymentPresenter>(),
    ViewPager.OnPageChangeListener {
    override val layoutId: Int get() = R.layout.view_gas_payment_submit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call means that if the layout has no `view_pager`, no listener is added and the
        // mode never changes.
        view.findViewById<ViewPager>(R.id.view_pager)?.addOnPageChangeListener(this)
    }

    override fun createPresenter(): GasPaymentPresenter = gasPaymentInjector.amountComponent()

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The page index goes through unchanged, so selecting page 1 calls `setMode(1)`; a null
        // presenter drops the selection.
        getPresenter()?.setMode(position)
    }
}
