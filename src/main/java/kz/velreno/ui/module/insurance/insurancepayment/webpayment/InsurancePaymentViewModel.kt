/*
 * Presenter for the payment screen that exposes the loading flag and turns a close tap or a caught
 * redirect into a call on the injected PaymentResultHandler.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.ui.widget.customappbar.CustomAppBar

class InsurancePaymentViewModel @Inject constructor(
        component: InsurancePaymentComponent,
        private val resultHandler: PaymentResultHandler
): PresenterBase<BaseView>(), CustomAppBar.OnMenuItemClickListener {
    val loading = ObservableBoolean(false)
    /**
     * Throws if no view is attached, because model is forced non-null.
     */
    val backAction : () -> Unit = {
            model!!.activity.onBackPressed()
    }

    init {
        // Injects into this instance through the same component that is passed to the constructor.
        component.attachViewModel(this)
    }

    fun redirectTo(url: String? = null) {
        resultHandler.finishWithRedirect(url)
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // The close item passes no URL, so the caller gets a null redirect extra.
        if (menuItem.itemId == R.id.action_close) redirectTo()
    }
}
