/*
 * Fragment for the scanner tab; it builds its presenter from mainInjector, links itself as
 * controller and exposes the scanner view from its binding.
 */
package kz.velreno.qrscan.tab

import kz.velreno.R
import kz.velreno.binding.QrScannerBinding
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.qrscan.ui.QrScanController

class QrScannerTabFragment
    : QrScanController<QrScannerBinding, QrScannerTabPresenter>() {

    override val layoutId: Int = R.layout.view_qr_scanner_tab

    override fun createPresenter(): QrScannerTabPresenter {
        return mainInjector.getQrScannerTabFeature().apply {
            controller = this@QrScannerTabFragment
        }
    }

    // Returns null when the binding is absent.
    override val scanner: QrScannerView?
        get() = binding?.qrScannerView
}
