/*
 * Data binding adapters for the loading flag, the submit and forgot-password callbacks, and a
 * two-way state attribute whose change event is stateChangeListener. The widget's listener fires
 * onChange, and binding then reads the state through getWidgetState and writes it back through
 * setWidgetState.
 */
package kz.velreno.ui.module.auth.widget

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("loading")
fun LoginInputWidget.setWidgetLoading(loading: Boolean) {
    setLoading(loading)
}

@BindingAdapter("stateChangeListener")
fun LoginInputWidget.setStateChangeListener(listener: InverseBindingListener) {
    loginInputWidgetStateListener = { listener.onChange() }
}

@InverseBindingAdapter(attribute = "state", event = "stateChangeListener")
fun LoginInputWidget.getWidgetState(): LoginInputWidgetState {
    return state
}

@BindingAdapter("state")
fun LoginInputWidget.setWidgetState(state: LoginInputWidgetState?) {
    // A null state leaves the widget unchanged.
    if (state != null) {
        this.state = state
    }
}

@BindingAdapter("submit")
fun LoginInputWidget.setSubmitAction(listener: Runnable) {
    onSubmitListener = { listener.run() }
}

@BindingAdapter("forgotPassword")
fun LoginInputWidget.setForgotPasswordAction(listener: Runnable) {
    forgotPasswordListener = { listener.run() }
}
