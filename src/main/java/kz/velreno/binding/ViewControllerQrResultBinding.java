/*
 * Abstract data-binding base for a QR result layout that hands the binding component, root view
 * and local field count to ViewDataBinding and keeps the content LinearLayout for direct access;
 * qrModel is a protected slot for the BusQrScanPresenter used with it.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.buspayment.qrscan.BusQrScanPresenter;

public abstract class ViewControllerQrResultBinding extends ViewDataBinding {

    // fields
    protected BusQrScanPresenter qrModel;

    @NonNull
    public final LinearLayout contentLayout;

    protected ViewControllerQrResultBinding(Object _bindingComponent, View _root, int _localFieldCount
         , LinearLayout contentLayout, FrameLayout subscreenContainer) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.contentLayout = contentLayout;
    }
}
