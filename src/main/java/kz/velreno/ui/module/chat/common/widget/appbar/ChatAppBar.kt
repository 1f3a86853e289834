/*
 * Builds a chat screen's top bar entirely in code: a back button, the chat avatar, and a title
 * over an optional subtitle, with a 1dp divider below. setEntity pushes the chat item into the
 * avatar and the title. The back button and the rest of the row forward clicks to Runnables
 * supplied from outside. setSubTitle fades the subtitle in and out with a container transition.
 * The subtitle's text size is shrunk until it fits the container width, on the first pre-draw and
 * again for each new subtitle.
 */
package kz.velreno.ui.module.chat.common.widget.appbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.attrResource
import kz.velreno.chat.model.ChatListItem
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.fadeIn
import kz.velreno.ui.base.util.fadeOut
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.isVisible
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.spToPxF
import kz.velreno.ui.widget.AvatarView

class ChatAppBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), ViewTreeObserver.OnPreDrawListener, View.OnClickListener {

    private val avatarView = AvatarView(context)
    private val titleView = AppCompatTextView(context).apply {
        setTextSizeSp(16)
        setBold(true)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(color(R.color.black))
    }
    /**
     * The subtitle's starting size in px; fitTextSize tries 14sp first and then steps down from
     * this value.
     */
    private val defaultTitleTextSize = spToPxF(14)
    /**
     * Shrinking stops once the size is no longer above this floor.
     */
    private val minTextSize = spToPxF(11)
    private val subtitleView = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        hide()
    }
    private val titlesContainer = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(subtitleView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }
    /**
     * Each shrink step lowers the subtitle by one sp, expressed in px.
     */
    private val textSizeStep = spToPxF(1)
    private var backClickListener: Runnable? = null
    private val endMargin = dpToPx(16)
    private var entity: ChatListItem? = null
    private var infoClickListener: Runnable? = null
    /**
     * The last value passed to setSubTitle, kept so a repeated call with the same value is
     * ignored.
     */
    private var requestedSubTitle: String? = null

    init {

        setBackgroundColor(color(R.color.colorPrimary))

        // The state list animator is cleared only where the flag allows it.
        if (FeatureFlags.isStateListAnimatorSupported()) {
            stateListAnimator = null
        }

        addView(LinearLayout(context).apply {

            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            dpToPx(4).let { setPadding(0, it, 0, it) }

            val avatarSize = dpToPx(43)

            // Back button; its id 1 is handled in onClick
            AppCompatImageView(context).let {
                it.id = 1
                it.setImageResource(R.drawable.ic_arrow_back)
                it.setOnClickListener(this@ChatAppBar)
                it.setBackgroundResource(context.attrResource(R.attr.selectableItemBackgroundBorderless))
                addView(it, LinearLayout.LayoutParams(dpToPx(56), MATCH_PARENT))
            }

            addView(avatarView, LinearLayout.LayoutParams(avatarSize, avatarSize))

            LinearLayout.LayoutParams(0, WRAP_CONTENT, 1F).let {
                it.leftMargin = dpToPx(12)
                it.rightMargin = endMargin
                it.gravity = Gravity.CENTER_VERTICAL
                addView(titlesContainer, it)
            }

            // Clicks on the row that no child handles run the info Runnable. It is read at click
            // time, so it can be set after construction.
            setOnClickListener { getOnInfoClick()?.run() }

        }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        addView(View(context).apply {
            setBackgroundColor(color(R.color.lightGray))
        }, LayoutParams(MATCH_PARENT, dpToPx(1)))

        // Waits for the container to be laid out, because fitTextSize does nothing while the width
        // is 0.
        titlesContainer.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun getEntity(): ChatListItem? = entity

    fun getOnBackClicked(): Runnable? = backClickListener

    fun getOnInfoClick(): Runnable? = infoClickListener

    /**
     * Only the back button uses this listener; any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            1 -> {
                backClickListener?.run()
            }
        }
    }

    override fun onPreDraw(): Boolean {
        // The listener removes itself, so this fit runs only on the first pre-draw. Returning true
        // lets drawing proceed.
        if (titlesContainer.viewTreeObserver.isAlive) {
            titlesContainer.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // -1 means start from the default size.
        fitTextSize(subtitleView.text.toString(), -1F)

        return true
    }

    /**
     * Refreshes the avatar and the title; the subtitle is handled only through setSubTitle.
     */
    fun setEntity(entity: ChatListItem?) {
        this.entity = entity
        avatarView.entity = entity
        updateTitle()
    }

    fun setOnBackClicked(listener: Runnable?) {
        backClickListener = listener
    }

    fun setOnInfoClick(listener: Runnable?) {
        infoClickListener = listener
    }

    fun setSubTitle(subTitle: String?) {
        // Same subtitle as the last request does nothing, so the fade is not restarted.
        if (requestedSubTitle == subTitle) return
        requestedSubTitle = subTitle
        // Stops the previous request's container transition and subtitle animation before starting
        // new ones.
        TransitionManager.endTransitions(titlesContainer)
        subtitleView.animate().cancel()
        if (subTitle != null) {
            if (subtitleView.isVisible) {
                // A visible subtitle fades out first; the new text is fitted and shown only after
                // that fade finishes.
                subtitleView.fadeOut {
                    fitTextSize(subTitle, -1F)
                    subtitleView.text = subTitle
                    TransitionManager.beginDelayedTransition(titlesContainer)
                    subtitleView.show()
                    subtitleView.fadeIn()
                }
            } else {
                // The text is measured and sized before it is set, so it never appears at the old
                // size.
                fitTextSize(subTitle, -1F)
                subtitleView.text = subTitle
                TransitionManager.beginDelayedTransition(titlesContainer)
                subtitleView.show()
                subtitleView.fadeIn()
            }
        } else {
            // The text is cleared only after the fade-out, so the old subtitle stays readable
            // while it fades.
            subtitleView.fadeOut {
                TransitionManager.beginDelayedTransition(titlesContainer)
                subtitleView.hide()
                subtitleView.text = null
            }
        }
    }

    // Shrinks the subtitle text size step by step (size in px, negative means default) until it fits the container
    private fun fitTextSize(text: String, size: Float) {
        // Before layout the width is 0, so sizing is left to the onPreDraw pass.
        if (titlesContainer.width == 0) return
        if (size > 0) subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) else subtitleView.setTextSizeSp(14)
        // Trace from -1: the view is set to 14sp. If the text is still wider than the container,
        // the call repeats at defaultTitleTextSize (the same 14sp, in px), then 13sp, 12sp and
        // 11sp. At 11sp the size is no longer above minTextSize, so the recursion ends even if the
        // text still overflows.
        if (subtitleView.paint.measureText(text) > titlesContainer.width && (size < 0 || size > minTextSize))
            fitTextSize(text, if (size > 0) size - textSizeStep else defaultTitleTextSize)
    }

    private fun updateTitle() {
        val entity = entity
        // With no entity the title is cleared.
        if (entity != null) titleView.text = entity.title
        else titleView.text = null
    }

}
