/*
 * Passes a bound text straight to BarcodeView.setText, which re-encodes only when the text
 * changes.
 */
@file:JvmName("BarcodeViewBindingKt")

package kz.velreno.ui.widget.barcodeview

fun bindText(barcodeView: BarcodeView, text: String?) {
    barcodeView.setText(text)
}
