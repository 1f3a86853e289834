package kz.velreno.ui.widget.formvalidation

import android.view.View
import androidx.annotation.StringRes
import kz.velreno.ui.widget.validation.ValidatorChain

/**
 * Contract that all UI widgets must implement, to interop with a [FormManager].
 */
interface FormField {
    /** The value inside the widget */
    val value: Any?
    /** The widget's view, used for lookup by id, scrolling and focus */
    val view: View
    /**
     *  The chain of validators
     *
     *  @see [ValidatorChain]
     */
    val validator: ValidatorChain

    /** Set an error message, typically when validation fails */
    fun setErrorMessage(message: String)
    /** Set an error message using a resource id, typically when validation fails */
    fun setErrorMessage(@StringRes messageRes: Int)
    /** Remove the current error message, if any */
    fun clearError()
}
