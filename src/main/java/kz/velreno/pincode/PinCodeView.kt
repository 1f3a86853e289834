/*
 * A full-screen PIN entry view with a top bar holding close and logout buttons, an optional avatar
 * block, a title over four progress dots, and a numeric keypad at the bottom. Keypad presses come
 * back through appendDigit, deleteDigit and requestFingerprint, which update enteredPin and the
 * dots together. Every change passes through setEnteredPin, which fires the throttled check that
 * reports a complete four-digit PIN to the delegate. Close and logout taps reach the delegate
 * through onClick. The owner gives feedback with shake, clearPin, resetPin or
 * playWrongPinAnimation, and chooses which parts are shown with the setter methods.
 */
package kz.velreno.pincode

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import de.hdodenhof.circleimageview.CircleImageView
import kz.velreno.R
import kz.velreno.common.extensions.getScreenHeight
import kz.velreno.util.ThrottledTrigger
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.data.provider.imageloader.LoadCallback
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setSelectableItemBackgroundBorderless
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.toggleVisibility
import kz.velreno.ui.widget.NoPhotoView

class PinCodeView(context: Context, private val delegate: PinCodeListener) : RelativeLayout(context),
        View.OnClickListener {

    /** Наш интерфейс на прослушку для ввода ПИН-кода. */
    interface PinCodeListener {
        /** Вызывается при нажатии на кнопку закрытия. */
        fun onCloseRequested()

        /** Вызывается, когда запрашивается использование отпечатка пальца вместо пинкода. */
        fun onFingerprintRequested()

        /** Вызывается, когда запрашивается выход из аккаунта. */
        fun onLogoutRequested()

        /** Вызывается, когда введены все 4 цифры ПИН-кода. */
        fun onPinEntered(pin: String)
    }

    /**
     * Holds only the digits typed so far. Its length decides which dot is lit or dimmed, and
     * appendDigit caps it at 4.
     */
    private var enteredPin = ""

    /**
     * The block reads enteredPin at the moment ThrottledTrigger runs it, so the PIN is reported
     * only if it still has exactly 4 digits then.
     */
    private val positionUpdater = ThrottledTrigger(100) {
        if (enteredPin.length == 4) {
            delegate.onPinEntered(enteredPin)
        }
    }

    private val pinDotsView: PinDotsView
    private val keypad: PinKeypadView
    private val shakeAnimation: Animation

    private val closeButton: AppCompatImageView
    private val logoutButton: AppCompatImageView
    private val avatarView: CircleImageView
    private val noPhotoView: NoPhotoView

    private val titleView: AppCompatTextView

    /**
     * Set once in init from the screen height. It decides whether avatarLayout is added and which
     * block dotsLayout sits below.
     */
    private var wideLayout = false


    fun appendDigit(digit: String) {
        // Input past the fourth digit is ignored, so enteredPin never outgrows the four dots.
        if (enteredPin.length >= 4) {
            return
        }

        // animateDot counts from 1. With "12" entered, this lights dot 3, the one the new digit
        // fills.
        pinDotsView.animateDot(enteredPin.length + 1)
        setEnteredPin(enteredPin + digit)
    }

    fun deleteDigit() {
        if (enteredPin.length > 0) {
            // dimDot counts from 0. With "123" entered, this dims index 2, the third dot, which
            // belonged to the digit being removed. Empty input does nothing.
            pinDotsView.dimDot(enteredPin.length - 1)

            setEnteredPin(enteredPin.dropLast(1))
        }
    }

    fun requestFingerprint() {
        delegate.onFingerprintRequested()
    }

    /**
     * The whole dots container is animated, whichever dots are lit.
     */
    fun shake() {
        pinDotsView.startAnimation(shakeAnimation)
    }

    fun clearPin() {
        // rebuildDots replaces every dot with a fresh one at 0.4 alpha, so all dots go dark at
        // once instead of one by one.
        setEnteredPin("")
        pinDotsView.rebuildDots()
    }

    fun resetPin() {
        // The shake runs on the dots container itself, so it keeps playing while clearPin swaps
        // the dots inside it.
        shake()
        clearPin()
    }

    fun playWrongPinAnimation(callback: () -> Unit) {
        // This only lights the dots in turn and then calls callback. It neither clears enteredPin
        // nor dims the dots.
        pinDotsView.playDotsAnimation(callback)
    }

    private fun setEnteredPin(pin: String) {
        // Appends, deletions and clears all pass here, so each of them triggers the completion
        // check.
        enteredPin = pin
        positionUpdater.trigger()
    }

    fun setAvatar(avatarUrl: String?) {
        // Once loading finishes, the callback decides visibility: success shows the photo, and
        // failure falls back to the placeholder in the same 80 dp slot.
        if (avatarUrl != null) {
            val loadCallback = object : LoadCallback {
                override fun onSuccess() {
                    avatarView.show()
                    noPhotoView.hide()
                }

                override fun onError() {
                    avatarView.hide()
                    noPhotoView.show()
                }
            }

            val request = ImageLoader.forContext(context)
                    .loadDrawableUrl(avatarUrl)
            request.fitCenter()
            request.addCallback(loadCallback)
            request.into(avatarView)
        } else {
            // With no URL, no request is made and the placeholder is shown directly.
            avatarView.hide()
            noPhotoView.show()
        }
    }

    fun setCloseButtonVisibility(visible: Boolean) {
        closeButton.toggleVisibility(visible)
    }

    fun setFingerprintButtonVisibility(visible: Boolean) {
        keypad.setFingerprintButtonVisibility(visible)
    }

    fun setLogoutButtonVisibility(visible: Boolean) {
        logoutButton.toggleVisibility(visible)
    }

    fun setTitle(@StringRes stringRes: Int) {
        titleView.setText(stringRes)
    }

    override fun onClick(pinCodeView: View?) {
        // The view is compared by identity with the two buttons built in init. Taps on any other
        // view are ignored.
        if (pinCodeView == closeButton) {
            delegate.onCloseRequested()
        }

        if (pinCodeView == logoutButton) {
            delegate.onLogoutRequested()
        }
    }

    init {
        // Loaded once and reused by every call to shake.
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)

        closeButton = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_cross_white)

            isClickable = true
            isFocusable = true

            setSelectableItemBackgroundBorderless()

            // Both top buttons send their taps to this view's onClick.
            setOnClickListener(this@PinCodeView)
        }

        logoutButton = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_logout)

            isClickable = true
            isFocusable = true

            setSelectableItemBackgroundBorderless()

            setOnClickListener(this@PinCodeView)
        }


        avatarView = CircleImageView(context).apply {
            borderColor = color(R.color.lightGray)
            borderWidth = dpToPx(2)
        }

        noPhotoView = NoPhotoView(context)

        titleView = AppCompatTextView(context).apply {
            setTextSizeSp(18)
            setTextColor(color(R.color.white))
            gravity = Gravity.CENTER_HORIZONTAL
        }

        pinDotsView = PinDotsView(context).apply {
            // Setting pinLength builds the four dots right away, so appendDigit can address them
            // before any clearPin.
            pinLength = 4
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The keypad gets this view so its keys can call appendDigit, deleteDigit and
        // requestFingerprint directly.
        keypad = PinKeypadView(context, this).apply {
            // Ids 1 to 4, here and on the three blocks below, let the RelativeLayout rules refer
            // to each block through BELOW and ABOVE.
            id = 4
        }


        fitsSystemWindows = true
        setBackgroundResource(R.drawable.gradient_pin_background)

        // Setting a listener makes the root clickable, so taps on empty areas stop here instead of
        // reaching views behind this screen.
        setOnClickListener(EmptyClickListener)

        // Если текущая высота экрана достаточно велика, используйте широкий макет.
        if ((context.getScreenHeight() - dpToPx(70) * 4) > dpToPx(350)) {
            // The wide layout needs the height left after four 70 dp keypad rows to exceed 350 dp,
            // that is, getScreenHeight must exceed dpToPx(630). The 70 dp matches the keypad's row
            // height.
            wideLayout = true
        }

        val upperLayout = FrameLayout(context).apply { id = 1 }.apply {
            addView(closeButton, createFrameLayoutParams(
                    width = dpToPx(48),
                    height = dpToPx(48)
            ).apply {
                // 48 dp touch targets, inset 20 dp from the top corners: close on the left, logout
                // on the right.
                topMargin = dpToPx(20)
                leftMargin = dpToPx(20)
                gravity = Gravity.LEFT
            })
            addView(logoutButton, createFrameLayoutParams(
                    width = dpToPx(48),
                    height = dpToPx(48)
            ).apply {
                topMargin = dpToPx(20)
                rightMargin = dpToPx(20)
                gravity = Gravity.RIGHT
            })
        }

        val avatarLayout = FrameLayout(context).apply {
            id = 2
            clipToPadding = false
            // The bottom padding, with clipToPadding off, leaves room for the logo badge that
            // hangs below the avatar.
            setPadding(0, 0, 0, dpToPx(20))
        }.apply {
            addView(avatarView, createFrameLayoutParams(
                    width = dpToPx(80),
                    height = dpToPx(80)
            ).apply { gravity = Gravity.CENTER_HORIZONTAL })
            // The placeholder shares the avatar's 80 dp slot. setAvatar shows one of the two and
            // hides the other.
            addView(noPhotoView, createFrameLayoutParams(
                    width = dpToPx(80),
                    height = dpToPx(80)
            ).apply { gravity = Gravity.CENTER_HORIZONTAL })
            addView(AppCompatImageView(context).apply {
                setImageResource(R.drawable.ic_logo_circle)
            }, createFrameLayoutParams(
                    width = dpToPx(32),
                    height = dpToPx(32)
            ).apply {
                // A 60 dp top margin puts the 32 dp badge across the avatar's lower edge. It spans
                // 60 to 92 dp, which is 12 dp past the 80 dp circle and inside the 20 dp bottom
                // padding.
                topMargin = dpToPx(60)
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }

        val dotsLayout = LinearLayout(context).apply {
            id = 3
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }.apply {
            addView(titleView, createLinearLayoutParams(
                    width = WRAP_CONTENT,
                    height = WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
            addView(pinDotsView, createLinearLayoutParams(
                    width = WRAP_CONTENT,
                    height = WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dpToPx(16)
            })
        }

        // upperLayout is pinned to the top and the keypad to the bottom. The middle blocks are
        // chained between them by id.
        addView(upperLayout, createRelativeLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { addRule(ALIGN_PARENT_TOP) })

        if (wideLayout) {
            addView(avatarLayout, createRelativeLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { addRule(BELOW, upperLayout.id) })
        }

        addView(dotsLayout, createRelativeLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // With both ABOVE and BELOW set, dotsLayout spans the gap between the block above and
            // the keypad, and its centered gravity keeps the title and dots in the middle of that
            // gap.
            if (wideLayout) {
                addRule(ABOVE, keypad.id)
                addRule(BELOW, avatarLayout.id)
            } else {
                addRule(ABOVE, keypad.id)
                addRule(BELOW, upperLayout.id)
            }
        })

        addView(keypad, createRelativeLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            // The keypad's own onMeasure fixes its height at four 70 dp rows, and this margin adds
            // a 24 dp gap below it.
            bottomMargin = dpToPx(24)
        })
    }

    /**
     * A shared, stateless listener that keeps the root clickable without reacting to taps.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Клики намеренно игнорируются.
        }

    }

}
