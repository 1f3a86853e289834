/*
 * Shows the coupon recipient list and search field, and moves the QR button out of the way while
 * the list scrolls down. It creates its CouponTransferPresenter through the main injector and
 * hands itself to it, so the presenter can focus the search field and close the keyboard. A scroll
 * listener attached in onViewCreated drives the button. onStop puts the button back in place.
 */
package kz.velreno.transfer.recipients

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R
import kz.velreno.binding.ContactsBinding
import kz.velreno.ui.base.util.closeKeyboard
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.module.main.MainActivityScopedFragment

class RecipientsFragment : MainActivityScopedFragment<ContactsBinding, CouponTransferPresenter>() {

    override val layoutId: Int = R.layout.view_transfer_recipients

    /**
     * True while the button is at its resting position. The hide and show methods check it so a
     * repeated scroll does not restart the same animation.
     */
    private var buttonVisible = true

    override fun createPresenter(): CouponTransferPresenter {
        return mainInjector.getGasCouponsTransferFeature().apply {
            recipientsFragment = this@RecipientsFragment
        }
    }

    fun focusSearch() {
        binding?.contactsField?.requestFocus()
        adapter?.openKeyboard()
    }

    fun clearSearchField() {
        // Clearing here only closes the keyboard on the search field.
        binding?.contactsField?.closeKeyboard()
    }

    fun hideQrButton() {
        if (buttonVisible) {
            binding?.qrButton?.apply {
                // Slides the button down past its own height so it leaves the screen
                animate()
                    .translationY((height * 2).toFloat())
                    .setDuration(150)
                    .setInterpolator(AccelerateInterpolator())
                // The flag flips when the animation starts, not when it ends.
                buttonVisible = false
            }
        }
    }

    fun showQrButton() {
        if (!buttonVisible) {
            binding?.qrButton?.apply {
                animate()
                    .translationY(0f)
                    .setDuration(150)
                    .setInterpolator(DecelerateInterpolator())
                buttonVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.contactsRepeater?.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()

        adapter?.analyticsScreen()
        // Resets the button so it is visible when the screen returns.
        showQrButton()
    }

    /**
     * Property initializers run at construction, so this listener already exists when
     * onViewCreated attaches it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A positive dy scrolls the list further down and hides the button. A negative dy
            // shows it again. A dy of 0 changes nothing.
            if (dy > 0) {
                hideQrButton()
            } else if (dy < 0) {
                showQrButton()
            }
        }
    }

}
