/*
 * Builds a confirmation dialog entirely in code: a card with either a tinted icon or a title, an
 * optional secondary image, a scrolling message capped at half the screen height, and cancel and
 * OK buttons. show() requires a message and throws IllegalStateException when none was set. The
 * buttons sit side by side when the card is wide enough for both and are stacked otherwise.
 * Because that needs the card's measured width, the choice usually waits for a one-shot global
 * layout listener. Clicks reach onClick by view id, which runs the matching action and dismisses.
 * Any other dismissal runs cancelAction through onDismiss when the dialog is cancelable.
 */
package kz.velreno.timedialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getScreenHeight
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.widget.MaxHeightScrollView
import kz.velreno.ui.widget.buttons.Button

class ConfirmDialog : DialogBase(), View.OnClickListener, DialogBase.DismissListener {
    private var iconRes = 0
    private var message: CharSequence? = null
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    /**
     * A value of 0 leaves the main icon untinted, as show() skips setTintRes in that case.
     */
    private var iconTintRes: Int = R.color.colorAccent
    private var secondaryIconRes = 0
    /**
     * WRAP_CONTENT marks "natural size"; any other value is taken as dp and converted in show().
     * For example, setSecondaryIcon(res, 120, null) gives a width of dpToPx(120) and keeps the
     * height as WRAP_CONTENT.
     */
    private var iconWidth = WRAP_CONTENT
    private var iconHeight = WRAP_CONTENT
    private var cancelTextRes: Int = R.string.action_cancel
    private var okTextRes: Int = R.string.action_ok
    private var centered = false

    override fun show() {
        val builder = createAppCompatBuilder(activity)
        // A message is the one required setting; a title, icons and texts all have defaults or may
        // be absent.
        val message = message ?: throw IllegalStateException("ConfirmDialog must have a message")
        // May be null, in which case no title view is added.
        val title = resolveTitle()

        val layout = createLayout(activity)

        val linearLayout = LinearLayout(layout.context).apply {
            val padding = dpToPx(16)
            setPadding(padding, padding, padding, padding)
            orientation = LinearLayout.VERTICAL
            clipToPadding = false
            setBackgroundResource(R.drawable.background_dialog)
            // The main icon takes precedence: the title is shown only when iconRes is 0, even if a
            // title was set.
            if (iconRes != 0) {
                val icon = AppCompatImageView(context).apply {
                    iconTintRes.takeIf { it != 0 }?.let { setTintRes(it) }
                    setImageResource(iconRes)
                }
                addView(icon, createLinearLayoutParams(dpToPx(64), dpToPx(64)).apply {
                    topMargin = dpToPx(16)
                    bottomMargin = dpToPx(18)
                    gravity = Gravity.CENTER_HORIZONTAL
                })
            } else if (title != null) {
                val titleView = AppCompatTextView(context).apply {
                    setTextSizeSp(20)
                    setBold(true)
                    text = title
                }
                addView(titleView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPx(16)
                    rightMargin = dpToPx(16)
                    topMargin = dpToPx(8)
                    bottomMargin = dpToPx(10)
                    gravity = Gravity.START
                })
            }

            if (secondaryIconRes != 0) {
                val width = if (iconWidth == WRAP_CONTENT) WRAP_CONTENT else activity.dpToPx(iconWidth)
                val height = if (iconHeight == WRAP_CONTENT) WRAP_CONTENT else activity.dpToPx(iconHeight)
                val secondaryIcon = AppCompatImageView(context).apply {
                    setImageResource(secondaryIconRes)
                }
                addView(secondaryIcon, createLinearLayoutParams(width, height).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dpToPx(8)
                    bottomMargin = dpToPx(10)
                })
            }

            val scrollView = MaxHeightScrollView(context).apply {
                // Caps the scroll view at half the screen height. On a 2000 px screen, a message
                // taller than 1000 px scrolls instead of pushing the buttons off screen.
                maxHeight = context.getScreenHeight() / 2.0F
                val text = AppCompatTextView(context).apply {
                    setTextSizeSp(17)
                    text = message
                }
                if (centered) {
                    text.gravity = Gravity.CENTER_HORIZONTAL
                }
                addView(text, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPx(10)
                    leftMargin = dpToPx(32)
                    rightMargin = dpToPx(32)
                })
            }
            addView(scrollView, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // The negative margins cancel the card's 16dp padding, so the scroll view spans
                // the full card width while the text keeps its own 32dp side margins.
                leftMargin = -dpToPx(16)
                rightMargin = -dpToPx(16)
            })
            // A view only has a non-zero measured size after a layout pass. When that is already
            // the case, the buttons are added at once with the same width rule the listener uses.
            if (measuredWidth > 0 && measuredHeight > 0) {
                val cancelButton = createButton(1, cancelTextRes)
                val okButton = createButton(2, okTextRes)
                // A measure spec of 0 is UNSPECIFIED with size 0, so each button reports its
                // natural width.
                cancelButton.measure(0, 0)
                okButton.measure(0, 0)
                // For example, a card measured at 900 px with buttons of 300 and 350 px gets a
                // horizontal row (650 ≤ 900). If the buttons needed 1000 px, they would be stacked
                // and aligned to the end.
                if (measuredWidth >= cancelButton.measuredWidth + okButton.measuredWidth) {
                    val buttons = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        // The weighted Space takes all leftover width, pushing both buttons to the
                        // end of the row.
                        addView(Space(context), createLinearLayoutParams(0, WRAP_CONTENT, 1F))
                        addView(cancelButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                        addView(okButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }
                    addView(buttons, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPx(16)
                        // The -8dp side margins let the button row reach partly into the card's
                        // padding.
                        leftMargin = -dpToPx(8)
                        rightMargin = -dpToPx(8)
                    })
                } else {
                    val buttons = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.END
                        addView(cancelButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                        addView(okButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    }
                    addView(buttons, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPx(16)
                        leftMargin = -dpToPx(8)
                        rightMargin = -dpToPx(8)
                    })
                }
            } else {
                // Not measured yet: add the buttons once the layout knows its width
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layout passes that still report a zero size are ignored, and the
                            // listener stays registered for the next pass.
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                // Removing the listener makes it run once; otherwise every later
                                // layout pass would add another set of buttons. The isAlive check
                                // matters because calling remove on a dead observer throws.
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                                val cancelButton = createButton(1, cancelTextRes)
                                val okButton = createButton(2, okTextRes)
                                cancelButton.measure(0, 0)
                                okButton.measure(0, 0)
                                if (measuredWidth >= cancelButton.measuredWidth + okButton.measuredWidth) {
                                    val buttons = LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        addView(Space(context), createLinearLayoutParams(0, WRAP_CONTENT, 1F))
                                        addView(cancelButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                                        addView(okButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                                    }
                                    addView(buttons, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                        topMargin = dpToPx(16)
                                        leftMargin = -dpToPx(8)
                                        rightMargin = -dpToPx(8)
                                    })
                                } else {
                                    val buttons = LinearLayout(context).apply {
                                        orientation = LinearLayout.VERTICAL
                                        gravity = Gravity.END
                                        addView(cancelButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                                        addView(okButton, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                                    }
                                    addView(buttons, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                        topMargin = dpToPx(16)
                                        leftMargin = -dpToPx(8)
                                        rightMargin = -dpToPx(8)
                                    })
                                }
                            }
                        }
                    }
                )
            }
        }

        layout.addView(linearLayout)
        val dialog = builder.create()
        dialog.setView(layout)
        showDialog(dialog)
        // With a transparent window background, only the card's background_dialog drawable is
        // visible around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Registers onDismiss, so dismissing the dialog can run cancelAction.
        addDismissListener(this)
    }

    fun setOnCancel(onCancel: () -> Unit): ConfirmDialog {
        this.cancelAction = onCancel
        return this
    }

    fun setOnConfirm(onConfirm: () -> Unit): ConfirmDialog {
        this.confirmAction = onConfirm
        return this
    }

    fun setCancelTextRes(textRes: Int): ConfirmDialog {
        this.cancelTextRes = textRes
        return this
    }

    fun setOkTextRes(textRes: Int): ConfirmDialog {
        this.okTextRes = textRes
        return this
    }

    /**
     * A null width or height keeps the value set earlier, or WRAP_CONTENT if none was.
     */
    fun setSecondaryIcon(iconRes: Int, width: Int?, height: Int?): ConfirmDialog {
        secondaryIconRes = iconRes
        width?.let { iconWidth = it }
        height?.let { iconHeight = it }
        return this
    }

    fun setIconTint(tintRes: Int): ConfirmDialog {
        iconTintRes = tintRes
        return this
    }

    fun setIconRes(iconRes: Int): ConfirmDialog {
        this.iconRes = iconRes
        return this
    }

    fun setMessageText(message: CharSequence): ConfirmDialog {
        this.message = message
        return this
    }

    fun setCentered(centered: Boolean): ConfirmDialog {
        this.centered = centered
        return this
    }

    override fun setTitleText(title: String?): ConfirmDialog {
        super.setTitleText(title)
        return this
    }

    override fun setTitleRes(@StringRes title: Int): ConfirmDialog {
        super.setTitleRes(title)
        return this
    }

    override fun onDismiss(dialog: DialogBase) {
        // Only runs cancelAction when the dialog is cancelable. The button handlers remove this
        // listener first, so it covers dismissals other than the two buttons.
        if (isCancelable) {
            cancelAction?.invoke()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // cancel button
            1 -> {
                // The listener is removed next, so cancelAction runs once here and not again
                // through onDismiss.
                cancelAction?.invoke()
                removeDismissListener(this)
                dismiss()
            }
            // ok button
            2 -> {
                confirmAction?.invoke()
                // The listener is removed before dismissing, so a confirm does not also run
                // cancelAction through onDismiss.
                removeDismissListener(this)
                dismiss()
            }
        }
    }

    private fun createButton(
        id: Int,
        @StringRes text: Int
    ): kz.velreno.ui.widget.buttons.Button {
        // This Button is the project's widget from kz.velreno.ui.widget.buttons, not
        // android.widget.Button.
        return Button(activity).apply {
            // The ids 1 and 2 are the ones onClick switches on, so they must stay in step with it.
            this.id = id
            setParams(
                text = context.getString(text),
                horizontalPadding = dpToPx(32),
                backgroundColor = color(R.color.colorAccent),
            )
            // Each button reports to this dialog's onClick, which tells them apart by id.
            setOnClickListener(this@ConfirmDialog)
        }
    }
}
