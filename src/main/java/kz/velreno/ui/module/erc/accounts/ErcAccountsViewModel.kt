/*
 * Drives the accounts list. At construction it copies the title, icon and type id from the shared
 * CommBrandInfo. It then loads accounts for that type through RequestExecutor and turns them into
 * list items. An empty result replaces the screen with the account check route; otherwise the list
 * gets a header item, one item per account and an add-account item. Renaming or deleting from the
 * popup menu calls the repository and then reloads the list. Loading runs on every onPause and on
 * refresh.
 */
package kz.velreno.ui.module.erc.accounts

import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ErcRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.presentation.common.dialog.InputDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.erc.item.ErcAccountItem
import kz.velreno.ui.widget.validation.rules.RequiredValidator
import kz.velreno.util.bundleOf

class ErcAccountsViewModel @Inject constructor(
    private val api: RequestExecutor,
    private val ercInteractor: ErcRepository,
    private val res: StringProvider,
    private val router: Router,
    commBrandInfo: CommBrandInfo
) : BasePresenter<BaseView>() {

    /**
     * Passed as loadingVariable to every request here; refresh and onDestroy reset it.
     */
    val progress = SelectionCounter()
    /**
     * Starts true and turns false after the first load result, whether or not the list is empty.
     */
    val loading = ObservableBoolean(true)
    val addAccountAction: () -> Unit = { router.back() }
    val accountItems = ObservableField<List<ErcAccountItem>>()
    val title = ObservableField<String>()
    val iconRes = ObservableInt()
    /**
     * Fixed at construction and passed to every repository call here, so later changes to
     * CommBrandInfo.extraId are not seen.
     */
    private val extraId: Int

    init {
        title.set(commBrandInfo.title)
        extraId = commBrandInfo.extraId
        iconRes.set(commBrandInfo.iconRes)
    }

    private fun loadAccounts() {
        viewDisposables.add(api.execute<List<ErcAccount>>(
            source = ercInteractor.fetchAccounts(extraId),
            loadingVariable = progress,
            onResult = { accounts ->
                if (accounts.isEmpty()) {
                    // With no accounts, the user is sent to the check-account route with history
                    // cleared instead of seeing an empty list.
                    router.replace("erc_check_account", clearHistory = true)
                } else {
                    // For example, two accounts give four items: the header image, two account
                    // rows, then the add item built with addAccount as its action.
                    val items = mutableListOf<ErcAccountItem>()
                    items += ErcAccountItem(type = "TYPE_ERC_IMG")
                    items += accounts.map { ErcAccountItem(type = "TYPE_ERC_ACCOUNT", account = it) }
                    items += ErcAccountItem.create(::addAccount)
                    accountItems.set(items)
                }
                loading.set(false)
            }
        ))
    }

    private fun showRenameDialog(ercAccountUiModel: ErcAccountItem) {
        // Only account rows carry an account; header and add items would make checkNotNull throw.
        val erc = checkNotNull(ercAccountUiModel.account) { "ErcAccountUiModel account is null" }
        val dialog = InputDialog().apply {
            setTitleText(res.getString(R.string.label_account_name))
            setHint(res.getString(R.string.label_account_name))
            inputType = InputType.TYPE_CLASS_TEXT
            // Caps the new name at 15 characters; the field starts with the current name.
            maxLength = 15
            setText(erc.accountName)
            requestId = Int.MIN_VALUE
            validator(RequiredValidator())
            onConfirm { text ->
                renameAccount(ercAccountUiModel, text)
            }
        }
        // Nothing is shown if no view is attached.
        view?.showDialog(dialog)
    }

    /**
     * Returns true for delete and rename so the popup treats the click as handled; other ids
     * return false.
     */
    private fun handleMenuItem(item: MenuItem, ercAccountUiModel: ErcAccountItem) =
        when (item.itemId) {
            R.id.action_delete -> {
                deleteAccount(ercAccountUiModel)
                true
            }
            R.id.action_rename -> {
                showRenameDialog(ercAccountUiModel)
                true
            }
            else -> false
        }

    private fun addAccount() {
        router.navigate("erc_add_account")
    }

    private fun deleteAccount(ercAccountUiModel: ErcAccountItem) {
        val erc = checkNotNull(ercAccountUiModel.account) { "ErcAccountUiModel account is null" }
        // On completion the list is reloaded from the repository rather than edited in place;
        // renameAccount does the same.
        viewDisposables.add(api.execute<Any>(
            source = ercInteractor.removeAccount(extraId, erc),
            loadingVariable = progress,
            onComplete = {
                loadAccounts()
            }
        ))
    }

    private fun renameAccount(ercAccountUiModel: ErcAccountItem, accountName: String) {
        val erc = checkNotNull(ercAccountUiModel.account) { "ErcAccountUiModel account is null" }
        viewDisposables.add(api.execute<Any>(
            source = ercInteractor.renameAccount(extraId, erc, accountName),
            loadingVariable = progress,
            onComplete = {
                loadAccounts()
            }
        ))
    }

    /**
     * Reloads every time the screen pauses; unlike refresh, this does not reset progress or set
     * loading.
     */
    override fun onPause() {
        super.onPause()
        loadAccounts()
    }

    /**
     * Only account rows navigate. The account's address and number go to the invoices route as
     * arguments, and items without an account are ignored.
     */
    fun openInvoices(ercAccountUiModel: ErcAccountItem) {
        ercAccountUiModel.account?.let { account ->
            router.navigate("erc_invoices", bundleOf(
                "ARG_ACCOUNT_ADDRESS" to account.address,
                "ARG_ACCOUNT_NUMBER" to account.number))
        }
    }

    /**
     * Each menu click is bound to the item the menu was opened for.
     */
    fun showAccountMenu(view: View, ercAccountUiModel: ErcAccountItem) {
        val menu = PopupMenu(view.context, view)
        menu.inflate(R.menu.menu_erc_account)
        menu.setOnMenuItemClickListener { item ->
            handleMenuItem(item, ercAccountUiModel)
        }
        menu.show()
    }

    /**
     * Resets progress, shows loading and clears the repository's accounts before loading again.
     */
    fun refresh() {
        progress.reset()
        loading.set(true)
        ercInteractor.clearAccounts()
        loadAccounts()
    }

    /**
     * Leaves the loading flag off and progress reset when the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loading.set(false)
        progress.reset()
    }
}
