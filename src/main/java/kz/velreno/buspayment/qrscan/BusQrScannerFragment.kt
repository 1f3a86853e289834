/*
 * Fragment that hosts the bus QR scanner layout, supplies its presenter and exposes the scanner
 * view.
 */
package kz.velreno.buspayment.qrscan

import kz.velreno.R
import kz.velreno.binding.ViewBusControllerQrScannerBinding
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.qrscan.ui.QrScanController

class BusQrScannerFragment
    : QrScanController<ViewBusControllerQrScannerBinding, BusQrScanPresenter>() {

    override val layoutId: Int = R.layout.view_bus_controller_qr_scanner

    override fun createPresenter(): BusQrScanPresenter {
        // The presenter comes from mainInjector and gets this fragment as its controller, which
        // the presenter uses to stop scanning.
        return mainInjector.getBusControllerQrFeature().apply {
            controller = this@BusQrScannerFragment
        }
    }

    override val scanner: QrScannerView?
        get() = binding?.qrScannerView
}
