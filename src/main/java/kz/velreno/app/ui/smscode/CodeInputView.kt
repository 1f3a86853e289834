/*
 * A four-digit code entry widget: a hidden EditText receives the keystrokes, and four custom-drawn
 * cells show the digits with an underline in the accent colour for filled cells and for the next
 * empty one. Each text change stores the text in code, redraws the cells and fires a throttled
 * trigger that reports the code to the listener once it has four characters. setCode and clearCode
 * go through the EditText, so they take the same TextWatcher path as typing, and tapping the view
 * gives that input focus.
 */
package kz.velreno.app.ui.smscode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextPaint
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.setDigits
import kz.velreno.ui.base.util.setMaxLength
import kz.velreno.ui.base.util.spToPxF
import kz.velreno.util.ThrottledTrigger

class CodeInputView(context: Context, private val codeListener: CodeListener) : ViewGroup(context), View.OnClickListener, TextWatcher {

    private val codeEditText = AppCompatEditText(context)
    private val cellViews = arrayOf(
        CodeCellView(context), CodeCellView(context), CodeCellView(context), CodeCellView(context)
    )
    private var code = ""
    private val cellSpacing = dpToPx(25)
    private val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
    /**
     * The length is checked when the trigger fires, not when the text changes, so a code that is
     * below four characters at that moment is not reported.
     */
    private val debouncer = ThrottledTrigger(150) {
        if (code.length == 4) {
            codeListener.onCodeEntered(code)
        }
    }

    init {
        setOnClickListener(this)
        cellViews.forEach { addView(it, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        // Invisible input that receives the typed digits; the cells only display them
        codeEditText.run {
            background = null
            isCursorVisible = false
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            isFocusable = true
            isFocusableInTouchMode = true
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Transparent text, the digit whitelist and the length cap of 4 keep the EditText
            // invisible and stop code from growing past the four cells that refreshCells indexes.
            setTextColor(Color.TRANSPARENT)
            setDigits("1234567890")
            setMaxLength(4)
            addTextChangedListener(this@CodeInputView)
        }
        // The 1x1 params are only for addView, because onLayout stretches this input over the
        // whole view.
        addView(codeEditText, createLayoutParams(1, 1))
        refreshCells()
    }

    /**
     * For code "12", cells 0 and 1 show their digits and are active, cell 2 is empty but active as
     * the next position, and cell 3 is empty and inactive; with four digits, all cells are active.
     */
    private fun refreshCells() {
        repeat(4) {
            if (it < code.length) {
                cellViews[it].setChar(code[it])
                cellViews[it].setActive(true)
            } else {
                cellViews[it].setChar(null)
                cellViews[it].setActive(it == code.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        code = s.toString()
        refreshCells()
        debouncer.trigger()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun focusInput() {
        codeEditText.requestFocus()
    }

    fun setCode(code: String) {
        codeEditText.setText(code)
    }

    fun clearCode() {
        codeEditText.setText(null)
    }

    fun shake() {
        startAnimation(shakeAnimation)
    }

    override fun onClick(v: View) {
        if (v == this) {
            codeEditText.requestFocus()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The first cell's width is the stride for every cell, because each cell is measured with
        // the same specs; with 30dp cells and 25dp spacing the left edges fall at 0, 55, 110 and
        // 165dp.
        val cellWidth = cellViews[0].measuredWidth
        var offset = 0
        cellViews.forEach {
            it.layout(offset, 0, offset + it.measuredWidth, b - t)
            offset += cellWidth + cellSpacing
        }
        codeEditText.layout(0, 0, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the sum of the cell widths plus three gaps, for example 4 × 30 + 3 × 25 =
        // 195dp; the height comes from the first cell.
        val totalWidth = cellViews.sumBy {
            it.measure(widthMeasureSpec, heightMeasureSpec)
            it.measuredWidth
        }
        setMeasuredDimension(
            resolveSize(totalWidth + (cellViews.size - 1) * cellSpacing, widthMeasureSpec),
            resolveSize(cellViews[0].measuredHeight, heightMeasureSpec)
        )
    }

    interface CodeListener {
        fun onCodeEntered(code: String)
    }

    private class CodeCellView(context: Context) : View(context) {
        private val activeColor = color(R.color.colorAccent)
        private val inactiveColor = color(R.color.darkerLightGray)
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL
        }
        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = spToPxF(30)
        }
        private val bounds = Rect()
        private val underlineHeight = dpToPx(2)
        private val textPadding = dpToPx(8)
        private var focused = false
        /**
         * A reused one-character buffer passed to measureText and drawText.
         */
        private val chars = CharArray(1)
        private var currentChar: Char? = null

        fun setActive(active: Boolean) {
            focused = active
            paint.color = if (focused) activeColor else inactiveColor
            invalidate()
        }

        /**
         * Passing null leaves the old character in chars, but currentChar being null stops onDraw
         * from drawing it.
         */
        fun setChar(char: Char?) {
            currentChar = char
            if (char != null) {
                chars[0] = char
            }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            bounds.set(0, measuredHeight - underlineHeight, measuredWidth, measuredHeight)
            canvas.drawRect(bounds, paint)
            if (currentChar != null) {
                // Centres the glyph horizontally and puts its baseline textPadding above the
                // underline.
                val fontOffsetX = (measuredWidth - textPaint.measureText(chars, 0, 1)) / 2
                val fontOffsetY = measuredHeight - underlineHeight - textPadding.toFloat()
                canvas.drawText(chars, 0, 1, fontOffsetX, fontOffsetY, textPaint)
            }
        }

        /**
         * Asks for a 30dp width and a height of text height plus underline plus padding above and
         * below, unless the parent's specs limit it.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(
                resolveSize(dpToPx(30), widthMeasureSpec),
                resolveSize(textPaint.getTextHeight(bounds) + underlineHeight + 2 * textPadding, heightMeasureSpec)
            )
        }
    }
}
