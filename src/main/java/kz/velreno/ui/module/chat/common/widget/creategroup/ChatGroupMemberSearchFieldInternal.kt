/*
 * Lays out the selected members as chips that wrap across rows, followed by a text input that
 * fills the rest of the last row or starts a new one. Chips sit before the input among the
 * children, in the same order as the members list, so a member's list index is also its child
 * index. Every child is laid out at the origin and placed by translations computed in onMeasure.
 * Adding or removing a member builds an AnimatorSet, which onMeasure fills with move and height
 * tweens and then starts.
 */
package kz.velreno.ui.module.chat.common.widget.creategroup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import kz.velreno.R
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.exactlyMeasureSpec
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.string
import kz.velreno.contacts.item.ContactItemViewModel

class ChatGroupMemberSearchFieldInternal(
    context: Context,
    private val state: ChatGroupMemberSearchField.SearchFieldState
) : ViewGroup(context), View.OnClickListener, View.OnKeyListener, TextWatcher {

    /**
     * Notified when the user removes a chip by a second tap or by backspace, but not when
     * removeMember is called from outside.
     */
    var listener: SearchFieldListener? = null

    private val padding = dpToPx(16)
    /**
     * Total horizontal space kept free: the row width is the view width minus this.
     */
    private val doublePadding = padding * 2
    private val chipSpacing = dpToPxF(8f)

    private val smallPadding = dpToPx(12)
    private val chipHeight = dpToPx(32)
    /**
     * Vertical distance from one row to the next: a chip plus the gap below it.
     */
    private val chipStep = chipHeight + smallPadding

    /**
     * Tweens for the next set. The add and remove paths put scale and alpha tweens here, and
     * onMeasure adds translation and height tweens before playing them all together.
     */
    private val animators = ArrayList<Animator>()
    /**
     * Non-null from an add or remove until its set ends. While it is set, onMeasure animates
     * positions instead of jumping them.
     */
    private var animatorSet: AnimatorSet? = null

    private val searchEditText = AppCompatEditText(context)
    private val members = ArrayList<ContactItemViewModel>()

    // Animated through ObjectAnimator by its property name
    @get:Keep
    @set:Keep
    var containerHeight = 0
        set(value) {
            field = value
            // Each animated value causes a new measure pass, and onMeasure reports this value as
            // the measured height.
            requestLayout()
        }

    /**
     * True while the set is running. onMeasure then leaves translations alone, so it neither
     * fights the running tweens nor queues new ones.
     */
    private var animating = false

    /**
     * The chip being animated out. It keeps its old place while the others move to where they will
     * be without it.
     */
    private var selectedChip: MemberChip? = null
    /**
     * The chip that currently shows its close mark. Only one chip shows it at a time.
     */
    private var focusedChip: MemberChip? = null

    /**
     * If less than this is left on the last row, the input moves to a new row.
     */
    private val wrapWidth = ScreenMetrics.get(context).width / 4

    private var textListener: (() -> Unit)? = null

    init {
        setBackgroundColor(color(R.color.mainBackground))

        searchEditText.background = ColorDrawable(Color.TRANSPARENT)
        searchEditText.setTextSizeSp(14)
        searchEditText.setPadding(0, 0, 0, 0)
        searchEditText.setOnKeyListener(this)
        updateHint()

        addView(searchEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        searchEditText.setOnClickListener(this)
        setOnClickListener(this)

        searchEditText.addTextChangedListener(this)
    }

    private fun removeLastMember() {
        // Skips the chip that is already leaving, so a second backspace during the animation
        // removes the chip before it.
        members.lastOrNull { it !== selectedChip?.uiModel }?.let {
            removeAndNotify(it)
        }
    }

    private fun removeAndNotify(member: ContactItemViewModel) {
        removeMember(member)
        listener?.onMemberSelected(member)
    }

    private fun updateHint() {
        // The hint shows only while there are no members. A removed member leaves the list only
        // when its animation ends, so the hint comes back after that.
        searchEditText.hint = if (members.isEmpty()) string(R.string.action_add_member) else null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs on every edit, including text set through the text property.
        textListener?.invoke()
    }

    fun addMember(member: ContactItemViewModel) {
        // Duplicates are ignored.
        if (members.contains(member)) return

        members.add(member)

        val context = context
        val chip = MemberChip(context, member)

        // Jumps any running add or remove to its end values. Cancelling runs its end listener,
        // which clears animatorSet, so the new set must be assigned after this.
        animatorSet?.let {
            it.setupEndValues()
            it.cancel()
        }

        val set = AnimatorSet()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet = null
                animating = false
            }
        })

        set.duration = 120
        animatorSet = set

        animators.clear()
        animators.add(ObjectAnimator.ofFloat(chip, "scaleX", 0.01f, 1f))
        animators.add(ObjectAnimator.ofFloat(chip, "scaleY", 0.01f, 1f))
        animators.add(ObjectAnimator.ofFloat(chip, "alpha", 0f, 1f))

        chip.setOnClickListener(this)
        // Inserted just before the input, which stays the last child. The layout pass this
        // triggers adds the move tweens and starts the set.
        addView(chip, childCount - 1)

        updateHint()
    }

    var text: String?
        get() = searchEditText.text.toString()
        set(value) {
            // Skipping equal text avoids a needless text-change callback and a cursor reset.
            if (text != value) {
                searchEditText.setText(value)
            }
        }

    fun removeMember(member: ContactItemViewModel) {
        val index = members.indexOf(member)
        // Chips occupy children 0 to childCount-2. The last child is the input.
        val maxIndex = childCount - 2

        if (index < 0 || maxIndex < index) {
            return
        }

        val childAt = getChildAt(index)

        if (childAt is MemberChip) {
            animatorSet?.let {
                it.setupEndValues()
                it.cancel()
            }

            val set = AnimatorSet()
            set.addListener(object : AnimatorListenerAdapter() {
                // The member leaves the list and the chip leaves the view only when the shrink
                // ends, or when a later add or remove cuts it short.
                override fun onAnimationEnd(animation: Animator) {
                    animatorSet = null
                    selectedChip = null
                    animating = false
                    removeView(childAt)
                    members.remove(member)
                    updateHint()
                }
            })

            set.duration = 120
            animatorSet = set

            // Marks the chip so that onMeasure pins it in place and works out the other chips'
            // targets without it.
            selectedChip = childAt

            animators.clear()
            animators.add(ObjectAnimator.ofFloat(childAt, "scaleX", 1f, 0.01f))
            animators.add(ObjectAnimator.ofFloat(childAt, "scaleY", 1f, 0.01f))
            animators.add(ObjectAnimator.ofFloat(childAt, "alpha", 1f, 0f))

            // A tap on a chip that is vanishing can no longer remove it a second time.
            childAt.setOnClickListener(null)
            requestLayout()
        }
    }

    override fun onClick(v: View) {
        when {
            v is MemberChip -> {
                // The first tap expands a chip and collapses any other. A tap on a chip that is
                // already expanded removes it.
                if (v.isExpanded) {
                    focusedChip = null
                    removeAndNotify(v.uiModel)
                } else {
                    focusedChip?.collapse()
                    v.expand()
                    focusedChip = v
                }
            }
            v === searchEditText -> {
                focusedChip?.collapse()
                focusedChip = null
            }
            v === this -> {
                searchEditText.requestFocus()
                searchEditText.openKeyboard()
            }
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Backspace on an empty input removes the last chip that is not already leaving, and
        // consumes the key. Every other key goes on to the editor.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val input = searchEditText.text
            if (input == null || input.isEmpty()) {
                removeLastMember()
                return true
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        for (i in 0 until count) {
            val childAt = getChildAt(i)
            // Every child sits at the origin. Their real positions are the translations set in
            // onMeasure, which animators can change.
            childAt.layout(0, 0, childAt.measuredWidth, childAt.measuredHeight)
        }
    }

    /**
     * Walks the chips with two cursors and moves a chip to a new row when it would pass maxWidth.
     * Example at density 1 with width 360: maxWidth is 328, and two 150px chips land at
     * translationX 16 and 174, leaving childLeft at 324. Only 4px remain, which is below
     * wrapWidth, so the input starts a new row at rowTop 56 with a width of 320, and the height
     * becomes 100.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Target layout, leaving out the chip being removed
        var childLeft = chipSpacing.toInt()
        // Current layout, still including the chip being removed
        var selectedLeft = chipSpacing.toInt()
        var rowTop = smallPadding.toFloat()
        var selectedTop = smallPadding.toFloat()

        val childCount = childCount

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = width - doublePadding
        // Skips the last child, the input, which is measured separately below.
        for (i in 0 until childCount - 1) {
            val chip = getChildAt(i)

            // MemberChip takes its height from this spec and ignores the width.
            chip.measure(atMostMeasureSpec(width), exactlyMeasureSpec(chipHeight))

            if (chip !== selectedChip) {
                if (childLeft + chip.measuredWidth > maxWidth) {
                    rowTop += chipStep
                    childLeft = chipSpacing.toInt()
                }
            }

            if (selectedLeft + chip.measuredWidth > maxWidth) {
                selectedTop += chipStep
                selectedLeft = chipSpacing.toInt()
            }

            // Adding chipSpacing again gives a left margin of twice the spacing.
            val childTranslationX = (childLeft + chipSpacing).toFloat()
            if (!animating) {
                // While a chip is leaving, that chip is pinned at its current place and the others
                // get tweens toward their targets. Otherwise positions are set directly.
                when {
                    chip === selectedChip -> {
                        chip.translationX = selectedLeft + chipSpacing
                        chip.translationY = selectedTop
                    }
                    selectedChip != null -> {
                        if (chip.translationX != childTranslationX) {
                            animators.add(ObjectAnimator.ofFloat(chip, "translationX", childTranslationX))
                        }
                        if (chip.translationY != rowTop) {
                            animators.add(ObjectAnimator.ofFloat(chip, "translationY", rowTop))
                        }
                    }
                    else -> {
                        chip.translationX = childTranslationX
                        chip.translationY = rowTop
                    }
                }
            }

            if (chip !== selectedChip) {
                childLeft += chip.measuredWidth + chipSpacing.toInt()
            }
            selectedLeft += chip.measuredWidth + chipSpacing.toInt()
        }

        // Not enough room for the input on this row, so it wraps.
        if (maxWidth - childLeft < wrapWidth) {
            rowTop += chipStep
            childLeft = chipSpacing.toInt()
        }
        if (maxWidth - selectedLeft < wrapWidth) {
            selectedTop += chipStep
        }

        searchEditText.measure(exactlyMeasureSpec(maxWidth - childLeft), exactlyMeasureSpec(chipHeight))
        if (!animating) {
            // With no chip leaving, the two cursors agree, so this equals rowTop + chipStep.
            var newHeight = selectedTop + chipStep
            var newTranslationX = childLeft + chipSpacing
            val newTranslationY = rowTop

            // The input's row top, read by the outer scroll view to keep that row visible.
            state.offset = rowTop.toInt()

            // During an add or remove, the height and the input move by tweens played with the
            // chip tweens. animating stays true until the set ends.
            animatorSet?.let {
                // Animates toward the height without the leaving chip.
                newHeight = rowTop + chipStep
                if (containerHeight != newHeight.toInt()) {
                    animators.add(ObjectAnimator.ofInt(this, "containerHeight", newHeight.toInt()))
                }
                if (searchEditText.translationX != newTranslationX) {
                    animators.add(ObjectAnimator.ofFloat(searchEditText, "translationX", newTranslationX))
                }
                if (searchEditText.translationY != newTranslationY) {
                    animators.add(ObjectAnimator.ofFloat(searchEditText, "translationY", newTranslationY))
                }
                it.playTogether(animators)
                it.start()
                animating = true
            } ?: run {
                containerHeight = newHeight.toInt()
                searchEditText.translationX = newTranslationX
                searchEditText.translationY = newTranslationY
            }
        } else if (animatorSet != null && selectedChip == null) {
            searchEditText.bringPointIntoView(searchEditText.selectionStart)
        }

        // Width comes from the spec as given. Height is containerHeight, which may be partway
        // through a tween.
        setMeasuredDimension(width, containerHeight)
    }

    fun setTextListener(listener: () -> Unit) {
        textListener = listener
    }
}
