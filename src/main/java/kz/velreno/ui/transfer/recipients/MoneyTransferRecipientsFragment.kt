/*
 * Shows the transfer recipients screen and slides its QR button out when the contact list scrolls
 * down, then back when it scrolls up. buttonVisible guards both animations, so repeated scroll
 * events in the same direction do not restart them. The presenter calls back into hideKeyboard and
 * focusInput through its controller field.
 */
package kz.velreno.ui.transfer.recipients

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

class MoneyTransferRecipientsFragment : MainActivityScopedFragment<ContactsBinding, MoneyTransferRecipientsPresenter>() {

    override val layoutId: Int = R.layout.view_transfer_recipients


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // scrollListener is a property initialized at construction, so it already exists when this
        // runs.
        binding?.contactsRepeater?.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        adapter?.analyticsScreen()
        // Resets the button to visible on stop, so returning to the screen does not find it slid
        // away.
        showQrButton()
    }

    // Hides the QR scanner button while scrolling down and shows it again when scrolling up.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A dy of zero changes nothing and leaves the button as it is.
            if (dy > 0) {
                hideQrButton()
            } else if (dy < 0) {
                showQrButton()
            }
        }
    }

    private var buttonVisible = true

    fun hideQrButton() {
        if (buttonVisible) {
            binding?.qrButton?.apply {
                // Moves the button down by twice its own height, for example 112 px for a 56 px
                // button, which pushes it away from its resting place.
                animate()
                    .translationY(height * 2f)
                    .setDuration(150L)
                    .setInterpolator(AccelerateInterpolator())
                buttonVisible = false
            }
        }
    }

    fun showQrButton() {
        if (!buttonVisible) {
            binding?.qrButton?.apply {
                animate().translationY(0f)
                    .setDuration(150L)
                    .setInterpolator(DecelerateInterpolator())
                // The flag flips when the animation starts, not when it ends.
                buttonVisible = true
            }
        }
    }

    override fun createPresenter(): MoneyTransferRecipientsPresenter {
        return mainInjector.getMoneyTransferRecipientsFeature().apply {
            controller = this@MoneyTransferRecipientsFragment
        }
    }

    fun hideKeyboard() {
        binding?.contactsField?.closeKeyboard()
    }
    fun focusInput() {
        binding?.contactsField?.requestFocus()
        adapter?.openKeyboard()
    }
}
