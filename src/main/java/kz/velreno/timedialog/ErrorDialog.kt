/*
 * Builds and shows a modal error dialog whose content is set through chained builder calls and
 * assembled in code only when show runs. Each builder method stores a value on the instance and
 * returns it, so the calls can come in any order before show. show then reads those fields and
 * stacks an optional title, at most one icon and at most one message in a scrollable column. An
 * action button sits at the bottom of the same background container. Pressing the button either
 * runs the click handler or dismisses the dialog.
 */
package kz.velreno.timedialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.widget.buttons.Button
import kz.velreno.ui.widget.htmltextview.HtmlTextView

open class ErrorDialog : DialogBase(), View.OnClickListener {

    private var buttonText: String? = null
    /**
     * Replaces the default dismiss on button press: when set, the dialog stays open unless the
     * handler dismisses it itself.
     */
    private var clickCallback: (() -> Unit)? = null

    private var htmlMessage: String? = null
    private var message: CharSequence? = null
    private var centered: Boolean = false

    /**
     * Zero means unset for this and the other resource ids below, and show tests each one against
     * 0.
     */
    private var messageResId = 0
    private var iconResId = 0
    private var iconTint = 0
    /**
     * Only used when iconResId is 0, because show checks the tinted 64 dp icon first.
     */
    private var sizedIconResId = 0
    /**
     * Held in dp, or WRAP_CONTENT, which show passes through without conversion.
     */
    private var iconWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var iconHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun withButtonText(text: String): ErrorDialog {
        buttonText = text
        return this
    }

    /**
     * Unlike withClickHandler, the callback is handed to addDismissAction instead of being kept in
     * a field of this class.
     */
    fun withCallback(callback: () -> Unit): ErrorDialog {
        addDismissAction(callback)
        return this
    }

    fun withClickHandler(handler: () -> Unit): ErrorDialog {
        this.clickCallback = handler
        return this
    }

    /**
     * A null width or height keeps the previous value, which is WRAP_CONTENT by default. For
     * example, withSizedIcon(id, 48, null) gives an icon 48 dp wide with wrapped height.
     */
    fun withSizedIcon(@DrawableRes iconResId: Int, width: Int?, height: Int?) : ErrorDialog {
        sizedIconResId = iconResId
        width?.let {iconWidth = it}
        height?.let { iconHeight = it }
        return this
    }

    fun withIconAndTint(@DrawableRes iconResId: Int, @ColorRes iconTint: Int): ErrorDialog {
        this.iconResId = iconResId
        this.iconTint = iconTint
        return this
    }

    fun withTitle(text: String?): ErrorDialog {
        setTitleText(text)
        return this
    }

    fun withTitle(@StringRes res: Int): ErrorDialog {
        setTitleRes(res)
        return this
    }

    /**
     * show ignores this when withMessageRes set a nonzero id, and this message in turn wins over
     * withHtmlMessage.
     */
    fun withMessage(message: CharSequence): ErrorDialog {
        this.message = message
        return this
    }

    /**
     * Set Html message.
     *
     * @param messageAsHtml Html string
     * @return dialog builder
     */
    fun withHtmlMessage(messageAsHtml: String): ErrorDialog {
        this.htmlMessage = messageAsHtml
        return this
    }

    fun withMessageRes(@StringRes messageResId: Int): ErrorDialog {
        this.messageResId = messageResId
        return this
    }

    fun centerContent(): ErrorDialog {
        this.centered = true
        return this
    }

    override fun show() {
        // The default label is written back to the field, so it stays set for later shows.
        if (buttonText == null) {
            buttonText = activity.getString(R.string.action_ok)
        }
        val builder = createAppCompatBuilder(activity)
        val root = createLayout(activity)

        val container = FrameLayout(root.context)
        container.setBackgroundResource(R.drawable.background_dialog)

        val scrollView = ScrollView(container.context).apply {
            isFocusable = false
        }
        val innerContainer = LinearLayout(scrollView.context).apply {
            orientation = LinearLayout.VERTICAL
            if (centered) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // 24 dp converted to pixels, used as the column's bottom padding and as the top and side
        // margins of the title and message.
        val spacing16 = innerContainer.dpToPx(24)
        innerContainer.setPadding(0, 0, 0, spacing16)

        val title = resolveTitle()
        if (title != null) {
            val textViewParams = innerContainer.createLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textViewParams.topMargin = spacing16
            textViewParams.leftMargin = spacing16
            textViewParams.rightMargin = spacing16

            innerContainer.addView(AppCompatTextView(innerContainer.context).apply {
                if (centered) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                setBold(true)
                text = title
                setTextSizeSp(20)
            }, textViewParams)
        }

        // The tinted icon wins when both icon kinds are set, and it is fixed at 64 dp square.
        if (iconResId != 0) {
            AppCompatImageView(innerContainer.context).apply {
                setImageResource(iconResId)
                if (iconTint != 0) {
                    setTintRes(iconTint)
                }
                val imageParams = innerContainer.createLinearLayoutParams(
                        innerContainer.dpToPx(64),
                        innerContainer.dpToPx(64)
                )
                imageParams.gravity = Gravity.CENTER_HORIZONTAL
                imageParams.topMargin = innerContainer.dpToPx(24)
                innerContainer.addView(this, imageParams)
            }
        } else if (sizedIconResId != 0) {
            // WRAP_CONTENT is a negative layout flag that must not be scaled, so only real sizes
            // go through dpToPx.
            val width = if (iconWidth == ViewGroup.LayoutParams.WRAP_CONTENT) iconWidth else activity.dpToPx(iconWidth)
            val height = if (iconHeight == ViewGroup.LayoutParams.WRAP_CONTENT) iconHeight else activity.dpToPx(iconHeight)
            AppCompatImageView(innerContainer.context).apply {
                setImageResource(sizedIconResId)
                val imageParams = innerContainer.createLinearLayoutParams(
                    width,
                    height
                )
                imageParams.gravity = Gravity.CENTER_HORIZONTAL
                imageParams.topMargin = innerContainer.dpToPx(24)
                innerContainer.addView(this, imageParams)
            }

        }

        // Plain text from a resource id or a CharSequence takes precedence. The HTML message is
        // used only when both are absent, so at most one message view is added.
        val text: CharSequence? = if (messageResId != 0) {
            innerContainer.context.getString(messageResId)
        } else {
            message
        }
        val htmlText = htmlMessage

        if (text != null) {
            val textView = AppCompatTextView(innerContainer.context).apply {
                if (centered) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                this.text = text
                setTextSizeSp(16)
            }
            val textViewParams = innerContainer.createLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textViewParams.topMargin = spacing16
            textViewParams.leftMargin = spacing16
            textViewParams.rightMargin = spacing16
            innerContainer.addView(textView, textViewParams)
        } else if (htmlText != null) {
            val textView = HtmlTextView(innerContainer.context).apply {
                if (centered) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                setHtml(htmlText)
                setTextSizeSp(16)
            }
            val textViewParams = innerContainer.createLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textViewParams.topMargin = spacing16
            textViewParams.leftMargin = spacing16
            textViewParams.rightMargin = spacing16
            innerContainer.addView(textView, textViewParams)
        }

        scrollView.addView(innerContainer, scrollView.createFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        val scrollViewParams = container.createFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Leaves 56 dp free at the bottom for the button, which is bottom-aligned in the same
        // FrameLayout at 56 dp high, so scrolled content does not sit under it.
        scrollViewParams.bottomMargin = container.dpToPx(56)
        container.addView(scrollView, scrollViewParams)

        val okView = Button(container.context).apply {
            isFocusable = false
            // Clicks are routed to this dialog's onClick.
            setOnClickListener(this@ErrorDialog)
            // Shape 3 is the full-width button.
            setParams(text = this@ErrorDialog.buttonText,
                    backgroundColor = color(R.color.colorAccent),
                    shape = 3,
                    height = dpToPx(56))
            setPaddingDp(0, 0, 8, 8)
        }
        val okParams = container.createFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        okParams.gravity = Gravity.BOTTOM
        container.addView(okView, okParams)

        root.addView(container, root.createFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        val dialog: AlertDialog = builder.create()
        dialog.setView(root)
        showDialog(dialog)
        // Clears the window's own background so only background_dialog on the container shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClick(view: View?) {
        // invoke returns Unit, which is never null, so the run block calls dismiss only when no
        // handler was set.
        clickCallback?.invoke() ?: run {
            dismiss()
        }
    }
}
