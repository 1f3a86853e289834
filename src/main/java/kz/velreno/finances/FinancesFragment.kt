/*
 * Hosts the finances screen. createPresenter takes the presenter from the main injector and sets
 * this fragment as its controller. onViewCreated gives the finances widget its starting collapsed
 * state and makes the presenter its click delegate. The presenter later reads qrScannerButton,
 * which is null while no binding exists.
 */
package kz.velreno.finances

import android.os.Bundle
import android.view.View
import kz.velreno.R
import kz.velreno.ViewIds
import kz.velreno.binding.FinancesViewBinding
import kz.velreno.ui.module.finances.widget.FinancesView
import kz.velreno.ui.module.main.MainActivityScopedFragment

class FinancesFragment :
    MainActivityScopedFragment<FinancesViewBinding, FinancesPresenter>() {

    override val layoutId = R.layout.view_finances

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set initial finances view collapsed state
        view.findViewById<FinancesView>(ViewIds.finances_view)?.setBalanceViewCollapsed(presenter!!.balanceCollapsed.get())
        // Route the view's clicks to the presenter through FinancesView.FinancesViewDelegate.
        view.findViewById<FinancesView>(ViewIds.finances_view)?.delegate = presenter
    }

    override fun createPresenter() = mainInjector.getFinancesFeature().apply { controller = this@FinancesFragment }

    val qrScannerButton get() = binding?.financesView?.qrScannerButton

}
