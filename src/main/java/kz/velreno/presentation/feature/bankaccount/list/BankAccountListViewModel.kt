/*
 * Runs the bank account list screen through observable fields that the view binds to. Each onPause
 * sets the empty-state text from the selected role and then reloads, while refresh reloads without
 * changing that text. A load runs the repository fetch through RequestExecutor with the shared
 * loader and keeps the subscription in viewDisposables. On success it rebuilds accounts and
 * emptyVisible, and the router handles moves to the form screen.
 */
package kz.velreno.presentation.feature.bankaccount.list

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.data.api.response.domain.BankAccount
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BankAccountRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.core.settings.StringProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.util.bundleOf

class BankAccountListViewModel(private val api: RequestExecutor,
                               private val bankAccountInteractor: BankAccountRepository,
                               private val res: StringProvider,
                               private val router: Router,
                               private val roleInteractor: RoleInteractor
) : BasePresenter<BaseView>() {

    /**
     * Passed to each api.execute call in loadBankAccounts, and reset when the presenter is
     * destroyed.
     */
    val loader = SelectionCounter()

    val emptyText = ObservableField<String?>()

    val addButtonVisible = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean()
    val accounts = ObservableArrayList<BankAccountItem>()

    val addAccountAction: () -> Unit = {
        router.back()
    }

    fun openBankAccount(bankAccount: BankAccount) {
        // Editing passes the id under the key "id" plus the account object, while
        // openAddAccountForm uses the same route with neither.
        router.navigate("bank_account_form",
                bundleOf("id" to bankAccount.id),
                bankAccount
        )
    }

    fun refresh() {
        loadBankAccounts()
    }



    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
    }

    override fun onPause() {
        super.onPause()
        // The empty-state text depends on the selected role
        if (roleInteractor.getSelectedRole()?.isClient == true) {
            // A null role counts as non-client, so it gets the organization text.
            emptyText.set(res.getString(R.string.label_empty_text_bank_account_client))
        } else {
            emptyText.set(res.getString(R.string.label_empty_text_bank_account_organization))
        }

        loadBankAccounts()
    }

    fun openAddAccountForm() {
        router.navigate("bank_account_form")
    }

    private fun loadBankAccounts() {
        viewDisposables.add(
            api.execute(bankAccountInteractor.fetchBankAccounts(false), loader, { bankAccounts: List<BankAccount> ->

                if (bankAccounts.isEmpty()) {
                    // Cleared in both branches so old rows never remain: three shown accounts
                    // followed by an empty result leave zero items and emptyVisible true.
                    accounts.clear()
                    emptyVisible.set(true)
                } else {
                    emptyVisible.set(false)
                    accounts.clear()
                    accounts.addAll(bankAccounts.map { BankAccountItem(it) })
                }
            })
        )
    }
}
