/*
 * Hosts the PIN settings screen: it inflates its layout, animates changes in the content layout,
 * and takes its presenter from the main injector.
 */
package kz.velreno.settings.pin

import kz.velreno.R
import kz.velreno.binding.ViewSettingsPinCodeBinding
import kz.velreno.ui.base.util.animateLayoutChanges
import kz.velreno.ui.module.main.MainActivityScopedFragment

class PinCodeFragment :MainActivityScopedFragment<ViewSettingsPinCodeBinding, PinCodeViewModel>() {

    override val layoutId: Int
        get() = R.layout.view_settings_pin_code

    override fun onCreated() {
        super.onCreated()

        getBinding()?.apply {
            contentLayout?.animateLayoutChanges(150L)
        }
    }

    /**
     * The presenter gets a back-reference to this fragment right after it is created.
     */
    override fun createPresenter() = mainInjector.getSettingsPinCodeFeature().apply {
        fragment = this@PinCodeFragment
    }
}
