/*
 * Wraps the chip-and-search view in a vertical scroll container that grows with its content up to
 * 150dp and scrolls beyond that. Member, text and listener calls are passed straight to the inner
 * view. Both views share one SearchFieldState: the inner view stores the top of the search text's
 * row there while measuring, and this view reads it when a child asks to be scrolled into view.
 */
package kz.velreno.ui.module.chat.common.widget.creategroup

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.contacts.item.ContactItemViewModel

class ChatGroupMemberSearchField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    class SearchFieldState {
        var offset = 0
    }

    private val state = SearchFieldState()

    private val field = ChatGroupMemberSearchFieldInternal(context, state)
    private val maxHeight = dpToPx(150)

    init {
        addView(field, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun addMember(uiModel: ContactItemViewModel) {
        field.addMember(uiModel)
    }

    fun removeMember(uiModel: ContactItemViewModel) {
        field.removeMember(uiModel)
    }

    var text: String?
        get() = this.field.text
        set(value) {
            this.field.text = value
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored, so the view never grows taller than maxHeight.
        super.onMeasure(widthMeasureSpec, atMostMeasureSpec(maxHeight))
    }

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect, immediate: Boolean): Boolean {
        rectangle.offset(child.left - child.scrollX, child.top - child.scrollY)
        // Moves the requested area to the search text's row, from 20dp to 54dp below that row's
        // top, so focus or typing scrolls the input into view rather than the first chips.
        rectangle.top += state.offset + dpToPx(20)
        rectangle.bottom += state.offset + dpToPx(54)
        return super.requestChildRectangleOnScreen(child, rectangle, immediate)
    }

    fun setSearchFieldListener(listener: SearchFieldListener) {
        field.listener = listener
    }

    fun setTextListener(listener: () -> Unit) {
        field.setTextListener(listener)
    }
}
