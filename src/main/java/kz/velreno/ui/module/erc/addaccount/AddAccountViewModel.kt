/*
 * Backs the screen where a user enters an account number for the provider given as commBrandInfo.
 * The provider's title and icon are copied into observable fields at construction, and the typed
 * number arrives through accountNumber. fetchAccount validates the number, fetches the account,
 * binds it when the fetch returned a value and goes back on success. progress is handed to the
 * executor with the request and is reset when the presenter is destroyed.
 */
package kz.velreno.ui.module.erc.addaccount

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.repository.ErcRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router

class AddAccountViewModel(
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

    val title = ObservableField<String>()

    val iconRes = ObservableInt()

    val extraId = commBrandInfo.extraId

    init {
        title.set(commBrandInfo.title)
        iconRes.set(commBrandInfo.iconRes)
    }

    override fun onDestroy() {
        super.onDestroy()
        progress.reset()
    }

    /**
     * Rejects empty input first, then input that Integer.parseInt refuses, each with its own
     * message; "42" passes, while "4a" and "3000000000" (beyond Int range) show the format error.
     */
    private fun isValidAccountId(): Boolean {
        if (TextUtils.isEmpty(accountNumber.get())) {
            view?.showInfo(R.string.error_empty_account_id)
            return false
        }

        try {
            Integer.parseInt(accountNumber.get().orEmpty())
            return true
        } catch (nfe: NumberFormatException) {
            view?.showInfo(R.string.error_invalid_format)
            return false
        }
    }

    /**
     * Only called after isValidAccountId has passed, so the 0 fallback for a null field is not
     * reached from there.
     */
    private fun parseAccountNumber(): Int {
        return accountNumber.get()?.let { Integer.parseInt(it) } ?: 0
    }

    fun fetchAccount() {
        if (isValidAccountId()) {
            viewDisposables.add(api.execute(
                interactor.fetchAccount(extraId, parseAccountNumber())
                    .flatMap { accountResult: Result<ErcAccount> ->
                        val erc = accountResult.value
                        // A result without a value is passed on unchanged instead of being bound.
                        return@flatMap if (erc != null)
                            interactor.bindAccount(extraId, erc) else
                            Single.just(accountResult)
                    }, progress,
                onSuccess = { onDone.invoke() }))
        }
    }
}
