/*
 * Backs the screen that looks up an account by number for one provider and opens the invoices
 * screen with its address and number. submit validates the text, then in direct mode fetches and
 * binds the account before navigating; otherwise it only fetches the account. Both paths add their
 * subscription to viewDisposables and share progress. progress is reset, and the typed number is
 * cleared, when the presenter is destroyed.
 */
package kz.velreno.ui.module.erc.checkaccount

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ErcRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.util.bundleOf

class CheckAccountViewModel(
    private val api: RequestExecutor,
    ercInteractor: ErcRepository,
    res: StringProvider,
    private val router: Router,
    commBrandInfo: CommBrandInfo
) : BasePresenter<BaseView>() {
    private val interactor = ercInteractor

    val progress = SelectionCounter()

    val onDone: () -> Unit = { router.back() }

    val accountNumber = ObservableField<String>()

    /**
     * Starts true, so submit binds the account unless the view turns this off.
     */
    val directMode = ObservableBoolean(true)

    val title = ObservableField<String>()

    val extraId = commBrandInfo.extraId

    val iconRes = ObservableInt()

    init {
        title.set(commBrandInfo.title)
        iconRes.set(commBrandInfo.iconRes)
    }

    /**
     * Empty text and text that Integer.parseInt rejects each show a message and give false; the
     * parsed value itself is thrown away.
     */
    private fun isInputValid(): Boolean {
        var inputValid = false
        if (TextUtils.isEmpty(accountNumber.get())) {
            view?.showInfo(R.string.error_empty_account_id)
        } else {
            try {
                accountNumber.get()?.let { Integer.parseInt(it) }
                inputValid = true
            } catch (nfe: NumberFormatException) {
                view?.showInfo(R.string.error_invalid_format)
            }
        }
        return inputValid
    }

    /**
     * Lookup only: the account is fetched and shown without being bound.
     */
    private fun openInvoices(accountId: Int) {
        viewDisposables.add(
            api.execute(interactor.fetchAccount(extraId, accountId), progress, onResult = { account: ErcAccount ->
                router.navigate(
                    "erc_invoices", bundleOf(
                        "ARG_ACCOUNT_ADDRESS" to account.address,
                        "ARG_ACCOUNT_NUMBER" to account.number
                    )
                )
            })
        )
    }

    private fun fetchAndOpenInvoices(accountId: Int) {
        viewDisposables.add(
            api.execute(interactor.fetchAccount(extraId, accountId)
                .flatMap { accountResult ->
                    val erc = accountResult.value
                    return@flatMap if (erc != null) {
                        // bindAccount's own result is replaced by the fetched account result, so
                        // onResult receives the ErcAccount in both branches.
                        interactor.bindAccount(extraId, erc).map(ResultPassthrough(accountResult))
                    } else {
                        Single.just(accountResult)
                    }
                }, progress, onResult = { account: ErcAccount ->
                router.navigate(
                    "erc_invoices", bundleOf(
                        "ARG_ACCOUNT_ADDRESS" to account.address,
                        "ARG_ACCOUNT_NUMBER" to account.number
                    )
                )
            })
        )
    }

    fun submit() {
        if (isInputValid()) {
            // The input was just validated, so valueOf succeeds here; the null check only covers
            // the field's nullable type.
            val accountId = accountNumber.get()?.let { Integer.valueOf(it) }
            accountId?.let {
                if (directMode.get()) fetchAndOpenInvoices(it) else openInvoices(
                    it
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progress.reset()
        // Unlike the add-account presenter, this one also empties the typed account number.
        accountNumber.set("")
    }
}
