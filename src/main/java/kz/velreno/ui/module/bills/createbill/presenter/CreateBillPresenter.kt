/*
 * Drives a data-bound form that creates a bill for a buyer at one branch. An identifier typed
 * under the chosen identifier type is validated and looked up to obtain buyerId. The amount text
 * and the selected discount feed billAmount, which the calculate methods turn into the totals the
 * view reads. createBill submits only after the whole form validates and a buyer was found.
 * billAmount is shared state, written both by handleAmountChange and by amountValidator, and the
 * totals stay zero until a branch has been applied.
 */
package kz.velreno.ui.module.bills.createbill.presenter

import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.util.Locale
import kz.velreno.R
import kz.velreno.common.extensions.calculateDiscount
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.ThrottledTrigger
import kz.velreno.util.bundleOf
import kz.velreno.router.util.postDelayed
import kz.velreno.cookie.EmailValidator
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.SearchRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.CreateBillRequest
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.payment.Bill
import kz.velreno.data.entity.payment.Discount
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.dialog.TitledOption
import kz.velreno.router.Router
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator

class CreateBillPresenter(
        private val api: RequestExecutor,
        private val billsInteractor: BillInteractor,
        private val organizationInteractor: OrganizationRepository,
        private val res: StringProvider,
        private val router: Router,
        private val searchInteractor: SearchRepository
) : BasePresenter<BaseView>() {

    companion object {
        /**
         * onPause reads this "branchId" key back, and a value of 0 closes the activity instead of
         * loading a branch.
         */
        fun newArguments(branchId: Int) = bundleOf("branchId" to branchId)
    }

    val identifier = ObservableField<String>()
    val identifierType = ObservableInt(R.id.telephone)
    /**
     * Cleared on every handled identifier change and set only from a successful search result;
     * createBill does nothing while it is null.
     */
    private var buyerId: Int? = null
    val userFound = ObservableBoolean()
    val userNotFound = ObservableBoolean()
    /**
     * Passed to api.execute for user searches only, separate from progress, which branch loading
     * and bill creation use.
     */
    val userSearchProgress = SelectionCounter()
    val branch = ObservableField<Branch>()
    val hasDiscounts = ObservableBoolean()
    val discounts = ObservableField<List<TitledOption>>()
    val selectedDiscount = ObservableField<TitledOption>()
    val amount = ObservableField<String>()
    val comment = ObservableField<String>()
    val progress = SelectionCounter()

    /**
     * Read by every calculate method, so all totals follow the last amount text that was parsed.
     */
    private var billAmount = Money.ZERO

    val validator = FormManager()

    /**
     * Null or empty input passes here, so an empty identifier is not an error at this level. A
     * non-String value fails with a format error. Any other value is checked by the rule for the
     * current identifierType, and an unknown type passes.
     */
    val identifierValidator: Validator = object : Validator {
            override fun validate(value: Any?): ValidationResult {
                if (value !is String?)
                    return ValidationResult(false, R.string.error_invalid_format)

                if (value.isNullOrEmpty())
                    return ValidationResult(true)

                return when (identifierType.get()) {
                    R.id.telephone -> ValidationResult(
                            EmailValidator.isPhoneValid(value),
                            R.string.error_invalid_phone
                    )

                    R.id.code -> ValidationResult(
                            EmailValidator.isUserCodeValid(value),
                            R.string.error_invalid_user_code
                    )

                    // One field accepts either form, so a value valid as an IIN or as a BIN
                    // passes.
                    R.id.iin_or_bin -> ValidationResult(
                            EmailValidator.isIinValid(value) || EmailValidator.isBinValid(value),
                            R.string.error_invalid_iin_or_bin
                    )

                    else -> ValidationResult(true)
                }
            }
        }

    /**
     * Validation writes billAmount as a side effect before checking it. The discount minimum is
     * enforced only for a positive amount. Any amount that leaves no positive remainder after
     * calculateTotal is rejected.
     */
    val amountValidator: Validator = object : Validator {
            override fun validate(value: Any?): ValidationResult {
                if (value !is String?) {
                    return ValidationResult(false, R.string.error_invalid_format)
                }

                if (value.isNullOrEmpty())
                    return ValidationResult(true)

                billAmount = MoneyTextWatcher.parseOrZero(value)

                // The selected option must be a Discount, or this cast throws.
                val discount = selectedDiscount.get() as Discount?
                if (discount != null && billAmount > 0 && !discount.isValid(billAmount))
                    return ValidationResult(
                            false,
                            errorMessage = String.format(Locale.getDefault(), "%s: %s",
                                    res.getString(R.string.error_discount_min_amount),
                                    Money(discount.minAmount).format(false))
                    )

                return when {
                    // remaining = billAmount - calculateTotal(). With no branch the total is zero,
                    // so an amount of 1000 leaves 1000 and passes; a remainder of zero or less
                    // fails.
                    getRemainingAmount() <= 0 -> ValidationResult(false, R.string.error_invalid_bill_amount)
                    else -> ValidationResult(true)
                }
            }
        }

    lateinit var controller: FormFragment

    private val identifierDebouncer: ThrottledTrigger

    init {
        // Identifier edits reach the search only through this trigger, built with 400, and never
        // call handleIdentifierChange directly.
        identifierDebouncer = ThrottledTrigger(400) {
            handleIdentifierChange()
        }

        onPropertyChanged(identifierType) {
            handleIdentifierTypeUpdate()
        }
        onPropertyChanged(identifier) {
            identifierDebouncer.trigger()
        }
        onPropertyChanged(amount) {
            handleAmountChange()
        }
        onPropertyChanged(selectedDiscount) {
            // Refresh the bindable properties that depend on the selected discount
            notifyPropertyChanged(130)
            notifyPropertyChanged(55)
            notifyPropertyChanged(129)
            notifyPropertyChanged(128)
            notifyPropertyChanged(76)
            notifyPropertyChanged(93)

            // The discount's minimum amount depends on the selection, so a filled amount is
            // validated again; an empty amount is left alone.
            val amount = amount.get()
            if (amount != null && amount.isNotEmpty()) {
                validator.isValidById(R.id.amount)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Validation state and focus are cleared before the branch is applied or loaded again.
        validator.resetAll()
        view?.activity?.currentFocus?.clearFocus()
        notifyChange()

        // A Branch delivered as payload is used directly. Otherwise the saved arguments give an id
        // to load, and nothing happens when no bundle is returned.
        val bill = payload as? Branch
        if (bill != null) {
            applyBranch(bill)
        } else {
            val arguments = consumeSavedBundle()
            if (arguments != null) {
                val branchId = arguments.getInt("branchId", 0)
                if (branchId != 0)
                    loadBranch(branchId)
                else
                    view?.finishActivity()
            }
        }
    }

    /**
     * Each setter fires its listener. Clearing identifier leads, through the trigger, to an
     * empty-identifier pass that only nulls buyerId. Clearing selectedDiscount revalidates the
     * amount while it still holds the old text. clearValidation therefore runs last to wipe the
     * errors those listeners produced.
     */
    private fun resetForm() {
        identifier.set("")
        userFound.set(false)
        userNotFound.set(false)
        selectedDiscount.set(null)
        amount.set("")
        comment.set("")

        controller.clearFormField()
        clearValidation()
    }

    private fun loadBranch(id: Int) {
        // A null or inactive branch is not applied; the error dialog closes the activity from its
        // callback.
        viewDisposables.add(api.execute(organizationInteractor.getBranch(id), progress, onResult = { branch ->
            if (branch != null && branch.isActive)
                applyBranch(branch)
            else
                view?.showDialog(ErrorDialog().apply {
                    withTitle(R.string.label_error)
                    withMessageRes(R.string.error_branch_does_not_exist)
                    withCallback {
                        view?.finishActivity()
                    }
                })
        }))
    }

    private fun getIdentifier(): String? = identifier.get()

    private fun handleAmountChange() {
        val amount = amount.get()
        // Keeps the totals in step with the text even when the amount validator has not run.
        billAmount = MoneyTextWatcher.parseOrZero(amount)

        notifyPropertyChanged(130)
        notifyPropertyChanged(128)
        notifyPropertyChanged(76)
        notifyPropertyChanged(93)
    }

    private fun handleIdentifierChange() {
        val identifier = getIdentifier()
        // Cleared before any check, so a buyer found for the previous text can never be submitted
        // with new text.
        buyerId = null

        if (!identifier.isNullOrEmpty()) {
            // An identifier that fails validation stops here, without a search and with the found
            // and not-found flags left as they were.
            if (!validator.validateFieldById(R.id.identifier))
                return

            // Both flags are lowered before the request, so only the result decides which one is
            // shown.
            userFound.set(false)
            userNotFound.set(false)
            viewDisposables.add(api.execute(searchInteractor.searchByIdentifier(identifier), userSearchProgress, onResult = { resultOptional ->
                resultOptional.value.let {
                    if (it != null) {
                        buyerId = it.userId
                        userFound.set(true)
                    } else {
                        buyerId = null
                        userNotFound.set(true)
                    }
                }

                notifyPropertyChanged(130)
            }))
        }
    }

    /**
     * Switching type changes the label and input type and drops the found state. The identifier
     * text and buyerId are kept until the next identifier change.
     */
    private fun handleIdentifierTypeUpdate() {
        notifyPropertyChanged(61)
        notifyPropertyChanged(60)
        notifyPropertyChanged(89)

        userFound.set(false)
        userNotFound.set(false)

        validator.resetFieldById(R.id.identifier)
    }

    private fun onBillCreated(it: Bill) {
        view?.showSuccess(R.string.success_create_bill)
        resetForm()
    }

    private fun clearValidation() {
        validator.resetAll()
    }

    private fun applyBranch(it: Branch) {
        branch.set(it)
        // A null or empty discount list both give false.
        hasDiscounts.set(!it.discounts.isNullOrEmpty())

        // The selection is re-resolved only while a discount is selected
        val discount = selectedDiscount.get()
        // The current selection is matched by optionId in the new list and becomes null when the
        // branch no longer offers it. It is set before discounts is replaced.
        if (discount != null)
            selectedDiscount.set(it.discounts?.firstOrNull { option -> option.optionId == discount.optionId })

        discounts.set(it.discounts)
    }

    fun clearIdentifierWithDelay() {
        // The text is cleared after 100 ms, and the cleared text goes through the usual identifier
        // listener.
        postDelayed({ identifier.set("") }, 100)
    }

    fun getBranchDiscountLabel(): String? = branch.get().let {
        if (it != null)
            // "%%" prints a literal percent sign, so a bonusPercent of 5 renders as "<label>
            // (5%)".
            String.format(Locale.getDefault(), "%s (%s%%)", res.getString(R.string.label_discount_main), it.bonusPercent)
        else null
    }
    fun getIdentifierInputType() = when (identifierType.get()) {
        R.id.telephone -> InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        R.id.iin_or_bin -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        R.id.code -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        else -> InputType.TYPE_CLASS_TEXT
    }

    fun getIdentifierLabel() = when (identifierType.get()) {
        R.id.telephone -> res.getString(R.string.label_phone)
        R.id.iin_or_bin -> res.getString(R.string.label_iin_or_bin)
        R.id.code -> res.getString(R.string.label_client_id)
        else -> null
    }

    fun hasSelectedDiscount() = selectedDiscount.get() != null
    fun isTelephoneType() = identifierType.get() == R.id.telephone
    /**
     * Takes only the discounted part that calculateDiscount returns for billAmount, and zero when
     * nothing is selected.
     */
    fun calculateDiscountAmount(): Money {
        val discount = selectedDiscount.get() as Discount?
        return if (discount != null) {
            val discountAmount = discount.calculateDiscount(billAmount)
            discountAmount.discounted
        } else Money.ZERO
    }

    fun calculateNetAmount(): Money {
        val branch = branch.get()
        if (branch != null) {
            val discount = calculateDiscountAmount()
            // The selected discount is subtracted first, and the branch bonus percent is then
            // applied to what is left. The result never drops below zero, and it is zero while no
            // branch is set.
            return (billAmount - discount).calculateDiscount(branch.bonusPercent).max(Money.ZERO)
        }

        return Money.ZERO
    }

    fun calculateTotal(): Money {
        // With a selected discount, the total is the net amount plus the discount amount. Without
        // one, only the branch bonus is applied to billAmount.
        return if (hasSelectedDiscount())
            calculateNetAmount().add(calculateDiscountAmount())
        else {
            val branch = branch.get()
            if (branch != null)
                billAmount.calculateDiscount(branch.bonusPercent)
            else Money.ZERO
        }
    }

    /**
     * A selected discount shows the plain label; otherwise the branch bonus percent is appended,
     * and without a branch the label is null.
     */
    fun getDiscountLabel(): String? {
        return if (hasSelectedDiscount()) res.getString(R.string.label_discount)
        else {
            val branch = branch.get()
            if (branch != null)
                String.format(Locale.getDefault(), "%s (%s%%)", res.getString(R.string.label_discount), branch.bonusPercent)
            else null
        }
    }

    fun getRemainingAmount() = billAmount.subtract(calculateTotal())

    fun goBack() {
        router.back()
    }

    fun createBill() {
        // validateAll runs every field validator, including amountValidator, which refreshes
        // billAmount before it is sent.
        if (validator.validateAll()) {
            // A valid form with no found buyer is not submitted, and nothing is shown for it.
            if (buyerId != null) {
                view?.activity?.hideKeyboard()

                val branch = branch.get()
                viewDisposables.add(api.execute(billsInteractor.createBill(
                        CreateBillRequest().apply {
                            setRecipientIdentifier(getIdentifier())
                            // The this@ qualifier is needed because the request has its own
                            // buyerId and comment, which the apply block would otherwise resolve
                            // to.
                            buyerId = this@CreateBillPresenter.buyerId
                            // A branch must have been applied before this point, or the !! throws.
                            branchId = branch!!.id
                            (selectedDiscount.get() as Discount?)?.apply {
                                // discountId is set only when a Discount is selected.
                                discountId = id
                            }
                            // The parsed billAmount is sent, not the raw amount text.
                            amount = billAmount
                            comment = this@CreateBillPresenter.comment.get()
                        }
                ), progress, onResult = {
                    onBillCreated(it)
                }))
            }
        }
    }
}
