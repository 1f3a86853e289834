/*
 * Builds and shows an alert dialog whose body stacks an icon, a message and an optional secondary
 * icon vertically inside the dialog_custom layout. The setters only store values in fields. show()
 * reads those fields, builds the body through createContentLayout, adds it to the custom
 * container, wires the close button and then passes the dialog to attachAlertDialog for cancel and
 * dismiss handling. setActivity must be called before show(), because both methods read the
 * activity property, which requires a non-null reference.
 */
package kz.velreno.timedialog

import android.app.AlertDialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ViewIds
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.inflateView
import kz.velreno.cookie.LayoutParamsFactory
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes

class SuccessDialog : DialogBase() {

    /**
     * All three sizes are dp values, converted with dpToPx when the layout is built.
     */
    companion object {
        private const val drawableIconDimensions = 70
        private const val contentPadding = 24
        private const val contentTopMargin = 16
    }

    private lateinit var dialog: AlertDialog

    private var iconRes: Int = 0
    private var iconTint: Int = 0
    /**
     * Zero means no secondary icon is added. Width and height hold either dp values or
     * WRAP_CONTENT.
     */
    private var secondaryIconRes: Int = 0
    private var secondaryIconWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var secondaryIconHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var message: String? = null
    private var messageCentered: Boolean = true
    /**
     * Label for the custom close button, replaceable through setNegativeButtonTextRes.
     */
    private var negativeButtonTextRes = R.string.action_close

    /**
     * Builds a vertical LinearLayout with 24 dp padding on every side. It holds the main icon as a
     * fixed 70 dp square, then the message at full width with a 16 dp top margin, then the
     * secondary icon with the same margin, added only when one was set.
     */
    private fun createContentLayout(): LinearLayout {
        val padding = activity.dpToPx(contentPadding)
        val iconDimensions = activity.dpToPx(drawableIconDimensions)

        return LinearLayout(activity)
            .apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
            }.also { layout ->
                AppCompatImageView(layout.context)
                    .apply {
                        setImageResource(iconRes)
                        setTintRes(iconTint)
                    }.also { imageView ->
                        layout.addView(imageView,
                            LinearLayout.LayoutParams(iconDimensions, iconDimensions).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                            })
                    }
                AppCompatTextView(layout.context)
                    .apply {
                        text = message
                        setTextSizeSp(16)
                        // Changes only how the text is aligned inside the full-width TextView. The
                        // view itself is always added with centered layout gravity.
                        if (messageCentered) {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    }.also { textView ->
                        layout.addView(textView,
                            layout.createLinearLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                    topMargin = layout.context.dpToPx(contentTopMargin)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                })
                    }

                if(secondaryIconRes != 0) {
                    // WRAP_CONTENT is a layout sentinel, not a size, so it is passed through
                    // without conversion. Any other value is treated as dp; for example, a width
                    // of 40 becomes dpToPx(40) pixels.
                    val secondaryIconWidth = if (secondaryIconWidth == ViewGroup.LayoutParams.WRAP_CONTENT)
                        secondaryIconWidth else activity.dpToPx(secondaryIconWidth)
                    val secondaryIconHeight = if (secondaryIconHeight == ViewGroup.LayoutParams.WRAP_CONTENT)
                        secondaryIconHeight else activity.dpToPx(secondaryIconHeight)
                    AppCompatImageView(layout.context)
                                .apply {
                                    setImageResource(secondaryIconRes)
                                }.also { imageView ->
                                    layout.addView(imageView,
                                        LinearLayout.LayoutParams(secondaryIconWidth, secondaryIconHeight)
                                            .apply {
                                                gravity = Gravity.CENTER_HORIZONTAL
                                                topMargin = layout.context.dpToPx(contentTopMargin)
                                            })
                                }
                }
            }
    }

    override fun show() {
        // Builds a new content view and a new dialog on each call, and replaces the dialog field
        // with the new one.
        createAlertDialogBuilder(activity).also { builder ->

            val content = activity.inflateView(
                R.layout.dialog_custom
            ) as ViewGroup

            val contentStub =
                createContentLayout()
            val contentStubParams =
                LayoutParamsFactory.createDefault()

            val container = content.findViewById<FrameLayout>(
                ViewIds.dialog_custom_container)

            // The body goes into the container inside dialog_custom rather than being set as the
            // dialog view directly, so the custom frame and close button surround it.
            container.addView(contentStub, contentStubParams)

            builder.setTitle(resolveTitle())
            builder.setView(content)
            dialog = builder.create()

            // The close button belongs to dialog_custom, not to the AlertDialog button bar, so its
            // label and click handler are set here by hand.
            val negativeBtnText = content.findViewById<TextView>(
                ViewIds.negative_btn_text
            )
            negativeBtnText.text = activity.getString(negativeButtonTextRes)
            content.findViewById<FrameLayout>(
                ViewIds.negative_btn
            ).setOnClickListener {
                // Dismissing through the dialog fires the dismiss listener that attachAlertDialog
                // installs, which runs the registered dismiss listeners once.
                dialog.dismiss()
            }

            // Replaces the window background with the custom rounded shape drawable.
            dialog.window?.setBackgroundDrawableResource(R.drawable.shape_custom_dialog)
            dialog.show()

            // Called after show(). It applies the shared style, the cancelable flag and the cancel
            // and dismiss listeners, and stores the dialog so that DialogBase.dismiss can close it
            // later.
            attachAlertDialog(dialog)
        }
    }

    fun setNegativeButtonTextRes(@StringRes textRes: Int): SuccessDialog {
        negativeButtonTextRes = textRes
        return this
    }

    /**
     * A null width or height keeps the current value, which is WRAP_CONTENT unless set earlier.
     * Non-null values are read as dp.
     */
    fun setSecondaryIcon(@DrawableRes iconRes: Int, width: Int?, height: Int?): SuccessDialog {
        secondaryIconRes = iconRes
        width?.let { secondaryIconWidth = it }
        height?.let { secondaryIconHeight = it }
        return this
    }

    fun setIconRes(@DrawableRes iconRes: Int): SuccessDialog {
        this.iconRes = iconRes
        return this
    }

    fun setIconTint(@ColorRes iconTint: Int): SuccessDialog {
        this.iconTint = iconTint
        return this
    }

    fun setMessage(message: String): SuccessDialog {
        this.message = message
        return this
    }

    /**
     * Messages are centered by default; passing false leaves the TextView's default alignment.
     */
    fun setMessageCentered(centered: Boolean): SuccessDialog {
        this.messageCentered = centered
        return this
    }
}
