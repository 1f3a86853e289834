package kz.velreno.ui.widget.formvalidation

import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import android.widget.ScrollView
import kz.velreno.ui.base.util.dpToPx

/**
 * This class simplifies validation of form data and handling of errors
 * by managing a collection of [FormField] widgets.
 *
 * When a form is submitted, the manager iterates over all registered [FormField],
 * and invokes each field's validation [ValidatorChain].
 *
 * If any field has invalid data, the errors will be displayed and the manager will
 * scroll to that field.
 *
 * If all fields have valid data, the call to [validateAll] will return true.
 */
class FormManager {
    /**
     * A set, so a field added twice is still validated only once.
     */
    private val formFields: MutableSet<FormField> = mutableSetOf()
    /**
     * Only fields whose view has an id can be found by the *ById methods. A later field with the
     * same id replaces the earlier entry.
     */
    private val fieldsById: MutableMap<Int, FormField> = mutableMapOf()
    /**
     * -1 means not computed yet. It is filled lazily from a field's view at the first scroll.
     */
    private var scrollMargin: Int = -1
    private var submitted: Boolean = false

    fun isSubmitted() = submitted

    /**
     * Add a [FormField] to be managed
     * @param formField
     */
    fun addField(formField: FormField) {
        formFields.add(formField)
        if (formField.view.id != View.NO_ID) {
            fieldsById[formField.view.id] = formField
        }
    }

    /**
     * Return true if the field with the corresponding Id is valid, without showing errors.
     * Unknown ids are treated as invalid.
     * @param id
     */
    fun isValidById(id: Int): Boolean {
        // Unknown ids return false here, while validateFieldById returns true for them.
        val field = fieldsById[id]
        if (field != null) {
            return validateField(field, false)
        }
        return false
    }

    /**
     * Remove a managed [FormField]
     *
     * @param formField
     */
    fun removeField(formField: FormField) {
        formFields.remove(formField)
        if (formField.view.id != View.NO_ID) {
            fieldsById.remove(formField.view.id)
        }
    }

    /**
     * Reset all fields contained in this form
     *
     * <ul>
     *     <li>Ensure errors are cleared</li>
     *     <li>Reset the validation state of each field</li>
     * </ul>
     */
    fun resetAll() {
        formFields.forEach { field ->
            field.clearError()
            field.validator.resetValidated()
        }
        submitted = false
    }

    /**
     * Reset a single field
     *
     * <ul>
     *     <li>Ensure errors are cleared</li>
     *     <li>Reset the validation state of the field</li>
     * </ul>
     */
    fun resetField(formField: FormField) {
        formField.clearError()
        formField.validator.resetValidated()
    }

    /**
     * Reset a single field by Id
     *
     * <ul>
     *     <li>Ensure errors are cleared</li>
     *     <li>Reset the validation state of the field</li>
     * </ul>
     */
    fun resetFieldById(id: Int) {
        fieldsById[id]?.let {
            resetField(it)
        }
    }

    /**
     * Validate a single field by Id and show its error. Unknown ids are treated as valid.
     */
    fun validateFieldById(id: Int): Boolean {
        val field = fieldsById[id]
        if (field != null) {
            return validateField(field)
        }
        return true
    }

    /**
     * If all [FormField] data is valid the method will return true.
     *
     * If any data is invalid, an error will be set and displayed on the UI,
     * and the view is scrolled so that the *top-most field* with an error
     * is brought in to sight (near the top) and focused.
     */
    fun validateAll(): Boolean {
        var topMostY = -1
        var topMostField: View? = null
        var valid = true
        var scrollView: ScrollView? = null
        val drawingRect = Rect()

        //iterating over all fields will result in validation + UI indication,
        //and the top-most offending field will be used to initiate scrolling.
        //ultimately this manager will bring the topmost error field in to view
        formFields.forEach { field ->
            val fieldValid = validateField(field)
            // Every field is validated even after a failure, so all errors are shown at once.
            valid = fieldValid && valid
            if (!fieldValid) {
                val view = field.view
                // The scroll parent is taken from the first invalid field. Later fields are only
                // measured when they sit in that same ScrollView.
                val fieldScrollView = findScrollParent(view)
                if (scrollView == null) {
                    scrollView = fieldScrollView
                }
                if (fieldScrollView !== scrollView) return@forEach
                view.getDrawingRect(drawingRect)
                // This moves the rect into scroll view coordinates so field tops can be compared.
                // With no ScrollView, the rect stays in the field's own coordinates.
                scrollView?.offsetDescendantRectToMyCoords(view, drawingRect)
                // -1 means no invalid field has been seen yet, so the first one is always taken.
                if (topMostY == -1 || drawingRect.top < topMostY) {
                    //this is the top-most invalid field so far
                    topMostY = drawingRect.top
                    topMostField = view
                }
            }
        }
        if (scrollView != null && topMostField != null) {
            //then take the topmost field and try to bring in to view, or near the top
            if (scrollMargin == -1) scrollMargin = topMostField!!.dpToPx(20)
            // Stops 20dp above the field. For example, with top 500 px and a 40 px margin (density
            // 2), it scrolls to 460. A field near the top clamps to 0.
            scrollView?.smoothScrollTo(0, Math.max(0, topMostY - scrollMargin))
            topMostField!!.requestFocus()
        }
        // This is set even when validation fails, so isSubmitted only reports that an attempt was
        // made.
        submitted = true
        return valid
    }

    private fun findScrollParent(view: View): ScrollView? {
        //Returns the nearest ScrollView ancestor, if any
        var viewParent: ViewParent? = view.parent
        // Stops at the first parent that is not a View, which is the top of the hierarchy.
        while (viewParent != null && viewParent is View) {
            if (viewParent is ScrollView) {
                return viewParent
            } else {
                viewParent = (viewParent as View).parent
            }
        }
        return null
    }

    fun validateField(formField: FormField, setErrorMessage: Boolean = true): Boolean {
        val value = formField.value
        val result = formField.validator.runValidation(value, setErrorMessage)
        // Without error display, the current error shown on the field is left untouched.
        if (setErrorMessage) {
            if (!result.isValid) {
                val errorMessage = result.errorMessage
                val errorMessageId = result.errorMessageRes
                when {
                    // A resource id takes precedence over a text message. If neither is set, the
                    // field's previous error stays.
                    errorMessageId != null -> formField.setErrorMessage(errorMessageId)
                    errorMessage != null -> formField.setErrorMessage(errorMessage)
                }
            }
            if (result.isValid) {
                formField.clearError()
            }
        }
        return result.isValid
    }
}
