/*
 * Loads the details of one Bilim payment and exposes them as observable fields for the detail
 * screen. On resume it reads the provider, subscription and payment from the screen argument and
 * requests the detail by their ids. It then fills the amount, status, detail rows and payer rows,
 * and sets dataLoaded last. openPaymentForm later passes the stored provider, subscription and
 * amount on to the payment form.
 */
package kz.velreno.ui.module.bilim.paymentdetail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.data.entity.core.Money
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.repository.BilimRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.router.Router
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.ui.module.bilim.base.BilimBaseViewModel
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder
import kz.velreno.ui.module.bilim.base.item.BilimTextPair
import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel

class PaymentDetailViewModel(
		private val api: RequestExecutor,
		private val bilimInteractor: BilimRepository,
		private val dateFormatter: DateFormatter,
		private val res: StringProvider,
		private val router: Router,
		private val userInteractor: UserProfileService
) : BilimBaseViewModel(router) {

	/**
	 * Set only in onResume from the argument, so openPaymentForm must not run before an argument
	 * has arrived.
	 */
	private lateinit var provider: BilimProvider
	private lateinit var subscription: BilimSubscription
	private lateinit var payment: BilimPaymentHistoryItem

	val statusMessage = ObservableField<String>()
	val amount = ObservableField<Money>()
	val detailItems = ObservableField<List<BilimTextPair>>()
	val payerItems = ObservableField<List<BilimTextPair>>()

	val requestTracker = SelectionCounter()
	val dataLoaded = ObservableBoolean(false)
	/**
	 * Stays false for refunded payments; only a non-REFUND status sets it to true.
	 */
	val paid = ObservableBoolean(false)

	val closeAction: () -> Unit = { router.back() }

	override fun onResume() {
		super.onResume()

		// Runs on every resume, so returning to the screen requests the detail again; a null
		// argument leaves every field unchanged.
		castArgument(BilimDataHolder::class) { data ->
			data ?: return@castArgument
			// Each holder field must be non-null here, or the double-bang throws.
			provider = data.provider!!
			subscription = data.subscription!!
			payment = data.payment!!
			loadPaymentDetail(provider.id, subscription.id, payment.invoiceId)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Resets the tracker that was handed to the detail request.
		requestTracker.reset()
	}


	private fun loadPaymentDetail(providerId: Int, subscriptionId: Int, invoiceId: Int) {
		viewDisposables.add(api.execute(bilimInteractor.fetchPaymentDetail(providerId, subscriptionId, invoiceId), requestTracker, { paymentDetail ->
			amount.set(paymentDetail.amount)

			// Reads the status of the stored payment, not the fetched detail, so this relies on
			// onResume having set payment before the request.
			if (payment.status == "REFUND") {
				statusMessage.set(res.getString(R.string.success_refund))
			}
			else {
				statusMessage.set(res.getString(R.string.label_successfully_paid))
				paid.set(true)
			}

			// Rows keep a fixed order: organization, service, student name, IIN.
			val items = mutableListOf<BilimTextPair>()

			items.add(BilimTextPair(
					title = res.getString(R.string.label_organization),
					content = paymentDetail.providerName
			))
			items.add(BilimTextPair(
					title = res.getString(R.string.label_service),
					content = paymentDetail.serviceName
			))
			items.add(BilimTextPair(
					title = res.getString(R.string.label_student_fio),
					content = paymentDetail.fullName
			))
			items.add(BilimTextPair(
					title = res.getString(R.string.label_iin),
					content = paymentDetail.iin
			))

			detailItems.set(items)


			val payerRows = mutableListOf<BilimTextPair>()

			payerRows.add(BilimTextPair(
					title = res.getString(R.string.label_payer),
					content = userInteractor.user?.phoneNumber?.formatPhoneNumber().toString()
			))

			val fullName = userInteractor.user?.fullName
			// A null or empty full name adds no row, so payerRows holds either two or three
			// entries.
			if (fullName != null && fullName.isNotEmpty()) {
				payerRows.add(BilimTextPair(
						title = res.getString(R.string.label_fullname_short),
						content = fullName
				))
			}

			payerRows.add(BilimTextPair(
					title = res.getString(R.string.label_date),
					content = dateFormatter.formatFullDate(paymentDetail.date).toString()
			))

			payerItems.set(payerRows)

			// Set only after both lists are filled, so observers never see half-built rows.
			dataLoaded.set(true)
		}))
	}

	fun openPaymentForm() {
		// amount.get() is null if the detail has not loaded yet, and the form then gets a null
		// paymentAmount.
		router.navigate("bilim_payment_form", BilimPaymentViewModel.createArgs(true), BilimDataHolder(
				provider = provider,
				subscription = subscription,
				paymentAmount = amount.get()
		))

	}

}
