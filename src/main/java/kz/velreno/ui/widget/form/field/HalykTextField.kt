/*
 * Wraps an inflated text input in a frame and exposes it as a form field. XML attributes configure
 * the input once in init, text and focus changes feed validation, and visibility plus window
 * attachment decide whether the field is registered with a FormManager. The input's editor-action,
 * text and focus callbacks all route back into this class. From here they go on to onSubmit,
 * onEditorActionListener, textChangeListeners and focusListeners. Rules come from a ValidatorChain
 * built from flag bits, which customValidator can extend. The value the form reads is the raw text
 * or, with the phone mask on, the mask's digits.
 */
package kz.velreno.ui.widget.form.field

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import kz.velreno.R
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.PhoneMaskWatcher
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.isVisible
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.formvalidation.FormField
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.scroll.EditTextScrollTouchListener
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.ui.widget.validation.ValidatorChain

open class HalykTextField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextView.OnEditorActionListener, TextWatcher,
    View.OnFocusChangeListener, FormField {

    /**
     * This is true only between onAttachedToWindow and onDetachedFromWindow. registerWithForm
     * checks it, so a detached field is not added to the form.
     */
    private var attached = false
    private var phoneMask: PhoneMaskWatcher? = null
    private var autoValidate = true
    private val textChangeListeners = mutableListOf<() -> Unit>()
    private val focusListeners = mutableListOf<View.OnFocusChangeListener>()
    /**
     * Holds the raw action from XML. A value of 0 means none was given: init then defaults to
     * NEXT, and setting onSubmit switches the input to DONE.
     */
    private var imeAction = 0
    /**
     * When true, neither losing focus nor editing text triggers form validation.
     */
    private var suppressValidation = false

    override val validator: ValidatorChain

    private val editText: FixedTextInputEditText

    var onEditorActionListener: EditorAction? = null

    var onSubmit: Runnable? = null
        set(value) {
            field = value
            // The action is overridden only when XML gave none. DONE matters because
            // onEditorAction runs onSubmit only for that action id.
            if (value != null && imeAction == 0) {
                editText.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        }

    var customValidator: Validator? = null
        set(value) {
            // The previous custom validator is removed before the new one is added, so reassigning
            // never leaves two in the chain. Assigning null only removes.
            field?.let {
                validator.removeValidator(it)
            }
            field = value
            if (field != null) {
                validator.addValidator(field!!)
            }
        }

    var textBindingListener: (() -> Unit)? = null
        set(value) {
            // The previous binding lambda is dropped from textChangeListeners before the new one
            // is added, so at most one binding lambda is ever in the list.
            field?.let {
                textChangeListeners.remove(it)
            }
            field = value
            if (value != null) {
                textChangeListeners.add(value)
            }
        }

    var form: FormManager? = null
        set(value) {
            // The field leaves the old form first, then joins the new one only if it is visible
            // and attached. Assigning null only removes it.
            field?.removeField(this)
            field = value
            registerWithForm()
        }

    var text: String
        get() = value as String
        set(text) {
            // setText is skipped when the value is unchanged, so no watcher or validation fires
            // for a no-op assignment. The comparison goes through the getter, which reads value.
            if (this.text != text) {
                editText.setText(text)
            }
        }

    private fun enableScrolling(editText: EditText) {
        editText.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        editText.overScrollMode = View.OVER_SCROLL_ALWAYS
        editText.setOnTouchListener(EditTextScrollTouchListener(editText))
    }

    init {

        var hint: String? = null
        var phoneMask: Boolean? = false
        var scrollable: Boolean? = false
        var moneyFormat: Boolean? = false
        var androidDigits: String? = null
        var androidGravity: Int? = Gravity.START
        var inputTypeFlags: Int? = InputType.TYPE_CLASS_TEXT
        var textValidationFlags: Int = 0
        var maxLines: Int? = 1
        var lines: Int? = 0
        var maxLength: Int? = 0

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.TextField, 0, 0)
                .apply {
                    try {

                        hint = getString(1)
                        inputTypeFlags =
                            getInt(6, InputType.TYPE_CLASS_TEXT)

                        textValidationFlags =
                            getInt(13, 0)

                        imeAction = getInt(7, imeAction)

                        lines = getInt(3, 0)
                        maxLines = getInt(2, 1)

                        // The default gravity is 0 for multi-line input types and START otherwise.
                        // Later, 0 means the gravity is left alone, so the TOP|START set for
                        // multi-line input is kept.
                        androidGravity =
                            getInt(0, if ((inputTypeFlags!! and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) 0 else Gravity.START)

                        maxLength = getInt(4, 0)
                        androidDigits = getString(5)

                        moneyFormat = getBoolean(8, false)
                        scrollable = getBoolean(11, false)
                        autoValidate = getBoolean(12, autoValidate)
                        suppressValidation = getBoolean(9, suppressValidation)
                        phoneMask = getBoolean(10, false)

                    } finally {
                        recycle()
                    }
                }
        }

        // The chain is built from the flag bits. When they make the field required, " *" is
        // appended: the hint "Name" becomes "Name *", and a missing hint becomes " *".
        validator = ValidatorChain(textValidationFlags)
        if (validator.isRequired()) {
            hint = hint.orEmpty() + " *"
        }

        // The input is inflated without a parent and added at the end of init with match-parent
        // width and wrap-content height.
        editText = inflate(context, R.layout.misc_scrollable_edit_text, null)
                as FixedTextInputEditText

        editText.apply {
            // NEXT is used unless XML set an action.
            setImeOptions(if (imeAction == 0) EditorInfo.IME_ACTION_NEXT else imeAction)

            // A value of 0 means no fixed line count was requested.
            if (lines!! > 0) {
                setLines(lines!!)
            }
            setMaxLines(maxLines!!)

            if ((inputTypeFlags!! and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                gravity = Gravity.TOP or Gravity.START
            }

            if (androidGravity != 0)
                gravity = androidGravity!!

            if (androidDigits != null) {
                keyListener = DigitsKeyListener.getInstance(androidDigits!!)
            }


            setInputType(inputTypeFlags!!)

            // A value of 0 means no limit. A non-zero value replaces the input's filters with a
            // single length filter.
            if (maxLength != 0)
                filters = arrayOf(
                    InputFilter.LengthFilter(maxLength!!)
                )

            if (moneyFormat!!) {
                // The money watcher is registered before this class's own watcher.
                addTextChangedListener(MoneyTextWatcher(this))
            }

            if (scrollable!!) {
                enableScrolling(this)
            }

            setOnEditorActionListener(this@HalykTextField)
            addTextChangedListener(this@HalykTextField)
            onFocusChangeListener = this@HalykTextField

            if (phoneMask!!) {
                this@HalykTextField.setPhoneMaskEnabled(true)
            }
            setHint(hint)
        }

        if ((inputTypeFlags!! and InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
            autoValidate = true
        }

        addView(editText, createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val action = onSubmit
        // DONE with onSubmit set consumes the action. Any other id, or a missing onSubmit, goes to
        // onEditorActionListener, and returning false leaves the action to the input's default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && action != null) {
            action.run()
            return true
        }

        return onEditorActionListener?.onAction(actionId) ?: false
    }

    /**
     * Attaches the phone mask watcher to the input or detaches it.
     */
    fun setPhoneMaskEnabled(enabled: Boolean) {
        val phoneMask = this.phoneMask

        // A watcher is attached only when none exists and detached only when one does, so repeated
        // calls keep at most one mask watcher.
        if (enabled && phoneMask == null) {
            this.phoneMask = PhoneMaskWatcher.attach(editText)
        } else if (!enabled && phoneMask != null) {
            phoneMask.detach()
            this.phoneMask = null
        }
    }

    fun setOnInputTouchListener(onInputTouchListener: View.OnTouchListener) {
        editText.setOnTouchListener(onInputTouchListener)
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setLabel(value: String?) {
        // Adds the same required marker as init, so "Phone" becomes "Phone *".
        setHint(if (validator.isRequired()) value + " *" else value.orEmpty())
    }

    fun setMaxLength(maxLength: Int) {
        if (maxLength != 0)
            editText.filters = arrayOf(
                InputFilter.LengthFilter(maxLength)
            )
    }

    override fun setErrorMessage(error: String) {
        // Uses the icon from loadErrorIcon when it returns one, otherwise the input's default
        // error icon.
        val errorDrawable = loadErrorIcon(context)

        errorDrawable?.let {
            editText.setError(error, it)
        } ?: editText.setError(error)
    }

    override fun setErrorMessage(error: Int) {
        setErrorMessage(string(error))
    }

    override fun clearError() {
        editText.error = null
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Validation runs when focus leaves the input and before focusListeners are notified.
        if (!hasFocus && !suppressValidation) {
            form?.validateField(this)
        }

        focusListeners.forEach {
            it.onFocusChange(view, hasFocus)
        }
    }

    fun setFocused(focused: Boolean) {
    }

    /**
     * Turns the input into a clickable control that takes no typing. It cannot take focus, has a
     * null input type, and its clicks go to the given listener.
     */
    fun setEditTextNotEditable(resultExchange: View.OnClickListener) {
        editText.isFocusable = false
        editText.isClickable = true
        editText.inputType = InputType.TYPE_NULL
        editText.isFocusableInTouchMode = false
        editText.setOnClickListener(resultExchange)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Any visibility other than VISIBLE removes the field from the form. Becoming visible
        // re-registers it only if it is also attached.
        if (visibility == VISIBLE) {
            registerWithForm()
        } else {
            form?.removeField(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        attached = true
        registerWithForm()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false

        form?.removeField(this)
    }

    /**
     * Registers the field with the form only while it is visible and attached.
     */
    private fun registerWithForm() {
        // This is reached from the form setter, onAttachedToWindow and setVisibility, so addField
        // may be called for a field the form already holds.
        if (isVisible && attached) {
            form?.addField(this)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        // Toggling enabled resets the text colour to primary or subtle, replacing any colour set
        // earlier with setTextColorRes.
        setTextColorRes(if (enabled) R.color.textColorPrimary else R.color.textColorSubtleDark)
    }

    fun setTextColorRes(@ColorRes res: Int) {
        editText.setTextColor(color(res))
    }



    override val view: View
        get() = this

    override val value: Any?
        get() {
            val phoneMask = this.phoneMask
            // With the phone mask on, the form sees only the mask's digits, not the formatted
            // text.
            return if (phoneMask != null) phoneMask.digits else editText.text.toString()
        }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Each edit revalidates through the form unless suppressed, then calls the listeners in
        // the order they were added, including textBindingListener.
        if (!suppressValidation) {
            form?.validateField(this)
        }

        textChangeListeners.forEach {
            it.invoke()
        }
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setScrollable(scrollable: Boolean) {
        // Passing false does not undo scrolling that was already enabled.
        if (scrollable) {
            enableScrolling(editText)
        }
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setHorizontallyScrollable(horizontallyScrollable: Boolean) {
        editText.setHorizontallyScrolling(horizontallyScrollable)
    }

    interface EditorAction {
        fun onAction(actionId: Int): Boolean
    }
}
