/*
 * Shows a 3 by 4 phone-style keypad: digits 1 to 9, then fingerprint, 0 and backspace, placed in
 * child order into cells one third of the width wide and 70 dp high. Every key reports taps to
 * onClick here, which maps the pressed key to appendDigit, deleteDigit or requestFingerprint on
 * the owning PinCodeView. onMeasure asks for four rows, and onLayout aligns the grid to the bottom
 * of whatever height it receives.
 */
package kz.velreno.pincode

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.DrawableRes
import kz.velreno.R
import kz.velreno.ui.base.util.createLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.toggle

class PinKeypadView(context: Context, private val pinCodeView: PinCodeView) : ViewGroup(context),
        View.OnClickListener {

    /**
     * Created apart from 1 to 9 so it can be added after the fingerprint key, landing in the
     * middle cell of the bottom row.
     */
    private val zeroButton = createDigitButton(0)
    private val digitButtons = (1..9)
            .map(::createDigitButton)

    private val fingerprintButton = createImageButton(R.drawable.ic_fingerprint)
    private val backspaceButton = createImageButton(R.drawable.ic_backspace)

    private fun createDigitButton(digit: Int): PinButtonView {
        return PinButtonView(context).apply {
            setOnClickListener(this@PinKeypadView)
            setClickable(true)
            setFocusable(true)

            setText(digit.toString())
        }
    }

    private fun createImageButton(@DrawableRes drawableRes: Int): PinButtonView {
        return PinButtonView(context).apply {
            setOnClickListener(this@PinKeypadView)
            setClickable(true)
            setFocusable(true)

            setImage(drawableRes)
        }
    }

    init {
        // The order of addition decides the cells: children 0 to 8 fill the first three rows, and
        // children 9 to 11 fill the last.
        digitButtons.forEach { addView(it, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        addView(fingerprintButton, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(zeroButton, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(backspaceButton, createLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }


    override fun onClick(v: View) {
        // Special keys are matched by identity first. Any other key is a digit button whose label,
        // set by createDigitButton, is its digit.
        when (v) {
            zeroButton -> pinCodeView.appendDigit("0")
            backspaceButton -> pinCodeView.deleteDigit()
            fingerprintButton -> pinCodeView.requestFingerprint()
            is PinButtonView -> pinCodeView.appendDigit(v.buttonText!!)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val cellHeight = dpToPx(70)
        val cellWidth = measuredWidth / 3

        // The grid is anchored to the bottom: with 4 rows of 70 dp, y starts 280 dp above the
        // bottom edge.
        var y = measuredHeight - (cellHeight * 4)
        var rect = Rect(0, y, cellWidth, y + cellHeight)

        // Every child gets a cell whatever its visibility, so a hidden fingerprint key leaves its
        // cell empty instead of shifting 0 and backspace.
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                measure(cellWidth, cellHeight)
                layout(rect.left, rect.top, rect.right, rect.bottom)
            }

            // After every third child (i = 2, 5, 8), the next row starts at x 0. Otherwise the
            // cell moves one width to the right, for example x = 0, 360 and 720 px for a width of
            // 1080 px.
            if (i % 3 == 2) {
                y += cellHeight
                rect = Rect(0, y, cellWidth, y + cellHeight)
            } else {
                rect = Rect(rect.right, rect.top, rect.right + cellWidth, rect.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height asks for four rows, 280 dp, resolved against the parent's height constraint.
        setMeasuredDimension(widthMeasureSpec,
                View.resolveSize(dpToPx(70) * 4, heightMeasureSpec))
    }

    fun setFingerprintButtonVisibility(visible: Boolean) {
        fingerprintButton.toggle(visible)
    }

}
