/*
 * Shows one ERC invoice: it loads the invoice by number and account, turns its services into list
 * items and handles PDF download and payment. onResume reads the account number and invoice id
 * from the saved bundle, starts a one-time load and subscribes to balance changes. loadInvoice
 * fills ercServices, which totalAmount, payButtonTitle and payInvoice then read. payInvoice builds
 * the per-service request and, if the invoice is not paid in full, asks for confirmation before
 * startPayment. A successful payment stores the returned invoice id, refreshes the balance and
 * replaces this screen with the payment detail screen.
 */
package kz.velreno.ui.module.erc.invoicedetail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.File
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.randomUuid
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.ErcRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.data.api.request.ErcPaymentRequest
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.erc.ErcInvoice
import kz.velreno.base.BasePresenter
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.fileopen.FileOpener
import kz.velreno.impression.ImpressionController
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.erc.item.ErcServiceItem
import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

/**
 * Controller that shows invoice details,
 * that connects invoice, its services and pay button to screen
 */
class InvoiceDetailViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val commBrandInfo: CommBrandInfo,
    private val ercInteractor: ErcRepository,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val fileProvider: FileRepository,
    private val fileViewer: FileOpener,
    private val paymentHandler: BalanceCheckPresenter,
    private val impressionHandler: ImpressionController,
    private val res: StringProvider,
    private val router: Router,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>() {

  /**
   * Shared by invoice loading, PDF download and the impression shown after payment; paymentTracker
   * is used only by the payment steps.
   */
  val loadingTracker = SelectionCounter()
  val paymentTracker = SelectionCounter()
  /**
   * Retry leaves this screen instead of repeating the load.
   */
  val retryAction: () -> Unit = { router.back() }
  /**
   * Exposes the same mutable list, not a copy; it is null until loadInvoice succeeds.
   */
  val serviceList: MutableList<ErcServiceItem>? get() = ercServices
  val balance: NonNullObservableField<Balance> = NonNullObservableField(Balance())
  val bonusSwitch = ObservableBoolean()
  val title = ObservableField<String>()
  val invoice = ObservableField<ErcInvoice>()
  val payButtonTitle: String
    get() {
      // With no services loaded, totalAmount is zero, so the plain pay label is used.
      var amount = totalAmount
      return if (amount > Money.ZERO) {
        res.getFormattedString(R.string.action_pay_amount, amount.formatCurrency())
      } else {
        res.getString(R.string.action_pay)
      }
    }

  val totalAmount: Money get() {
    val servicesList = ercServices
    if (servicesList != null && servicesList.isNotEmpty()) {
      // Adds requestPaySum only for items whose isChecked() is false and that carry a service. For
      // example, items of 60 (unchecked), 40 (checked) and a PDF row with no service give 60.
      return servicesList.fold(Money.ZERO) { sum, uiModel ->
        val service = uiModel.service
        if (uiModel.isChecked() || service == null) sum
        else sum + service.requestPaySum
      }
    } else {
      return Money.ZERO
    }
  }

  private var accountNumber: Int = 0
  private var invoiceId: Int = 0
  private var invoiceIdArg: String? = null
  private var ercServices: MutableList<ErcServiceItem>? = null
  private var servicesLoaded: Boolean = false
  /**
   * A new id is made on every onResume and sent both to paymentHandler.pay and in the payment
   * request.
   */
  private var sessionId: String = randomUuid()

  init {
    // The switch starts from the stored bonus preference, and the observer is given the same
    // preferences.
    bonusSwitch.set(uiPreferences.shouldUseBonus)
    bonusSwitch.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
    title.set(commBrandInfo.title)
  }

  /**
   * Used for repository calls; analytics calls read commBrandInfo.extraId directly.
   */
  var extraId: Int = commBrandInfo.extraId
    private set

  /** whether there is anything to pay */
  fun isPayable(): Boolean {
    val money = totalAmount

    return money > Money.ZERO
  }

  /**
   * Reached only from downloadPdf once a target file exists; if no app opens the saved PDF, a
   * success message is shown instead.
   */
  private fun saveInvoicePdf(file: File) {
    val invoice = invoice.get() ?: return

    viewDisposables.add(api.execute(
        source = ercInteractor.downloadInvoicePdf(extraId, invoice, file),
        loadingVariable = loadingTracker,
        onResult = { invoiceFile ->
          val fileOpened = fileViewer.openFile(invoiceFile)
          if (!fileOpened) view?.showSuccess(R.string.success_file_download)
        }
    ))
  }

  /** starts payment process. */
  private fun startPayment(services: List<ErcPaymentRequest.Service>) {
    val invoice = invoice.get() ?: return
    val money = totalAmount
    // The amount is captured here, so the success and failure events report the total from before
    // payment.
    analytics.logPurchaseButtonPressed(commBrandInfo.extraId, money)

    // The request is built inside the callback, so the bonus flag is read again when
    // paymentHandler runs it.
    paymentHandler.pay(totalAmount, sessionId, commBrandInfo.extraId, paymentTracker, bonusSwitch.get()) {
      // Uses the invoice's first and third destructuring components as number and account.
      val (number, _, account) = invoice
      val request = ErcPaymentRequest(number, bonusSwitch.get(), account, services, sessionId)

      viewDisposables.add(api.execute(ercInteractor.payInvoice(extraId, request), paymentTracker, {
        // Stored for openPaymentDetail, which passes it to the impression.
        invoiceId = it.invoiceId.toInt()
        analytics.logPurchaseSuccess(commBrandInfo.extraId, money)
        paymentHandler.recordAttempt()
        balanceInteractor.refreshBalance()
        openPaymentDetail()
      },
          onFailure = { error -> analytics.logPurchaseFail(commBrandInfo.extraId, money, error) }))
    }
  }

  /** fetching invoice data. */
  private fun loadInvoice(number: String, account: Int) {

    viewDisposables.add(api.execute(
        source = ercInteractor.fetchInvoice(extraId, number, account),
        loadingVariable = loadingTracker,
        onResult = { invoice ->
          this.invoice.set(invoice)

          /* creating services UI models of domain models */
          var isOneUnavailable = false
          val newServices = invoice.services.map { service ->
            val model = ErcServiceItem(invoice, service, "TYPE_ERC_SERVICE")
            // A service with no acceptPay value is treated as payable.
            model.setEnabled(service.acceptPay ?: true)
            if (!model.isEnabled()) isOneUnavailable = true
            model
          }

          /* for pdf items */
          ercServices = newServices.toMutableList()
          if (invoice.hasPdf) {
            // The PDF row goes first and the pay-with-bonuses row goes last, around the real
            // services.
            ercServices?.add(0, ErcServiceItem(type = "TYPE_DOWNLOAD_PDF"))
          }
          ercServices?.add(ErcServiceItem(type = "TYPE_PAY_WITH_BONUSES"))

          updateMenu()
          servicesLoaded = true

          /* if there are unavailable services for pay, info dialog will open. */
          if (isOneUnavailable) {
            val infoDialog = SuccessDialog()
            infoDialog.setMessage(res.getString(R.string.message_epd_services_unavailable))
            infoDialog.setIconRes(R.drawable.ic_info_thin)
            infoDialog.setIconTint(R.color.green)
            view?.showDialog(infoDialog)
          }
        }
    ))
  }

  /**
   * Called after loading and on every resume: tells the binding that the service list (109), the
   * payable state (31) and the pay button title (32) may have changed.
   */
  private fun updateMenu() {
    notifyPropertyChanged(3)
    notifyPropertyChanged(32)
    notifyPropertyChanged(31)
    notifyPropertyChanged(109)
  }

  /**
   * Clears the cached invoices, then shows the impression, and only after that replaces this
   * screen with the payment detail for accountNumber.
   */
  private fun openPaymentDetail() {
    ercInteractor.clearInvoices()
    impressionHandler.showImpression(invoiceId, loadingTracker) {
      router.replace("erc_payment_detail", PaymentDetailPresenter.newArgs(accountNumber), null)
    }
  }

  fun downloadPdf() {
    val invoice = invoice.get() ?: return

    // Errors from finding the file are both reported and shown; a result with no file value does
    // nothing.
    viewDisposables.add(fileProvider
        .getFileByName("${invoice.name}.pdf")
        .subscribe({ file -> file.value?.let(::saveInvoicePdf) },
            { error ->
              errorLogger.reportException(error)
              errorDisplayer.handle(error)
            }
        ))
  }

  fun openServiceDetail(serviceUiModel: ErcServiceItem) {
    router.navigate("erc_service_detail", data = serviceUiModel)
  }

  fun payInvoice() {
    // Must be called after loadInvoice succeeds, otherwise it throws.
    val servicesList = ercServices
        ?: throw IllegalStateException("ercServices null in payInvoice")
    var isInvoicePaidCompletely = true
    val paymentServices = arrayListOf<ErcPaymentRequest.Service>()

    /* Put the information about services payed partly.
    * If the sum of at least one service more zero, but service not paid completely - dialog will be shown.
    * */
    for (model in servicesList) {
      // Rows without a service, such as the PDF and bonus rows, take no part in the request or the
      // check.
      val service = model.service ?: continue
      val requestPaySum = service.requestPaySum
      // Only unchecked services with a positive requested sum go into the request; a missing
      // lastCount is sent as zero.
      if (requestPaySum > 0 && !model.isChecked()) {
        val lastCount = service.lastCount ?: Money.ZERO
        val requestService =
            ErcPaymentRequest.Service(lastCount, service.payCount, requestPaySum, service.id)
        paymentServices.add(requestService)
      }
      // The invoice counts as partly paid if a service asks less than its paySum or a positive one
      // is checked. For example, paySum 100 with requestPaySum 60 triggers the confirmation
      // dialog.
      if (requestPaySum < service.paySum || (requestPaySum > 0 && model.isChecked())) {
        isInvoicePaidCompletely = false
      }
    }
    if (isInvoicePaidCompletely) {
      startPayment(paymentServices)
    } else {
      val paymentDialog = AlertDialogBuilder()
      paymentDialog.setMessage(res.getString(R.string.label_paying_invoice_not_completely))
      paymentDialog.setTitleText(res.getString(R.string.confirm_pay_invoice))
      paymentDialog.setPositiveButtonRes(R.string.action_continue)
      paymentDialog.setNegativeButtonRes(R.string.action_cancel)

      // Confirming pays with the same list built above; cancel does nothing.
      paymentDialog.setOnConfirm {
        startPayment(paymentServices)
      }

      view?.showDialog(paymentDialog)
    }
  }

  override fun clearViewDisposables() {
    super.clearViewDisposables()
    // Runs after the base class has cleared the view disposables.
    paymentHandler.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Resets the loading counter so a count does not survive a destroyed screen.
    loadingTracker.reset()
  }

  /* view life cycle methods */

  override fun onResume() {
    super.onResume()
    // Each resume starts a new payment session.
    sessionId = randomUuid()

    // The bundle is consumed, so the arguments are read only when one is pending; otherwise the
    // earlier values stay.
    consumeSavedBundle()?.let { bundle ->
      accountNumber = bundle.getInt("ARG_ERC_ACCOUNT_NUMBER")
      invoiceIdArg = bundle.getString("ARG_ERC_INVOICE_ID")
    }

    // Loads only once per view model and only after both arguments are known.
    if (!servicesLoaded && accountNumber != 0 && invoiceIdArg != null) {
      loadInvoice(invoiceIdArg!!, accountNumber)
    }

    // Added to lifecycleDisposables so balance updates keep flowing between view clears.
    lifecycleDisposables.add(balanceInteractor.observeBalanceChanges { newBalance ->
      balance.set(newBalance)
    })

    // Refreshes the bound list, pay state and button title on every resume, even before the load
    // finishes.
    updateMenu()
  }
}
