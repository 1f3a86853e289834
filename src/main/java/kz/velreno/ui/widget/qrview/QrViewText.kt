/*
 * Data binding adapter that forwards the text attribute to QrView.setText.
 */
package kz.velreno.ui.widget.qrview

import androidx.databinding.BindingAdapter

/** @suppress */
@BindingAdapter("text")
public fun setQrText(qrView: QrView, text: String?) {
    qrView.setText(text)
}
