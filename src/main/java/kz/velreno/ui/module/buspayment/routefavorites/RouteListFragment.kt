/*
 * Shows the bus route list and lifts its sliding panel above the soft keyboard. The fragment
 * registers with the keyboard detector in onResume and unregisters in onDestroy. Each visibility
 * change measures the visible window frame and sets the panel's bottom margin. Injection runs in
 * attach, after the base attach. The presenter comes from the bus injector, with this fragment set
 * as its route listener.
 */
package kz.velreno.ui.module.buspayment.routefavorites

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.BusRouteBinding
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class RouteListFragment: BaseBusPaymentFragment<BusRouteBinding, BusRoutePresenter>(),
        KeyboardVisibilityListener {

    @Inject
    lateinit var keyboardVisibilityDetector: KeyboardVisibilityDetector
    override val layoutId: Int = R.layout.view_bus_payment_route_list

    private fun setBottomMargin(bottomMargin: Int) {
        // Does nothing when the binding or the panel is not available.
        getBinding()?.slidingPanel?.run {
            // The cast requires the panel's parent to use margin-capable layout params. Assigning
            // layoutParams back makes the view apply the new margin.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
            this.layoutParams = layoutParams
        }
    }

    override fun attach(activity: Activity, bundle: Bundle?) {
        super.attach(activity, bundle)
        getBusInjector().injectRouteList(this)
    }

    /**
     * [KeyboardVisibilityListener]
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // The panel is lifted by the part of the window the keyboard covers, and dropped back when
        // it hides.
        val root = activity?.window?.decorView ?: return
        val frame = android.graphics.Rect()
        root.getWindowVisibleDisplayFrame(frame)
        // Example: a root 2000 px tall with a visible frame ending at 1200 px gives an 800 px
        // margin.
        setBottomMargin(if (visible) root.height - frame.bottom else 0)
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume, while removal happens only in onDestroy.
        keyboardVisibilityDetector.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun createPresenter(): BusRoutePresenter {
        return getBusInjector().getRouteListComponent().apply {
            setRouteListener(this@RouteListFragment)
        }
    }

}
