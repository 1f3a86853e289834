/*
 * Presenter for one bill's detail screen. On attach it fills observable fields for data binding
 * from the current bill and the selected role: amount, buyer, a summary text, and action button
 * state. Owners of a bill see a "receive" summary, and everyone else sees a "paid" summary. The
 * action button either confirms and sends a refund or reloads the bill, depending on which feature
 * permission updateActionButton picked. Network calls run through requestExecutor, and their
 * disposables are collected and disposed in onDestroy, together with any confirmation dialog still
 * open.
 */
package kz.velreno.bill.detail

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kz.velreno.R
import kz.velreno.cookie.EmailValidator
import kz.velreno.cookie.StringUtils
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.api.result.Failure
import kz.velreno.api.result.RequestExecutor
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.RefundRequest
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.payment.Bill
import kz.velreno.events.EventBus
import kz.velreno.events.model.BillRefundedEvent
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.core.state.PresenterBase
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.bills.dialog.BillActions
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.AlertDialogBuilder
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.ui.module.searchbranch.getSearchBranchActivityIntent
import kz.velreno.ui.module.services.ServiceNavigator

class BillDetailPresenter(
    velrenoServiceLauncher: ServiceNavigator,
    bill: Bill,
    billManager: BillActions
) : PresenterBase<BaseView>(), ConfirmationListener<AccountDialog, BaseView> {

    /**
     * These lateinit dependencies must be assigned before attach, because updateUi reads res,
     * roleInteractor and appPermissions straight away.
     */
    lateinit var res: StringProvider

    lateinit var roleInteractor: RoleInteractor

    lateinit var requestExecutor: RequestExecutor

    lateinit var billsInteractor: BillInteractor

    lateinit var appPermissions: AppPermissions

    lateinit var eventBus: EventBus

    /**
     * Set only by onConfirmed and dismissed by onRefundSuccess; it stays null until a confirmation
     * arrives.
     */
    private var parentDialog: DialogBase? = null

    /**
     * The confirmation dialog currently shown. It is cleared when the user confirms or rejects it
     * and when the presenter is destroyed.
     */
    private var pendingDialog: DialogBase? = null

    private val serviceLauncher: ServiceNavigator = velrenoServiceLauncher

    private var bill: Bill = bill

    private val billManager: BillActions = billManager

    private val amountText = ObservableField("")

    private val refundVisible = ObservableBoolean(false)

    private val actionText = ObservableField("")

    private val actionIcon = ObservableInt(0)

    /**
     * Only updateActionButton changes this, so without either feature it stays ACTION_REFUND.
     * onActionClicked dispatches on it.
     */
    private var actionType: Int = ACTION_REFUND

    private val manageVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Passed as the loading variable to the refund and cancel requests; reloadBill does not use
     * it.
     */
    private val progressState: SelectionCounter = SelectionCounter()

    private val detailsText: ObservableField<CharSequence?> = ObservableField()

    private val buyerText: ObservableField<String?> = ObservableField()

    private val disposables = CompositeDisposable()

    /**
     * Posts BillRefundedEvent so listeners can refresh this bill, then closes the dialog passed to
     * onConfirmed; if onConfirmed never ran, nothing is dismissed.
     */
    private fun onRefundSuccess() {
        eventBus.post(BillRefundedEvent(bill.id))
        model.showInfo(R.string.success_refund)
        parentDialog?.dismiss()
    }

    private fun refundBill() {
        val request = RefundRequest(true, Money.ZERO)
        // On success the event is posted and parentDialog is closed. On an API error only the
        // message is shown, and the local bill is left unchanged.
        val d = requestExecutor.execute(billsInteractor.refundBill(bill.id, request),
            loadingVariable = progressState,
            onSuccess = {
                onRefundSuccess()
            },
            handleApiError = {
                showErrorMessage(it)
                true
            })
        // Kept so that onDestroy can dispose the request if the screen goes away before it
        // completes.
        disposables.add(d)
    }

    private fun showRefundConfirmation() {
        // Closes an earlier refund confirmation before replacing it, so two are not stacked.
        pendingDialog?.dismiss()
        pendingDialog = AlertDialogBuilder().apply {
            setTitleText(res.getString(R.string.confirm_refund_bill))
            setPositiveButtonRes(R.string.action_yes)
            setOnConfirm {
                refundBill()
                pendingDialog = null
            }
            setOnReject {
                pendingDialog = null
            }
        }
        // The elvis only turns the mutable property into a non-null value; it was assigned just
        // above.
        model.showDialog(pendingDialog ?: return)
    }

    private fun showErrorMessage(failure: Failure<*>) {
        // A failure without a message shows nothing.
        failure.message?.also { model.showInfo(it) }
    }

    private fun reloadBill() {
        // When the result carries a nested value, the bill is replaced. A cancelled or rejected
        // result takes the refund-success path, and any other result refreshes the fields. A null
        // value leaves everything as it was.
        val d = requestExecutor.executeSimple(
            source = billManager.launchRefundBill(bill.id),
            onResult = {
                it.value?.value?.apply {
                    setBill(this)
                    // A cancelled or rejected bill is handled like a finished refund.
                    if (this.isCancelledOrRejected()) {
                        onRefundSuccess()
                    } else {
                        updateUi()
                    }
                }
            }
        )
        disposables.add(d)
    }

    private fun cancelBill() {
        // On success the local bill is only marked cancelled and billManager closes its dialog;
        // the observable fields are not recomputed here.
        val d = requestExecutor.execute(
            source = billManager.cancelBill(bill.id),
            loadingVariable = progressState,
            onSuccess = {
                model.showInfo(R.string.success_cancel_bill)
                bill.setCancelled()
                billManager.dismissDialog()
            },
            handleApiError = {
                showErrorMessage(it)
                true
            })
        disposables.add(d)
    }

    private fun getFormattedBuyerDetails(): String? {
        // Returns null when there are no buyer details. Text that passes the phone check is
        // reformatted, and any other text is returned unchanged.
        return bill.buyerDetails?.run {
            if (EmailValidator.isValidPhone(bill.buyerDetails)) {
                bill.buyerDetails?.formatPhoneNumber()
            } else {
                bill.buyerDetails
            }
        }
    }

    private fun buildPaidSummary(): CharSequence {
        // Payer-side summary, one line each: paid from main balance, coupon liters (only with a
        // coupon invoice), bonuses spent, bonuses earned, then the extra discount when it is
        // positive.
        val paidFromMainBalance: Money = bill.calculateAmountPaidFromMainBalance()
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        builder.append(formatAmountLine(R.string.label_paid_in_tenge, paidFromMainBalance))
        if (bill.gasCouponInvoice != null) {
            // Used liters are passed as a Double with a two-decimal pattern, and the plural
            // resource supplies the unit wording.
            val paidString = String.format(
                Locale.getDefault(), "%s: <b>%s</b>", res.getString(R.string.label_paid_with_coupon),
                res.getQuantityString(
                        R.plurals.plural_liters,
                        bill.gasCouponInvoice!!.usedLiters.toDouble(),
                        "%.2f"
                )
            )
            builder.append('\n').append(StringUtils.fromHtml(paidString))
        }
        builder.append('\n').append(
            formatAmountLine(
                R.string.label_paid_in_bonuses,
                bill.bonusSpent
            )
        ).append('\n')
            .append(formatAmountLine(R.string.label_received_bonuses, bill.bonusEarned))

        if (bill.discountAmount > 0) {
            builder.append('\n')
                .append(formatAmountLine(R.string.label_additional_discount, bill.discountAmount))
        }
        return builder
    }

    private fun buildReceiveSummary(): CharSequence {
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        // The same fiscal receipt amount is shown either way; only the label switches between
        // received and will-receive, depending on completion.
        if (bill.isCompleted()) {
            builder.append(formatAmountLine(R.string.label_received_tenge, bill.fiscalReceiptAmount))
        } else {
            builder.append(formatAmountLine(R.string.label_will_receive_tenge, bill.fiscalReceiptAmount))
        }
        // The discount line on the owner side shows bonusEarned.
        builder.append('\n').append(formatAmountLine(R.string.label_discount, bill.bonusEarned))

        if (bill.discountAmount > 0) {
            builder.append('\n')
                .append(formatAmountLine(R.string.label_additional_discount, bill.discountAmount))
        }
        return builder
    }

    // Editing takes precedence over refunding when both are permitted.
    private fun updateActionButton() {
        // If neither feature is present, the text and icon keep their previous values.
        if (appPermissions.hasFeature("canEditInvoice")) {
            actionType = ACTION_EDIT
            actionText.set(res.getString(R.string.action_edit))
            actionIcon.set(R.drawable.ic_edit)
        } else if (appPermissions.hasFeature("canRefundInvoice")) {
            actionType = ACTION_REFUND
            actionText.set(res.getString(R.string.action_refund))
            actionIcon.set(R.drawable.ic_refund_circle)
        }
    }

    private fun updateUi() {
        // With no selected role, only the amount and buyer are set. Cancelled or rejected bills
        // get no summary and no buttons.
        val role = roleInteractor.getSelectedRole()
        amountText.set(bill.amount.format(true))
        buyerText.set(getFormattedBuyerDetails())
        role?.also {
            val roleOrgId = it.organizationId
            // Ownership needs a non-null role organization id equal to the bill's organization id.
            val isOwner = roleOrgId != null && roleOrgId == bill.organizationId
            if (!bill.isCancelledOrRejected()) {
                if (isOwner) {
                    detailsText.set(buildReceiveSummary())
                    val allowRefund = appPermissions.hasFeature("canRefundInvoice")
                        || appPermissions.hasFeature("canEditInvoice")
                    // For a completed bill, the action button needs refund availability, a
                    // non-client role, and either the refund or the edit feature. For an
                    // incomplete bill, the manage controls need canManageInvoice. The visibility
                    // flags are only ever set to true here.
                    if (bill.isCompleted()) {
                        if (bill.isRefundAvailable() && !role.isClient&&allowRefund) {
                            refundVisible.set(true)
                            updateActionButton()
                        }
                    } else {
                        if (appPermissions.hasFeature("canManageInvoice")) {
                            manageVisible.set(true)
                        }
                    }
                } else {
                    // A non-owner sees what was paid, not what will be received.
                    detailsText.set(buildPaidSummary())
                }
            }
        }
    }

    /**
     * Builds "label: <b>amount</b>" and renders it with fromHtml, so only the amount appears bold.
     */
    private fun formatAmountLine(textResId: Int, money: Money): CharSequence {
        val paidString = String.format(
            Locale.getDefault(),
            "%s: <b>%s</b>", res.getString(textResId), money.format(true)
        )
        return StringUtils.fromHtml(paidString)
    }

    override fun attach(view: BaseView) {
        // The fields are recomputed on every attach from whatever bill is current.
        super.attach(view)
        updateUi()
    }

    fun onActionClicked() {
        when (actionType) {
            ACTION_REFUND -> showRefundConfirmation()
            // The edit action reloads the bill through billManager rather than opening an editor
            // here.
            ACTION_EDIT -> reloadBill()
        }
    }

    fun onBranchClicked() {
        // Without a branch id, the click is ignored.
        bill.branchId?.also {
            model.startActivityWithIntent(model.getSearchBranchActivityIntent(it))
        }
    }

    fun onServiceClicked() {
        // The launcher's callback receives an intent to start, or null when the service cannot be
        // opened.
        bill.serviceId?.also { serviceId ->
            serviceLauncher.openService(
                serviceId,
                bill.extraId,
                bill.serviceUrl,
                bill.serviceName
            ) {
                if (it != null) {
                    model?.startActivityWithIntent(it)
                } else {
                    // model is checked for null because the callback may arrive after the view is
                    // gone.
                    model?.also { view ->
                        val d = ErrorDialog()
                        d.withTitle(R.string.label_error)
                        d.withMessage(res.getString(R.string.error_service_unavailable))
                        view.showDialog(d)
                    }
                }
            }
        }
    }

    /**
     * Only swaps the reference. The observable fields stay stale until updateUi runs, as
     * reloadBill does, or until the next attach.
     */
    fun setBill(bill: Bill) {
        this.bill = bill
    }

    override fun onConfirmed(dialog: AccountDialog) {
        // Remembers the dialog so that a later refund success can dismiss it.
        this.parentDialog = dialog
    }

    override fun onDestroy() {
        // Closes any open confirmation and disposes in-flight requests, so their callbacks do not
        // reach a destroyed view.
        super.onDestroy()
        pendingDialog?.dismiss()
        pendingDialog = null
        disposables.dispose()
    }

    fun showCancelConfirmation() {
        // Confirming starts cancelBill; either answer clears pendingDialog.
        pendingDialog = AlertDialogBuilder().apply {
            setMessage(res.getString(R.string.confirm_cancel_bill))
            setPositiveButtonRes(R.string.action_yes)
            setNegativeButtonRes(R.string.action_no)
            setOnConfirm {
                cancelBill()
                pendingDialog = null
            }
            setOnReject {
                pendingDialog = null
            }
        }
        model.showDialog(pendingDialog ?: return)
    }

    fun getBill(): Bill {
        return bill
    }

    /**
     * These getters expose the observable fields and the progress counter to the layout binding.
     */
    fun getAmountText(): ObservableField<String> {
        return amountText
    }

    fun getDetailsText(): ObservableField<CharSequence?> {
        return detailsText
    }

    fun getBuyerText(): ObservableField<String?> {
        return buyerText
    }

    fun getProgressState(): SelectionCounter {
        return progressState
    }

    fun getActionIcon(): ObservableInt {
        return actionIcon
    }

    fun getRefundVisible(): ObservableBoolean {
        return refundVisible
    }

    fun getActionText(): ObservableField<String> {
        return actionText
    }

    companion object {
        /**
         * The two values only need to be distinct; onActionClicked matches on them.
         */
        private const val ACTION_REFUND = 1
        private const val ACTION_EDIT = 2
    }
}
