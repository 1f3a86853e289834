/*
 * Drives an add-employee form: it builds the role list from feature permissions, looks up a user
 * by phone number, and shows or hides branch and service sections depending on the chosen role.
 * The view binds to the observable fields. Property-change listeners registered in init chain the
 * selections together: a role change recomputes visibility and clears the choices that depend on
 * it, and picking a service loads its items. Network calls go through employeeApi.execute and are
 * collected in disposables, which onStop clears. submit needs both passing validation and a found
 * user before it builds and sends the request.
 */
package kz.velreno.ui.module.management.employeeform

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.ThrottledTrigger
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SearchRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.AddEmployeeRequest
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.services.ServicesForController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.core.state.ServicePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.dialog.OptionEntry
import kz.velreno.dialog.TitledOption
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.ValidationResult
import kz.velreno.ui.widget.validation.Validator
import kz.velreno.util.validatePhone

class EmployeeFormViewModel(
    private val employeeApi: RequestExecutor,
    private val permissions: AppPermissions,
    private val organizationInteractor: OrganizationRepository,
    private val resources: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val searchInteractor: SearchRepository
) : ServicePresenter<BaseView>() {

    /**
     * Holds every subscription started here. onStop clears it, so onStart has to subscribe to the
     * role observer again after each stop.
     */
    private val disposables = CompositeDisposable()


    val branchOptions = ObservableField<List<TitledOption>>()
    val branchSelectorVisible = ObservableBoolean()

   
    /**
     * Passed as loadingVariable only to the phone lookup, so that lookup's loading state is
     * tracked apart from viewState, which the other requests use.
     */
    val searchState = SelectionCounter()

    val fieldErrorHelper = FormManager()
    val searchQuery = ObservableField<String>()
    /**
     * Filled once in init and not observable, so later changes would not reach the view.
     */
    val roleOptions = mutableListOf<TitledOption>()

    val selectedBranch = ObservableField<TitledOption>()
    val selectedRole = ObservableField<TitledOption>()
    val selectedService = ObservableField<TitledOption>()
    val selectedServiceItem = ObservableField<TitledOption>()
    val selectedServiceType = ObservableField<TitledOption>()
    val serviceItemLabel = ObservableField<String>()
    val serviceItems = ObservableField<List<TitledOption>>()


    val services = ObservableField<List<TitledOption>>()
    val typeOptions = ObservableField<List<TitledOption>>()

    val servicesVisible = ObservableBoolean()
    val userFound = ObservableBoolean()
    val userNotFound = ObservableBoolean()
    val serviceSectionEnabled = ObservableBoolean()
    val allServicesVisible = ObservableBoolean()
    val serviceItemsVisible = ObservableBoolean()
    val serviceEnabled = ObservableBoolean()


    /**
     * Each validator demands a value only while its section applies; when the section is hidden, a
     * null value passes. For example, this one fails only when branchSelectorVisible is true and
     * the value is null.
     */
    val branchSelectorValidator = object : Validator {
        override fun validate(value: Any?): ValidationResult =
            if (branchSelectorVisible.get() && value == null) ValidationResult(
                false,
                R.string.error_field_required
            )
            else ValidationResult(true)
    }

    val roleValidator = object : Validator {
        override fun validate(value: Any?): ValidationResult =
            if (serviceSectionEnabled.get() && value == null) ValidationResult(
                false,
                R.string.error_field_required
            )
            else ValidationResult(true)
    }

    /**
     * Gated by allServicesVisible, which the service-type listener turns on only for type id 0
     * while the service section is enabled.
     */
    val branchValidator = object : Validator {
        override fun validate(value: Any?): ValidationResult =
            if (allServicesVisible.get() && serviceSectionEnabled.get() && value == null)
                ValidationResult(false, R.string.error_field_required)
            else
                ValidationResult(true)
    }

    /**
     * Gated by serviceEnabled, which the service-type listener sets for any type id other than 0,
     * or for id 0 while the section is off.
     */
    val serviceValidator = object : Validator {
        override fun validate(value: Any?): ValidationResult =
            if (serviceEnabled.get() && serviceSectionEnabled.get() && value == null)
                ValidationResult(false, R.string.error_field_required)
            else
                ValidationResult(true)
    }
    
    /**
     * Query edits call trigger() instead of the lookup, so handlePhoneNumberChanged runs through
     * ThrottledTrigger, which is configured with 300.
     */
    private val debouncer = ThrottledTrigger(300) { handlePhoneNumberChanged() }
    /**
     * Stays null until a lookup finds a user; submit sends nothing while it is null.
     */
    private var selectedUserId: Int? = null

    /**
     * Both ids use 0 for no selection. submitEmployee sends them only when a specific service is
     * active and sends 0 otherwise.
     */
    private var selectedServiceId = 0L
    private var selectedServiceItemId = 0L

    init {
        // Role ids: 5 cashier, 3 branch admin, 4 accountant, 2 owner, 7 controller
        val cashier = Role(Role.CASHIER)

        // Cashier is always offered; each other role is added only if its feature is granted.
        roleOptions.add(OptionEntry(cashier.roleType, cashier.getName(resources)))

        if (permissions.hasFeature("ADD_BRANCH_ADMIN")) {
            val admin = Role(Role.BRANCH_ADMIN)
            roleOptions.add(OptionEntry(admin.roleType, admin.getName(resources)))
        }
        if (permissions.hasFeature("ADD_ACCOUNTANT")) {
            val accountant = Role(Role.ACCOUNTANT)
            roleOptions.add(OptionEntry(accountant.roleType, accountant.getName(resources)))
        }
        if (permissions.hasFeature("ADD_OWNER")) {
            val owner = Role(Role.OWNER)
            roleOptions.add(OptionEntry(owner.roleType, owner.getName(resources)))
        }
        if (permissions.hasFeature("ADD_CONTROLLER")) {
            val controller = Role(Role.CONTROLLER)
            roleOptions.add(OptionEntry(controller.roleType, controller.getName(resources)))
        }

        // The selectedRole listener is registered further down, so this preselection does not fire
        // it. The matching visibility comes from the updateVisibility call in onStart.
        if (roleOptions.size == 1) selectedRole.set(roleOptions[0] as OptionEntry)

        searchQuery.onPropertyChanged { debouncer.trigger() }

        // Picking a service records its id and loads its items. A null value is ignored here, so
        // clearSelection has to reset the ids itself.
        selectedService.onPropertyChanged {
            selectedService.get()?.let {
                selectedServiceId = it.optionId.toLong()
                serviceItemsVisible.set(true)
                loadServiceItems(it.optionId)
            }
        }

        selectedServiceItem.onPropertyChanged {
            selectedServiceItem.get()?.let { selectedServiceItemId = it.optionId.toLong() }
        }

        // Type id 0 (the branches option built in onStart) with the section enabled shows the
        // branch choice and hides the service and item pickers. Any other id enables the service
        // picker but leaves serviceItemsVisible as it was.
        selectedServiceType.onPropertyChanged {
            selectedServiceType.get()?.let {
                if (it.optionId == 0 && serviceSectionEnabled.get()) {
                    allServicesVisible.set(true)
                    serviceEnabled.set(false)
                    serviceItemsVisible.set(false)
                } else {
                    allServicesVisible.set(false)
                    serviceEnabled.set(true)
                }
            }
        }

        // Visibility is recomputed first. Then branch, type, service and item are nulled, so a new
        // role never carries over earlier choices.
        selectedRole.onPropertyChanged {
            updateVisibility()
            clearSelection()
        }
    }

    /**
     * The flags and selectedUserId are reset before the number is checked, so any edit, even one
     * leaving a partial number, turns submit off straight away.
     */
    private fun handlePhoneNumberChanged() {
        val query = searchQuery.get()
        userFound.set(false)
        userNotFound.set(false)
        selectedUserId = null

        // The lookup only runs for a full phone number; anything else leaves both found
        // and not-found flags off.
        if (query?.validatePhone() == true) {
            disposables.add(
                employeeApi.execute(
                    source = searchInteractor.searchByIdentifier(query!!),
                    loadingVariable = searchState,
                    onResult = { result ->
                        // A lookup answered after the query was edited is for a number no longer shown.
                        if (query != searchQuery.get()) return@execute
                        result.value?.let {
                            // A non-null value marks the user as found and keeps their id; a null
                            // value means the number matched no user.
                            selectedUserId = it.userId
                            userFound.set(true)
                        } ?: run {
                            selectedUserId = null
                            userNotFound.set(true)
                        }
                    }
                )
            )
        }
    }

    /**
     * Runs for each non-null role emitted by observeSelectedRole. It loads branches only when
     * ADD_BRANCH_ADMIN is granted and hides the branch selector otherwise.
     */
    private fun handleUserRoleChange(role: Role) {
        if (permissions.hasFeature("ADD_BRANCH_ADMIN")) loadBranches()
        else branchSelectorVisible.set(false)
    }

    /**
     * The branch selector is shown only for roles that attach to a branch, and only with
     * ADD_BRANCH_ADMIN. The controller role loads services and shows the service area; any other
     * role turns every service flag off. When no role is selected, the branch selector is hidden.
     */
    private fun updateVisibility() {
        selectedRole.get()?.let {
            if (Role.shouldAttachToBranch(it.optionId))
                branchSelectorVisible.set(permissions.hasFeature("ADD_BRANCH_ADMIN"))
            else branchSelectorVisible.set(false)

            if (it.optionId == Role.CONTROLLER) {
                loadServices()
                servicesVisible.set(true)
            } else {
                serviceSectionEnabled.set(false)
                servicesVisible.set(false)
                serviceItemsVisible.set(false)
                allServicesVisible.set(false)
                serviceEnabled.set(false)
            }
        } ?: branchSelectorVisible.set(false)

        // Hint to create branches first when there are none to choose from
        if (branchSelectorVisible.get() && (branchOptions.get()
                ?.isEmpty() == true || branchOptions.get() == null)
        ) {
            // The check reads branchOptions at this moment, so a list still being fetched counts
            // the same as an empty one.
            val errorDialog = ErrorDialog().apply {
                withMessage(resources.getString(R.string.help_create_employee_add_branches))
            }
            model?.showDialog(errorDialog)
        }
    }


    /**
     * For a controller, the chosen branch is sent only for the branches type with the section on
     * (0 if none is picked); otherwise 0 is sent. Other roles use the chosen branch, then the
     * current user's branch. For example, an accountant with no branch picked whose current user
     * is in branch 12 gets branchId 12.
     */
    private fun submitEmployee() {
        val currentUser = roleInteractor.getSelectedRole()
        // roleValidator requires a role only while the service section is enabled, so a missing
        // role here throws instead of being sent.
        val selectedRole = selectedRole.get()
            ?: throw IllegalStateException("Selected role is null when adding employee")
        val request = AddEmployeeRequest()

        if (selectedRole.optionId == Role.CONTROLLER) {
            if (serviceSectionEnabled.get() && allServicesVisible.get())
                request.branchId = selectedBranch.get()?.optionId ?: 0
            else
                request.branchId = 0
        } else {
            selectedBranch.get()?.let { request.branchId = it.optionId }
                ?: run { currentUser?.branchId?.let { request.branchId = it } }
        }

        request.roleId = selectedRole.optionId
        request.userId = selectedUserId

        // Ids left over from an earlier pick are not sent under the branches type; that type sends
        // 0 and 0.
        if (serviceEnabled.get() && serviceSectionEnabled.get()) {
            request.serviceId = selectedServiceId
            request.serviceItemId = selectedServiceItemId
        } else {
            request.serviceId = 0
            request.serviceItemId = 0
        }

        // On success the activity finishes with RESULT_OK, and viewState tracks progress.
        disposables.add(
            employeeApi.execute(
                source = organizationInteractor.addEmployee(request),
                loadingVariable = viewState,
                onComplete = { model?.finishWithResult(Activity.RESULT_OK) }
            )
        )
    }

    /**
     * Setting these fields to null fires their listeners, which ignore null, so the two ids are
     * reset here directly.
     */
    private fun clearSelection() {
        selectedBranch.set(null)
        selectedServiceType.set(null)
        selectedService.set(null)
        selectedServiceItem.set(null)
        selectedServiceItemId = 0
        selectedServiceId = 0
    }

    /**
     * Runs only when the current role has an organizationId, although that id is not passed to
     * fetchBranches. Each branch becomes an option holding its id and name.
     */
    private fun loadBranches() {
        roleInteractor.getSelectedRole()?.let {
            it.organizationId?.let {
                disposables.add(
                    employeeApi.execute(
                        organizationInteractor.fetchBranches(),
                        viewState,
                        onResult = { options ->
                            val result = options.map { branch -> OptionEntry(branch.id, branch.name) }
                            branchOptions.set(result)
                        }
                    )
                )
            }
        }
    }

    /**
     * itemId is the chosen service's id. When items exist, an All entry with id 0 goes first. For
     * example, two items produce three options with All selected.
     */
    private fun loadServiceItems(itemId: Int) {
        disposables.add(
            employeeApi.execute(
                organizationInteractor.fetchServiceItems(itemId),
                viewState,
                onResult = { serviceItems ->
                    serviceItemLabel.set(serviceItems.serviceItemLabel)
                    val options = mutableListOf<ServicesForController>()
                    if (serviceItems.serviceItems.isNotEmpty()) {
                        // The "All" entry with id 0 is prepended only when items exist; an empty
                        // list clears the previous service's options and item.
                        options.add(
                            ServicesForController(
                                0,
                                resources.getString(R.string.label_all)
                            )
                        )
                        options.addAll(serviceItems.serviceItems)
                        val mapped = options.map { OptionEntry(it.id, it.name) }
                        this.serviceItems.set(mapped)
                        // mapped always holds at least the All entry here. Selecting it fires the
                        // item listener, which sets selectedServiceItemId to 0.
                        if (mapped.isNotEmpty()) selectedServiceItem.set(mapped[0])
                    } else {
                        this.serviceItems.set(emptyList())
                        selectedServiceItem.set(null)
                        selectedServiceItemId = 0
                    }

                }
            )
        )
    }

    /**
     * Called every time the controller role is chosen, so the list is fetched again each time.
     */
    private fun loadServices() {
        disposables.add(
            employeeApi.execute(
                source = organizationInteractor.fetchServices(),
                loadingVariable = viewState,
                onResult = { options ->
                    this.services.set(options.map { OptionEntry(it.id, it.name) })
                }
            )
        )

    }

    fun onBackClicked() = model.finishActivity()

    /**
     * Switching off clears every selection. Switching on keeps the current ones, and role, branch
     * and service validation now apply.
     */
    fun toggleServiceSection() {
        serviceSectionEnabled.set(!serviceSectionEnabled.get())
        if (!serviceSectionEnabled.get()) clearSelection()

    }

    /**
     * Passing validation is not enough: without a found user, submit returns without doing
     * anything.
     */
    fun submit() {
        if (fieldErrorHelper.validateAll() && selectedUserId != null) {
            submitEmployee()
        }
    }

    /**
     * The role observer is subscribed again on each start because onStop clears it. Type 0
     * (branches) and type 1 (payments) match the id-0 check in the service-type listener. The
     * final updateVisibility call applies any role preselected in init.
     */
    override fun onStart() {
        super.onStart()

        disposables.add(roleInteractor.observeSelectedRole { it?.let(::handleUserRoleChange) })

        typeOptions.set(
            mutableListOf<TitledOption>().apply {
                add(OptionEntry(0, resources.getString(R.string.label_branches)))
                add(OptionEntry(1, resources.getString(R.string.label_payments)))
            }
        )

        updateVisibility()
    }

    /**
     * Clearing the disposables drops the role observer and any requests still pending.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
        viewState.reset()
    }

}
