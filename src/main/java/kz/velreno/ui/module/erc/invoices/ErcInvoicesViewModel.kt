/*
 * Shows the invoices and payments of one ERC account. On pause it takes the account number and
 * address from a saved bundle, if one is there, and then starts both requests. Each request runs
 * through the request executor with loadingState, and its callback writes the list into an
 * observable field that the layout binds to. refresh resets the counter, raises loading and runs
 * both requests again. The brand's extra id, title and icon come from the constructor and stay
 * fixed, while the account number keeps its value from one pause to the next. Opening an item
 * navigates with the account number, and back always returns to the accounts screen.
 */
package kz.velreno.ui.module.erc.invoices

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.util.bundleOf
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ErcRepository
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcInvoice
import kz.velreno.data.entity.erc.ErcPayment
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter

class ErcInvoicesViewModel(
    private val api: RequestExecutor,
    private val ercInteractor: ErcRepository,
    private val router: Router,
    commBrandInfo: CommBrandInfo
) : BasePresenter<BaseView>(), BackPressHandler {

    /**
     * Zero means no account is known yet, and while it stays zero onPause starts no requests.
     */
    private var accountNumber = 0
    /**
     * Both requests share this counter, and refresh and onDestroy reset it.
     */
    val loadingState = SelectionCounter()

    val loading = ObservableBoolean(true)
    /**
     * Routes through handleBackPress, so the bound back action also ends at the accounts screen.
     */
    val onBack: () -> Unit = { handleBackPress(false) }

    val accountAddress = ObservableField<String>()
    val accountNumberLive = ObservableInt()
    val accountTitle = ObservableField<String>()
    private val brandExtraId: Int
    val brandIconRes = ObservableInt()
    val invoices = ObservableField<List<ErcInvoice>>()
    val payments = ObservableField<List<ErcPayment>>()
    val hasInvoices = ObservableBoolean()

    /**
     * brandExtraId is a val, so it must be assigned here; it picks the brand for both fetches.
     */
    init {
        accountTitle.set(commBrandInfo.title)
        brandExtraId = commBrandInfo.extraId
        brandIconRes.set(commBrandInfo.iconRes)
    }

    override fun onPause() {
        super.onPause()
        // A saved bundle, when present, replaces the account number and address; when there is
        // none, the values from the previous pause stay.
        consumeSavedBundle()?.apply {
            accountNumber = getInt("ARG_ACCOUNT_NUMBER")
            accountAddress.set(getString("ARG_ACCOUNT_ADDRESS"))
            accountNumberLive.set(accountNumber)
        }
        // Example: on a first pause with no bundle, or with a bundle holding 0, accountNumber
        // stays 0 and nothing is loaded.
        if (accountNumber != 0) {
            loadInvoices()
            loadPayments()
        }
    }

    /**
     * Ignores isBackPress and always reports the press as handled after routing to the accounts
     * screen.
     */
    override fun handleBackPress(isBackPress: Boolean): Boolean {
        router.backTo("erc_accounts")
        return true
    }

    /**
     * Along with the view disposables, this drops the invoices that the repository holds.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        ercInteractor.clearInvoices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destruction, loading stays false and the counter stays reset.
        loading.set(false)
        loadingState.reset()
    }

    fun refresh() {
        // The counter is reset before loading is raised and the two requests start.
        loadingState.reset()
        loading.set(true)
        loadInvoices()
        loadPayments()
    }

    private fun loadInvoices() {
        // The disposable joins the view disposables, so clearViewDisposables disposes of this
        // request.
        getViewDisposables().add(api.execute(
            ercInteractor.fetchInvoices(brandExtraId, accountNumber),
            loadingState,
            { result: List<ErcInvoice> ->
                // the flag is raised when no invoices came back
                if (result.isEmpty()) {
                    hasInvoices.set(true)
                } else {
                    hasInvoices.set(false)
                }
                invoices.set(result)
                // Both callbacks clear loading, so the spinner goes off when the first of the two
                // lists arrives.
                loading.set(false)
            }
        ))
    }

    /**
     * The detail screen gets the account number and the invoice id as arguments.
     */
    fun openInvoice(invoice: ErcInvoice) {
        router.navigate(
            "erc_invoice_detail",
            bundleOf(
                "ARG_ERC_ACCOUNT_NUMBER" to accountNumber,
                "ARG_ERC_INVOICE_ID" to invoice.invoiceId
            )
        )
    }

    private fun loadPayments() {
        getViewDisposables().add(api.execute(
            ercInteractor.fetchPayments(brandExtraId, accountNumber),
            loadingState,
            { result: List<ErcPayment> ->
                payments.set(result)
                loading.set(false)
            }
        ))
    }

    fun openPayment(payment: ErcPayment) {
        // The payment goes as a separate argument, next to the arguments built from the account
        // number.
        router.navigate("erc_payment_detail", PaymentDetailPresenter.newArgs(accountNumber), payment)
    }
}
