/*
 * Data-binding adapters for Select that set its validator, form, label, options and listener from
 * layout attributes. They also provide two-way binding of "selectedOption". setSelectedOption
 * pushes the bound value in, the valueAttrChanged adapter registers a callback, and
 * getSelectedOption lets the binding read the current choice back.
 */
@file:JvmName("SelectBindings")

package kz.velreno.ui.widget.form.field

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import kz.velreno.dialog.TitledOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.listener.OptionSelectedListener
import kz.velreno.ui.widget.validation.Validator

/**
 * Read by data binding whenever the callback registered in setOnValueChangedListener fires.
 */
@InverseBindingAdapter(attribute = "selectedOption", event = "valueAttrChanged")
fun getSelectedOption(select: Select): TitledOption? {
    return select.selectedOption
}

@BindingAdapter("customValidator")
fun setCustomValidator(select: Select, validator: Validator) {
    select.customValidator = validator
}

@BindingAdapter("form")
fun setForm(select: Select, form: FormManager?) {
    select.form = form
}

@BindingAdapter("label")
fun setLabel(select: Select, label: String?) {
    select.label = label
}

@BindingAdapter("onOptionSelected")
fun setOnOptionSelectedListener(select: Select, listener: OptionSelectedListener?) {
    select.setOnOptionSelectedListener(listener)
}

@BindingAdapter("options")
fun setOptions(select: Select, options: List<TitledOption>?) {
    select.setOptions(options)
}

@BindingAdapter("selectedOption")
fun setSelectedOption(select: Select, selectedOption: TitledOption?) {
    // A null value is passed through unchanged.
    select.selectedOption = selectedOption
}

@BindingAdapter("valueAttrChanged")
fun setOnValueChangedListener(select: Select, listener: InverseBindingListener) {
    // Whenever Select invokes this lambda, the binding is told to re-read selectedOption through
    // getSelectedOption.
    select.onValueChangedListener = {
        listener.onChange()
    }
}
