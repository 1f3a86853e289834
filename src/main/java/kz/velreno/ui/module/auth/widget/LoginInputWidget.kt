/*
 * Provides a single login field that acts either as a phone/BIN login field or as a password
 * field, chosen by the type attribute read once in init. In phone mode, a popup menu on the icon
 * group switches between phone entry (with a PhoneMaskWatcher attached) and BIN entry. Each
 * method's value is saved so that switching back restores it. A TextWatcher reports text changes
 * to loginInputWidgetStateListener. lastReportedText is shared between that watcher and the text
 * setter, so writing back a value that was already reported leaves the field alone.
 */
package kz.velreno.ui.module.auth.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.ViewIds
import kz.velreno.util.thread.postOnMainThread
import kz.velreno.auth.login.LoginMethod
import kz.velreno.domain.parking.PhoneMaskWatcher
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.mergeInflate
import kz.velreno.ui.base.util.putCursorAtEnd
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.widget.loadingview.LoadingIndicator

class LoginInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextView.OnEditorActionListener {

    /**
     * Assigning a listener calls it at once with the current text and method, so a new listener
     * starts in sync with the field.
     */
    var loginInputWidgetStateListener: (LoginInputWidgetState) -> Unit = {}
        set(value) {
            field = value
            value.invoke(LoginInputWidgetState(text, loginMethod))
        }
    var onSubmitListener: () -> Unit = {}
    var forgotPasswordListener: () -> Unit = {}

    fun setLoading(loading: Boolean) = findViewById<LoadingIndicator>(ViewIds.loadingIndicator)!!
        .toggle(loading)

    /**
     * Either TYPE_PHONE or TYPE_PASSWORD; only init assigns it, so the mode never changes after
     * construction.
     */
    private var type = TYPE_PHONE
    /**
     * Starts as BY_PHONE and is changed only by setPhoneLoginMethod and setBinType.
     */
    private var loginMethod = LoginMethod.BY_PHONE

    private var phoneMask: PhoneMaskWatcher? = null
    private var textWatcher: TextWatcher? = null
    private var popupMenu: PopupMenu? = null

    /**
     * Per-method copies of the field content, filled by saveCurrentValue before a switch and put
     * back into the field when that method is chosen again; savedPhone holds the mask's digits.
     */
    private var savedPhone = ""
    private var savedBin = ""

    /**
     * Last text the watcher passed to the state listener. afterTextChanged compares against it to
     * drop repeat reports, and the text setter compares against it to avoid rewriting a value that
     * came from the field.
     */
    private var lastReportedText = ""

    init {
        var imeOptions = 0
        attrs?.let { attrs ->
            context.theme.obtainStyledAttributes(attrs, Styleables.LoginInputWidget, 0, 0).run {
                try {
                    // Attribute indices within Styleables.LoginInputWidget: 1 is the type, 0 extra IME options
                    type = getInt(1, type)
                    imeOptions = getInt(0, 0)
                } finally {
                    recycle()
                }
            }
        }
        mergeInflate(R.layout.widget_login_input)
        // OR-ing in IME_ACTION_DONE keeps a Done action whatever extra options the attribute adds;
        // that action reaches onEditorAction.
        findViewById<EditText>(ViewIds.editText)!!.imeOptions = imeOptions or EditorInfo.IME_ACTION_DONE
        findViewById<EditText>(ViewIds.editText)!!.setOnEditorActionListener(this)
        // Attached before setType, so the text set while the phone method is first applied already
        // passes through the watcher.
        attachTextWatcher()
        setType(type)
        findViewById<Button>(ViewIds.forgotPasswordButton)!!.setOnClickListener { forgotPasswordListener() }
    }

    /**
     * In phone mode this yields the mask's digits rather than the field's raw text, or an empty
     * string if no mask is attached yet; any type other than the two constants throws.
     */
    private var text: String
        get() {
            return when (type) {
                TYPE_PHONE -> {
                    when (loginMethod) {
                        LoginMethod.BY_PHONE -> phoneMask?.digits ?: ""
                        LoginMethod.BY_BIN -> findViewById<EditText>(ViewIds.editText)!!.text.toString()
                    }
                }
                TYPE_PASSWORD -> findViewById<EditText>(ViewIds.editText)!!.text.toString()
                else -> throw IllegalStateException("Invalid type: $type")
            }
        }
        set(value) {
            // A value equal to the one the watcher just reported is not written back, so a two-way
            // binding echo does not call setText and re-run the watcher.
            if (value != lastReportedText) {
                findViewById<EditText>(ViewIds.editText)!!.setText(value)
            }
        }
    var state: LoginInputWidgetState
        get() = LoginInputWidgetState(text, loginMethod)
        set(value) {
            // The method is switched first because switching replaces the field with the saved
            // value; applying value.text afterwards makes the requested text win.
            setLoginMethod(value.loginMethod)
            text = value.text
        }

    val field: EditText
        get() = findViewById<EditText>(ViewIds.editText)!!

    private fun attachTextWatcher() {
        // The watcher object is built only once; its afterTextChanged uses the same type and
        // method rules as the text getter.
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    val newText = when (type) {
                        TYPE_PHONE -> when (loginMethod) {
                            LoginMethod.BY_PHONE -> phoneMask?.digits ?: ""
                            LoginMethod.BY_BIN -> editable.toString()
                        }
                        TYPE_PASSWORD -> editable.toString()
                        else -> throw IllegalStateException("Invalid type: $type")
                    }

                    // Only changed values are reported. For example, typing that leaves the digits
                    // unchanged produces no callback.
                    if (newText != lastReportedText) {
                        loginInputWidgetStateListener(LoginInputWidgetState(newText, loginMethod))
                        lastReportedText = newText
                    }
                }

            }
        }
        findViewById<EditText>(ViewIds.editText)!!.addTextChangedListener(textWatcher)
    }

    private fun setType(type: Int) {
        when (type) {
            TYPE_PHONE -> setDefaultType()
            TYPE_PASSWORD -> setPasswordType()
        }
    }

    private fun setDefaultType() {
        findViewById<LinearLayout>(ViewIds.iconGroup)!!.run {
            setBackgroundResource(R.drawable.selector_text_field_button)
            setOnClickListener {
                // The menu is built on the first click, anchored to the icon group, and reused on
                // later clicks.
                popupMenu = (popupMenu ?: PopupMenu(context, it).run {
                    menuInflater.inflate(R.menu.menu_login_method, menu)
                    // Known items switch the method and return true as handled; unknown items
                    // return false.
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.by_phone -> setLoginMethod(LoginMethod.BY_PHONE)
                            R.id.by_bin -> setLoginMethod(LoginMethod.BY_BIN)
                            else -> return@setOnMenuItemClickListener false
                        }
                        true
                    }
                    this
                })
                popupMenu?.show()
            }
        }

        findViewById<ImageView>(ViewIds.iconView)!!.setTintRes(R.color.white)
        // force is needed because loginMethod already starts as BY_PHONE, so without it the phone
        // setup and mask would never be applied.
        setPhoneLoginMethod(true)

        // Phone mode hides the divider and forgot-password button and shows the chevron;
        // setPasswordType does the reverse.
        findViewById<View>(ViewIds.divider)!!.hide()
        findViewById<ImageView>(ViewIds.chevron)!!.show()
        findViewById<Button>(ViewIds.forgotPasswordButton)!!.hide()
    }

    private fun setLoginMethod(method: LoginMethod) {
        // Choosing the method that is already active does nothing, which keeps the current text.
        if (loginMethod != method) {
            when (method) {
                LoginMethod.BY_PHONE -> setPhoneLoginMethod()
                LoginMethod.BY_BIN -> setBinType()
            }
        }
    }

    // force re-applies the phone setup even when the phone method is already active
    private fun setPhoneLoginMethod(force: Boolean = false) {
        if (force || loginMethod != LoginMethod.BY_PHONE) {
            // Stores the outgoing method's value before the field text is replaced.
            saveCurrentValue()

            findViewById<ImageView>(ViewIds.iconView)!!.setImageResource(R.drawable.ic_smartphone)
            // The old mask is detached so that only the mask attached below is on the field.
            phoneMask?.detach()
            findViewById<EditText>(ViewIds.editText)!!.setInputType(InputType.TYPE_CLASS_PHONE)
            findViewById<EditText>(ViewIds.editText)!!.hint = string(R.string.label_phone_number)
            findViewById<EditText>(ViewIds.editText)!!.setText(savedPhone)
            phoneMask = PhoneMaskWatcher.attach(findViewById<EditText>(ViewIds.editText)!!)
            loginMethod = LoginMethod.BY_PHONE
            // Set a second time after the mask is attached and loginMethod is BY_PHONE, so this
            // pass goes through the mask and the watcher reads the mask's digits.
            findViewById<EditText>(ViewIds.editText)!!.setText(savedPhone)
            findViewById<EditText>(ViewIds.editText)!!.putCursorAtEnd()
            // Reported explicitly because a method switch with unchanged text would otherwise
            // produce no callback from the watcher.
            loginInputWidgetStateListener(LoginInputWidgetState(savedPhone, loginMethod))
        }
    }

    private fun setBinType() {
        if (loginMethod != LoginMethod.BY_BIN) {
            saveCurrentValue()

            findViewById<ImageView>(ViewIds.iconView)!!.setImageResource(R.drawable.ic_bin)
            phoneMask?.detach()
            // Limits BIN input to MAX_BIN_LENGTH characters (12).
            findViewById<EditText>(ViewIds.editText)!!.filters = arrayOf(InputFilter.LengthFilter(MAX_BIN_LENGTH))
            findViewById<EditText>(ViewIds.editText)!!.setInputType(InputType.TYPE_CLASS_NUMBER)
            findViewById<EditText>(ViewIds.editText)!!.hint = string(R.string.label_iin_or_bin)
            findViewById<EditText>(ViewIds.editText)!!.setText(savedBin)
            postOnMainThread { findViewById<EditText>(ViewIds.editText)!!.putCursorAtEnd() }
            // Unlike the phone path, the method is set after setText, so the watcher run by that
            // setText still sees the previous method.
            loginMethod = LoginMethod.BY_BIN
            loginInputWidgetStateListener(LoginInputWidgetState(savedBin, loginMethod))
        }
    }

    private fun setPasswordType() {
        findViewById<LinearLayout>(ViewIds.iconGroup)!!.run {
            // Removing the background and click listener takes away the method menu; password mode
            // has no method switch.
            background = null
            setOnClickListener(null)
        }

        findViewById<ImageView>(ViewIds.iconView)!!.setImageResource(R.drawable.ic_lock)
        findViewById<ImageView>(ViewIds.iconView)!!.setTintRes(R.color.gray)
        findViewById<EditText>(ViewIds.editText)!!.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        findViewById<View>(ViewIds.divider)!!.show()
        findViewById<ImageView>(ViewIds.chevron)!!.hide()
        findViewById<Button>(ViewIds.forgotPasswordButton)!!.show()
    }

    private fun saveCurrentValue() {
        when (loginMethod) {
            // If no mask is attached, savedPhone keeps its previous value.
            LoginMethod.BY_PHONE -> phoneMask?.let { savedPhone = it.digits }
            LoginMethod.BY_BIN -> savedBin = findViewById<EditText>(ViewIds.editText)!!.text.toString()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes an open method menu when the widget leaves the window.
        popupMenu?.dismiss()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Every editor action submits once (key events only on key down), and the action is always consumed.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return true
        onSubmitListener()
        return true
    }

    companion object {
        private const val MAX_BIN_LENGTH = 12
        /**
         * Values of the type attribute. Any other value makes setType do nothing and makes text
         * reads and watcher callbacks throw.
         */
        private const val TYPE_PHONE = 1
        private const val TYPE_PASSWORD = 2
    }
}
