/*
 * Abstract fragment base through which presenters drive the QR scanner view that each subclass
 * supplies; every call does nothing while that view is null.
 */
package kz.velreno.qrscan.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import kz.velreno.device.qrscanner.view.QrScannerView
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.main.MainActivityScopedFragment

abstract class QrScanController<B : ViewDataBinding, V : BasePresenter<*>> : MainActivityScopedFragment<B, V>() {

    abstract val scanner: QrScannerView?

    fun startScanning() {
        scanner?.stopScanning()
    }

    fun stopScanning() {
        scanner?.startPreview()
    }

    fun showScanner() {
        // The view is made visible before scanning starts.
        scanner?.visibility = View.VISIBLE
        scanner?.startScanning(false)
    }

}
