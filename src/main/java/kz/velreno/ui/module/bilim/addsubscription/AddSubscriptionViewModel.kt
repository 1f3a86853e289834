/*
 * Drives the add-subscription form. On pause it reads the provider from the navigation argument or
 * the saved bundle, shows the provider's image and loads its services as options. Field changes
 * trigger a property notification, and isFormValid requires all three inputs. submit posts a
 * subscription request and, on success, returns to the subscriptions list or the provider list.
 * Requests share one loader counter and are tracked in viewDisposables.
 */
package kz.velreno.ui.module.bilim.addsubscription

import androidx.databinding.ObservableField
import kz.velreno.api.result.RequestExecutor
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.validateName
import kz.velreno.data.api.request.BilimSubscriptionRequest
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.dialog.TitledOption
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.R
import kz.velreno.repository.BilimRepository
import kz.velreno.router.Router
import kz.velreno.ui.module.bilim.BilimProviderKeys
import kz.velreno.ui.module.bilim.base.BilimBaseViewModel
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder
import kz.velreno.ui.module.bilim.base.item.BilimOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.util.validateName

class AddSubscriptionViewModel(private val api: RequestExecutor, private val router: Router,
                               private val bilimInteractor: BilimRepository)
    : BilimBaseViewModel(router) {
    private lateinit var providerImageUrl: String
    /**
     * Stays 0 until onPause reads a provider, and getInt also yields 0 when the bundle lacks the
     * key.
     */
    private var providerId = 0
    /**
     * Set only when the argument was a BilimDataHolder, and submit checks isInitialized to pick
     * the return route.
     */
    private lateinit var provider: BilimProvider

    val providerImageLive = ObservableField<String>()
    val fullNameLive = ObservableField<String>()
    val accountNumberLive = ObservableField<String>()
    val selectedOptionLive = ObservableField<TitledOption>()
    val serviceOptionsLive = ObservableField<List<TitledOption>>()

    private val loader = SelectionCounter()

    fun submit() {
        if (formValidator.validateAll()) {
            val fullName = fullNameLive.get()
            val accountNumber = accountNumberLive.get()
            val serviceId = selectedOptionLive.get()!!.optionId
            val request = BilimSubscriptionRequest(fullName, accountNumber, providerId, serviceId)

            viewDisposables.add(api.execute(bilimInteractor.createSubscription(providerId, request),
                    loader, {
                // When the result is true, it returns to the subscriptions screen with the
                // provider if one is known, otherwise to the provider list. A false result leaves
                // the user on the form.
                if (it) {
                    with(router) {
                        if (::provider.isInitialized) {
                            backTo("bilim_subscriptions", data = BilimDataHolder(provider))
                        } else {
                            backTo("bilim_providers")
                        }
                    }
                }
            }))
        }
    }

    private fun fetchServiceOptions(providerId: Int) {
        viewDisposables.add(api.execute(bilimInteractor.fetchServices(providerId),
                loader, { result ->
            val items = ArrayList<TitledOption>()
            // Each service becomes an option keyed by its id and titled with its serviceName.
            items.addAll(result.map { BilimOption(it.id, it.serviceName) })
            serviceOptionsLive.set(items)
        }))
    }

    val formValidator = FormManager()

    val onRetry: () -> Unit = { router.back() }

    val fieldValidator: Validator = object : Validator {
        // Null and empty input pass. A non-empty string must satisfy validateName, and any other
        // type fails; for example, 42 is rejected with error_invalid_full_name.
        override fun validate(value: Any?) = ValidationResult(when (value) {
            null -> true
            is String -> value.isEmpty() || value.validateName()
            else -> false
        }, R.string.error_invalid_full_name)
    }

    /**
     * All three checks must hold, so a blank account number, a blank full name or no chosen
     * service makes the form invalid.
     */
    fun isFormValid(): Boolean {
        return !accountNumberLive.get().isNullOrEmpty()
                && !fullNameLive.get().isNullOrEmpty()
                && selectedOptionLive.get() != null
    }

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
    }

    override fun onPause() {
        super.onPause()

        // A BilimDataHolder argument takes priority. Otherwise the saved bundle supplies the id
        // and image URL, and if the bundle or the image URL is missing, nothing is shown or
        // fetched.
        castArgument(BilimDataHolder::class) {
            if (it != null) {
                provider = it.provider!!
                providerId = provider.id
                providerImageUrl = provider.imageUrl.toString()
            } else {
                val argument = getSavedBundle() ?: return@castArgument
                providerId = argument.getInt(BilimProviderKeys.providerIdKey)
                providerImageUrl = argument.getString(BilimProviderKeys.providerImageUrlKey)
                        ?: return@castArgument
            }

            providerImageLive.set(providerImageUrl)
            fetchServiceOptions(providerId)
        }
    }

    init {
        // Any input change re-evaluates the form's validity binding.
        accountNumberLive.onPropertyChanged { notifyPropertyChanged(31) }

        fullNameLive.onPropertyChanged { notifyPropertyChanged(31) }

        selectedOptionLive.onPropertyChanged { notifyPropertyChanged(31) }
    }
}
