/*
 * Abstract data-binding base for a QR scanning screen; it exposes the QrScannerView as a public
 * final field and keeps a protected QrScanPresenter variable that the constructor leaves null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.device.qrscanner.view.QrScannerView;
import kz.velreno.qrscan.ui.QrScanPresenter;

public abstract class QrScannerBinding extends ViewDataBinding {

    public final QrScannerView qrScannerView;
    protected QrScanPresenter qrPresenter;

    protected QrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, QrScannerView qrScannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrScannerView = qrScannerView;
    }

}
