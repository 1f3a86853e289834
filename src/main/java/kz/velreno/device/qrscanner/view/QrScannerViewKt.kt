/*
 * Data binding adapters that map layout attributes onto a QrScannerView. bottomSheetState is
 * two-way: the setter pushes values in, the inverse adapter reads the current value, and the
 * AttrChanged adapter gives the view a callback that tells binding to read it again.
 */
@file:JvmName("QrScannerViewKt")

package kz.velreno.device.qrscanner.view

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@InverseBindingAdapter(attribute = "bottomSheetState")
fun getBottomSheetState(qrScannerView: QrScannerView): Int = qrScannerView.bottomSheetState


@BindingAdapter(value = ["bottomSheetState"])
fun setBottomSheetState(qrScannerView: QrScannerView, newBottomSheetState: Int) {
    qrScannerView.bottomSheetState = newBottomSheetState
}


/**
 * The view calls this lambda whenever its state changes, which makes binding call
 * getBottomSheetState and update the bound field.
 */
@BindingAdapter(value = ["bottomSheetStateAttrChanged"])
fun setBottomSheetStateListener(qrScannerView: QrScannerView, listener: InverseBindingListener) {
    qrScannerView.bottomSheetStateListener = { listener.onChange() }
}

@BindingAdapter(value = ["bottomSheetViewModel"])
fun setBottomSheetViewModel(qrScannerView: QrScannerView, model: Any?) {
    qrScannerView.bottomSheetViewModel = model
}


@BindingAdapter(value = ["qrLoading"])
fun setLoading(qrScannerView: QrScannerView, loading: Boolean) {
    qrScannerView.setLoading(loading)
}

@BindingAdapter(value = ["resultHandler"])
fun setResultHandler(qrScannerView: QrScannerView, resultHandler: QrScannerView.ResultHandler?) {
    qrScannerView.setResultHandler(resultHandler)
}
