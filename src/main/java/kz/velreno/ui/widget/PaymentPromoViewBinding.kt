/*
 * Data binding adapters for PaymentPromoView, including two-way binding of `checked`. When the
 * listener registered through `checkedAttrChanged` fires, data binding reads the new state through
 * isPromoChecked.
 */
package kz.velreno.ui.widget

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import kz.velreno.data.entity.payment.PaymentPromo

@InverseBindingAdapter(attribute = "checked")
fun PaymentPromoView.isPromoChecked() = isChecked()

@BindingAdapter("checked")
fun PaymentPromoView.bindChecked(checked: Boolean) {
	setChecked(checked)
}

@BindingAdapter("checkedAttrChanged")
fun PaymentPromoView.bindOnCheckedChanged(listener: InverseBindingListener) {
	// Every checked change in the view tells data binding to pull the value back into the model.
	setOnCheckedChangedListener { listener.onChange() }
}

@BindingAdapter("paymentPromo")
fun PaymentPromoView.bindPaymentPromo(promo: PaymentPromo?) {
	setPaymentPromo(promo)
}

@BindingAdapter("onRulesClick")
fun PaymentPromoView.bindOnRulesClick(onRulesClick: Runnable) {
	setOnRulesClick(onRulesClick)
}
