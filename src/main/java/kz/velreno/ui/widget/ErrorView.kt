/*
 * Builds a full-size error screen in code: a vertical stack of a spacer, an icon, a headline,
 * detail text, a retry button, a larger spacer and a logo, all on white. The view starts
 * INVISIBLE. A block posted after each layout decides whether the logo fits, and on the first
 * layout it also reveals the view. showServerError and showConnectionError only swap the icon and
 * the two texts. The retry button sends its click through onClick to the onRetryClicked callback.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.util.post2
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setTextColorRes
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.buttons.Button

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val iconView = AppCompatImageView(context)
    private val messageView = AppCompatTextView(context)
    private val detailView = AppCompatTextView(context)
    private val logoView = AppCompatImageView(context)
    private val metrics: ScreenMetrics = ScreenMetrics.from(context)

    /**
     * Invoked on each retry click; while it is null, clicks do nothing.
     */
    var onRetryClicked: (() -> Unit)? = null

    /**
     * Set inside the first posted block, so show() runs only once while the logo check repeats on
     * every layout.
     */
    private var revealed = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        // Horizontal padding is 32dp, with no top padding and 48dp at the bottom; the same 32dp
        // value is reused below as the detail text's bottom margin.
        val padding = dpToPx(32)
        setPadding(padding, 0, padding, dpToPx(48))
        clipToPadding = false

        // This spacer has weight 1 and the one before the logo has weight 1.5, so free height
        // splits 40/60. With 500px free, 200px go above the icon and 300px below the button, which
        // places the content above centre.
        addView(Space(context), LayoutParams(MATCH_PARENT, 0, 1F))
        with(iconView) {
            setImageResource(R.drawable.ic_cloud_off)
            setTintRes(R.color.silver)
            adjustViewBounds = true
            // Inside apply the receiver is the LayoutParams, so dpToPx has to name this@ErrorView
            // explicitly.
            addView(this, LayoutParams(this@ErrorView.dpToPx(100), WRAP_CONTENT).apply {
                bottomMargin = this@ErrorView.dpToPx(16)
            })
        }
        with(messageView) {
            text = string(R.string.error_connect_to_server)
            gravity = Gravity.CENTER_HORIZONTAL
            setBold(true)
            setTextColorRes(R.color.black)
            setTextSizeSp(20)
            addView(this, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                bottomMargin = this@ErrorView.dpToPx(8)
            })
        }
        with(detailView) {
            text = string(R.string.help_connection_issues)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColorRes(R.color.gray)
            setTextSizeSp(16)
            addView(this, LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT
            ).apply { bottomMargin = padding })
        }
        Button(context).let { button ->
            button.setParams(button.string(R.string.action_retry))
            button.setOnClickListener(this)
            addView(button, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }
        addView(Space(context), LayoutParams(MATCH_PARENT, 0, 1.5F))
        with(logoView) {
            setImageResource(R.drawable.vector_logo_with_text)
            setTintRes(R.color.silver)
            adjustViewBounds = true
            addView(this, LayoutParams(WRAP_CONTENT, this@ErrorView.dpToPx(40)))
        }
        // INVISIBLE, unlike GONE, keeps the view measured and laid out, so onLayout still runs and
        // can reveal it.
        visibility = View.INVISIBLE
    }

    fun showServerError() {
        iconView.setImageResource(R.drawable.ic_error_outline)
        messageView.setText(R.string.message_error)
        detailView.setText(R.string.error_server_error)
    }

    fun showConnectionError() {
        iconView.setImageResource(R.drawable.ic_cloud_off)
        // Restores the same icon and texts that init sets as defaults.
        messageView.setText(R.string.error_connect_to_server)
        detailView.setText(R.string.help_connection_issues)
    }

    override fun onClick(view: View) {
        onRetryClicked?.invoke()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        post2 {
            // Hide the logo when the view takes less than 90% of the screen height
            val aspectRatio = (bottom - top).toFloat() / metrics.screenHeight
            if (aspectRatio < 0.9F) {
                logoView.hide()
            } else {
                logoView.show()
            }
            if (!revealed) {
                revealed = true
                show()
            }
        }
    }
}
