package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.device.qrscanner.view.QrScannerView;
import kz.velreno.buspayment.qrscan.BusQrScanPresenter;

/**
 * Exposes the scanner view, fixed at construction; viewModel holds the BusQrScanPresenter and is
 * null until assigned.
 */
public abstract class ViewBusControllerQrScannerBinding extends ViewDataBinding {

    public final QrScannerView qrScannerView;
    protected BusQrScanPresenter viewModel;

    protected ViewBusControllerQrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, QrScannerView qrScannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrScannerView = qrScannerView;
    }
}
