/*
 * Declares one factory per ERC screen, each returning that screen's view model or presenter.
 * ErcInjector extends this interface. For example, ErcAccountsFragment calls accountsInjector
 * through ercComponent to create its presenter.
 */
package kz.velreno.ui.module.erc

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel
import kz.velreno.ui.module.erc.addaccount.AddAccountViewModel
import kz.velreno.ui.module.erc.checkaccount.CheckAccountViewModel
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel
import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter
import kz.velreno.ui.module.erc.servicedetail.ErcServiceDetailViewModel

interface ErcComponentProvider {
    fun accountsInjector(): ErcAccountsViewModel
    fun checkAccountInjector(): CheckAccountViewModel
    fun addAccountInjector(): AddAccountViewModel
    fun invoicesInjector(): ErcInvoicesViewModel
    fun invoiceDetailInjector(): InvoiceDetailViewModel
    fun serviceDetailInjector(): ErcServiceDetailViewModel
    fun paymentDetailInjector(): PaymentDetailPresenter
}
