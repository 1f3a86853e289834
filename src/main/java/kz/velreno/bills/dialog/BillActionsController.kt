/*
 * Implements BillActions for one BaseActivity. Bill actions go to BillInteractor and, on success,
 * post a matching EventBus event. Showing a bill picks an incoming or a detail dialog based on the
 * selected role. The open dialog and its presenter stay in fields until the dialog's dismiss
 * action clears them, so dismissDialog only reaches the dialog shown last. A fetch by id switches
 * to the main thread before it builds a dialog, and a refund reloads the bill only after the
 * refund activity returns RESULT_OK.
 */
package kz.velreno.bills.dialog

import android.app.Activity
import io.reactivex.Single
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.api.result.Result
import kz.velreno.base.BaseActivity
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.bill.detail.BillDetailPresenter
import kz.velreno.bill.detail.IncomingBillPresenter
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.payment.Bill
import kz.velreno.di.component.AppInjector
import kz.velreno.events.EventBus
import kz.velreno.events.model.BillCancelledEvent
import kz.velreno.events.model.BillPaidEvent
import kz.velreno.events.model.BillRejectedEvent
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.DialogBase
import kz.velreno.ui.module.bills.refund.launchRefundBillActivity
import kz.velreno.ui.module.services.ServiceNavigator
import kz.velreno.common.util.Optional
import kz.velreno.viewmodel.factory.DialogManager

class BillActionsController(
        private val velrenoServiceLauncher: ServiceNavigator,
        private val appInjector: AppInjector,
        private val dialogManager: DialogManager,
        private val activity: BaseActivity,
        private val paymentHandler: BalanceCheckPresenter,
        private val uiPreferences: MainScreenPrefs
) : BillActions {
    @Inject
    lateinit var roleInteractor: RoleInteractor
    @Inject
    lateinit var billsInteractor: BillInteractor
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var eventBus: EventBus

    init {
        // Fills the four @Inject lateinit fields; calling any bill method before this runs would
        // throw UninitializedPropertyAccessException.
        appInjector.injectScreen(this)
    }

    private var currentDialog: DialogBase? = null
    /**
     * The presenters are kept here so the dismiss action can call onDestroy on them and then drop
     * the reference.
     */
    private var incomingBillViewModel: IncomingBillPresenter? = null
    private var billDetailViewModel: BillDetailPresenter? = null

    private fun showIncomingBillDialog(bill: Bill): DialogBase =
            IncomingBillPresenter().let {
                incomingBillViewModel = it

                // The presenter is injected and attached to the activity before bind, which passes
                // it this controller as its BillActions, along with the payment handler and prefs.
                appInjector.injectListFragment(it)
                it.attach(activity)
                it.bind(bill, this, paymentHandler, uiPreferences)

                AccountDialog().apply {
                    setViewModel(it)
                    setLayoutRes(R.layout.dialog_bill_incoming)
                    // Runs on dismiss: it clears currentDialog and destroys the presenter, so no
                    // stale dialog or presenter stays referenced.
                    addDismissAction {
                        currentDialog = null
                        incomingBillViewModel?.onDestroy()
                        incomingBillViewModel = null
                    }
                    setCancelable(false)
                    setDialogId("TYPE_BILL")

                    dialogManager.show(this)
                    currentDialog = this
                }
            }

    private fun showBillDetailDialog(bill: Bill): DialogBase =
            BillDetailPresenter(velrenoServiceLauncher, bill, this)
                    .let {
                        billDetailViewModel = it
                        appInjector.injectDialogFragment(it)
                        it.attach(activity)

                        AccountDialog().apply {
                            setLayoutRes(R.layout.dialog_bill_detail)
                            setViewModel(it)
                            // This dialog differs from the incoming one in being fullscreen and in
                            // getting the service navigator and this controller through its
                            // presenter's constructor.
                            isFullscreen = true
                            setCancelable(false)
                            setDialogId("TYPE_BILL")
                            addDismissAction {
                                currentDialog = null
                                billDetailViewModel?.onDestroy()
                                billDetailViewModel = null
                            }

                            dialogManager.show(this)
                            currentDialog = this
                        }
                    }

    /**
     * The event is posted whenever the interactor's Single succeeds, whatever the Result inside
     * holds; an error signal posts nothing.
     */
    override fun cancelBill(billId: Int): Single<Result<Any>> =
            billsInteractor.cancelBill(billId)
                    .doOnSuccess { eventBus.post(BillCancelledEvent(billId)) }

    /**
     * Follows the same event rule as cancelBill, with a rejected event.
     */
    override fun rejectBill(billId: Int): Single<Result<Any>> =
            billsInteractor.rejectBill(billId)
                    .doOnSuccess { eventBus.post(BillRejectedEvent(billId)) }

    /**
     * Returns null and shows nothing when no role is selected; otherwise the bill's section is set
     * from that role before isIncoming picks the dialog.
     */
    override fun showBillDialog(bill: Bill): DialogBase? =
            roleInteractor.getSelectedRole()?.let {
                bill.setSectionFromStatus(it)
                if (bill.isIncoming()) showIncomingBillDialog(bill) else showBillDetailDialog(bill)
            }

    override fun dismissDialog() {
        // Does nothing when no dialog is open.
        currentDialog?.dismiss()
    }

    override fun payBill(bill: Bill, paymentUuid: String, withSms: Boolean): Single<Result<Any>> =
            billsInteractor.payBill(bill.id, paymentUuid, withSms)
                    .doOnSuccess { eventBus.post(BillPaidEvent(bill.id)) }

    override fun showBillDialogById(billId: Int): Single<Result<DialogBase?>> =
            fetchBill(billId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map {
                        // Maps the bill Result to a dialog Result; a null bill gives a null
                        // dialog.
                        it.mapToType { bill ->
                            bill?.let {
                                showBillDialog(it)
                            }
                        }
                    }

    override fun fetchBill(id: Int) = billsInteractor.fetchBillById(id)

    override fun launchRefundBill(billId: Int): Single<Optional<Result<Bill>?>> {
        return activity.launchRefundBillActivity(billId)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    // The bill is only reloaded when the refund screen finished successfully
                    if (it.getResultCode() == Activity.RESULT_OK) {
                        fetchBill(billId)
                                .map(OptionalBillMapper)
                    } else {
                        // Any other result code, such as a cancel, gives Optional(null), so
                        // subscribers see a success with an empty value, not an error.
                        Single.just(Optional(null))
                    }
                }
    }
}
