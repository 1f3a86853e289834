/*
 * Drives a profile editing screen that shows either a client's personal fields or an
 * organization's fields, depending on the selected role, and sends single-field edits back to the
 * server. The role and user observers started in onPause refill a fixed set of ProfileField
 * objects through bindFields, and visibleFields picks which of those objects the view lists. A
 * field click goes through onFieldClicked to a dialog. Its confirm handler calls an update method
 * that compares the new value with the stored user and, if it changed, sends a partial User
 * through saveUser. Every request runs through api.execute with the shared progress counter.
 */
package kz.velreno.profile.detail

import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.io.File
import kz.velreno.R
import kz.velreno.util.ValueHolder
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.core.Gender
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import kz.velreno.data.fcm.TopicSubscriber
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.datetime.DateFormatter
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ConfirmDialogModel
import kz.velreno.timedialog.DatePickerDialogBuilder
import kz.velreno.timedialog.ImagePicker
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.presentation.common.dialog.InputDialog
import kz.velreno.router.Router
import kz.velreno.cookie.CookieCleaner
import kz.velreno.support.isSameText
import kz.velreno.ui.widget.validation.and
import kz.velreno.ui.widget.validation.rules.EmailValidator
import kz.velreno.ui.widget.validation.rules.IinValidator
import kz.velreno.ui.widget.validation.rules.RequiredValidator
import org.threeten.bp.LocalDate

/**
 * Dialog-driven requests are added to viewDisposables. Organization uploads, deletes and loads,
 * and the onPause observers, go to lifecycleDisposables. Both collections come from BasePresenter.
 */
class ProfileEditPresenter(
    private val api: RequestExecutor,
    private val perms: AppPermissions,
    private val dateFormatter: DateFormatter,
    private val dictInteractor: DictionaryRepository,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val fileProvider: FileRepository,
    private val topicSubscriber: TopicSubscriber,
    private val searchFilters: CityFilterPresenter,
    private val organizationInteractor: OrganizationRepository,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router,
    private val userInteractor: UserProfileService,
    private val webViewManager: CookieCleaner
) : BasePresenter<BaseView>() {

    /**
     * Last role delivered by the role observer, kept so that a repeated emission of an equal role
     * does not refresh the views again.
     */
    private var role: Role? = null
    /**
     * Branch of the fetched organization whose id matches the role's branchId. It stays null when
     * nothing matches, and then branchField is not filled.
     */
    private var branch: Branch? = null

    /**
     * City dictionary cache. It is null until the first fetch succeeds; after that the picker
     * reuses the list without a request.
     */
    private var cities: List<City>? = null

    /**
     * Set only while the selected role is a client. The birthday and gender pickers read their
     * preselected values from it, while the other editors read userInteractor.user directly.
     */
    val userData = ObservableField<User>()
    /**
     * Passed to every api.execute call in this presenter and reset in onDestroy.
     */
    val progress = SelectionCounter()
    val title = ObservableField<String>()
    /**
     * True when the client user reports at least one empty field. It is never updated for
     * non-client roles.
     */
    val emptyState = ObservableBoolean()

    val userId: String?
        get() = userInteractor.language

    /**
     * Builds a new list on every read, in a fixed order. A client gets eight fields; any other
     * role gets organization fields. Example: a role where isOrganization is true and
     * shouldAttachToBranch is false gets five fields: name, owner, IIN/BIN, city and email. With
     * no selected role the list is empty.
     */
    val visibleFields: List<ProfileField>
        get() {
            val selectedRole = roleInteractor.getSelectedRole() ?: return emptyList()
            val fields = mutableListOf<ProfileField>()
            if (selectedRole.isClient) {
                fields += nameField
                fields += phoneField
                fields += cityField
                fields += codeField
                fields += emailField
                fields += birthdayField
                fields += genderField
                fields += iinField
            } else {
                fields += orgNameField
                fields += orgOwnerField
                if (!selectedRole.isOrganization) {
                    fields += youField
                }
                fields += iinOrBinField
                fields += orgCityField
                fields += orgEmailField
                if (Role.shouldAttachToBranch(selectedRole.roleType)) {
                    fields += branchField
                }
            }
            // The list holds the same shared field instances that bindFields fills, so calling it
            // here gives the returned fields their current values.
            bindFields()
            return fields
        }

    /**
     * The first argument is the item id that onFieldClicked switches on. Only ids 11, 12, 3, 4, 20
     * and 21 open an editor, so every other field has no click action. These initializers run
     * during construction, so res must already work when the presenter is built.
     */
    private val nameField = ProfileField(11, res.getString(R.string.label_name), res.getString(R.string.action_enter_your_name), true)
    private val phoneField = ProfileField(1, res.getString(R.string.label_phone))
    private val cityField = ProfileField(12, res.getString(R.string.label_city), errorEnabled = true)
    private val codeField = ProfileField(2, res.getString(R.string.label_user_code))
    private val emailField = ProfileField(3, res.getString(R.string.label_email), errorEnabled = true)
    private val iinField = ProfileField(4, res.getString(R.string.label_iin))
    private val birthdayField = ProfileField(20, res.getString(R.string.label_birthday), errorEnabled = true)
    private val genderField = ProfileField(21, res.getString(R.string.label_gender), errorEnabled = true)
    private val orgNameField = ProfileField(13, res.getString(R.string.label_organization_name))
    private val orgOwnerField = ProfileField(6, res.getString(R.string.label_organization_owner_name))
    private val youField = ProfileField(14, res.getString(R.string.label_you))
    private val iinOrBinField = ProfileField(8, res.getString(R.string.label_iin_or_bin))
    private val orgCityField = ProfileField(15, res.getString(R.string.label_city))
    private val orgEmailField = ProfileField(9, res.getString(R.string.label_email))
    private val branchField = ProfileField(10, res.getString(R.string.label_your_branch))

    fun navigateBack() = router.back()

    /**
     * A client gets user avatar handlers. Any other role gets organization handlers only when the
     * "EDIT_ORG_INFO" feature is present; otherwise no dialog is shown. The delete option is
     * offered only when userId is non-null.
     */
    fun showAvatarPicker() {
        val selectedRole = roleInteractor.getSelectedRole()
        val picker = ImagePicker(fileProvider)
        picker.setCropEnabled(true)
        if (selectedRole != null && selectedRole.isClient) {
            // Each picked image arrives as an observable. Its subscription is kept in
            // viewDisposables, and a failure goes to handlePhotoError.
            picker.setOnImageSelected { observable ->
                viewDisposables.add(
                    observable.subscribe(this::setUserAvatar, this::handlePhotoError)
                )
            }
            if (userId != null) {
                picker.setOnDelete(this::deleteUserAvatar)
            }
            view?.showDialog(picker)
        } else if (perms.hasFeature("EDIT_ORG_INFO")) {
            picker.setOnImageSelected { observable ->
                viewDisposables.add(
                    observable.subscribe(this::setOrganizationAvatar, this::handlePhotoError)
                )
            }
            if (userId != null) {
                picker.setOnDelete(this::deleteOrganizationAvatar)
            }
            view?.showDialog(picker)
        }
    }

    /**
     * A holder with a null value sends no request.
     */
    private fun setUserAvatar(holder: ValueHolder<File>) {
        val file = holder.value
        if (file != null) {
            viewDisposables.add(
                api.execute(userInteractor.uploadAvatar(file), progress, onComplete = {
                    view?.showSuccess(R.string.success_upload_profile_image)
                    webViewManager.clearCookies()
                })
            )
        }
    }

    /**
     * On success, the returned url is stored as both the main and the thumbnail image of the
     * selected role's organization. The property notification then makes bound views read it
     * again.
     */
    private fun setOrganizationAvatar(holder: ValueHolder<File>) {
        val file = holder.value
        if (file != null) {
            lifecycleDisposables.add(
                api.execute(organizationInteractor.uploadOrganizationImage(file), progress, { url ->
                    view?.showSuccess(R.string.success_upload_profile_image)
                    val currentRole = roleInteractor.getSelectedRole()
                    if (currentRole != null) {
                        val organization = currentRole.organization
                        organization.mainImageUrl = url
                        organization.thumbImageUrl = url
                        notifyPropertyChanged(14)
                    }
                    webViewManager.clearCookies()
                })
            )
        }
    }

    private fun deleteUserAvatar() {
        viewDisposables.add(
            api.execute(userInteractor.logout(), progress, onComplete = {
                if (userInteractor.user != null) {
                    view?.showSuccess(R.string.success_delete_photo)
                } else {
                    view?.showError(R.string.label_error)
                }
            })
        )
    }

    /**
     * Returns without a request when no role is selected. On completion, both image urls are
     * cleared if an organization is present, but the success message is shown either way.
     */
    private fun deleteOrganizationAvatar() {
        val currentRole = roleInteractor.getSelectedRole() ?: return
        lifecycleDisposables.add(
            api.execute(organizationInteractor.deleteOrganization(currentRole.organizationId), progress, onComplete = {
                val organization = currentRole.organization
                if (organization != null) {
                    organization.mainImageUrl = null
                    organization.thumbImageUrl = null
                    notifyPropertyChanged(14)
                }
                view?.showSuccess(R.string.success_delete_photo)
            })
        )
    }

    override fun onPause() {
        super.onPause()
        lifecycleDisposables.add(
            roleInteractor.observeSelectedRole({
                // Example: on the first emission role is null, so the views refresh. A later
                // emission equal to the stored role skips the refresh. The stored role is replaced
                // in both cases.
                if (role == null || !role?.equals(it)!!) {
                    refreshViews()
                }
                role = it
            })
        )
        lifecycleDisposables.add(
            userInteractor.observeUser({
                val selectedRole = roleInteractor.getSelectedRole()
                if (selectedRole != null && selectedRole.isClient) {
                    userData.set(it)
                    refreshViews()
                }
            })
        )
        // Opens the IIN editor right away when the screen was started for it
        ifArgsPending {
            if (it.getInt("profileDetailAction") == 1) {
                editIin()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progress.reset()
    }

    /**
     * The two property notifications fire before the role check, so they are sent even when no
     * role is selected. For a non-client, bindFields here uses whatever organization is cached
     * now. The fetch started by loadOrganization calls bindFields again when it returns.
     */
    private fun refreshViews() {
        notifyPropertyChanged(14)
        notifyPropertyChanged(69)
        val selectedRole = roleInteractor.getSelectedRole() ?: return
        if (selectedRole.isClient) {
            title.set(res.getString(R.string.label_me))
        } else {
            title.set(res.getString(R.string.label_profile_details))
            loadOrganization()
        }
        bindFields()
    }

    /**
     * Fetches only when the role has an organizationId. On success, the role's organization is
     * replaced and the branch is looked up again, so an unknown branchId leaves branch null.
     */
    private fun loadOrganization() {
        val currentRole = roleInteractor.getSelectedRole() ?: return
        if (currentRole.organizationId != null) {
            lifecycleDisposables.add(
                api.execute(organizationInteractor.fetchOrganization(), progress, {
                    currentRole.organization = it
                    if (currentRole.branchId != null) {
                        branch = it.branches.firstOrNull { b -> b.id == currentRole.branchId }
                    }
                    notifyPropertyChanged(14)
                    bindFields()
                })
            )
        }
    }

    /**
     * Returns early when no role is selected, when a client has no user, or when a non-client role
     * has no organization. In those cases the fields keep their previous values.
     */
    private fun bindFields() {
        val selectedRole = roleInteractor.getSelectedRole() ?: return
        if (selectedRole.isClient) {
            val user = userInteractor.user ?: return
            nameField.validate(user.fullName)
            phoneField.validate(user.phoneNumber?.let { it.formatPhoneNumber() })
            val city = user.city
            // A missing city shows the choose-city prompt text in place of a name.
            cityField.validate(if (city != null) city.name else res.getString(R.string.action_choose_city))
            codeField.validate(user.code)
            emailField.validate(user.email)
            iinField.validate(user.iin)
            birthdayField.validate(dateFormatter.formatHumanDate(user.birthday))
            val gender = user.gender
            // A gender value of 0 counts as not set. Example: Gender(0) leads to
            // genderField.validate(null), the same as a null gender.
            if (gender != null && gender.value != 0) {
                genderField.validate(res.getString(gender.name))
            } else {
                genderField.validate(null)
            }
            emptyState.set(user.emptyFieldsCount > 0)
        } else {
            val org = selectedRole.organization ?: return
            orgNameField.validate(org.legalName)
            orgOwnerField.validate(org.ownerName)
            if (!selectedRole.isOrganization) {
                youField.validate(selectedRole.getName(res))
            }
            iinOrBinField.validate(org.bin)
            orgEmailField.validate(org.email)
            val city = org.city
            orgCityField.validate(if (city != null) city.name else res.getString(R.string.action_choose_city))
            // Without a matched branch, branchField is left unchanged, not cleared.
            if (Role.shouldAttachToBranch(selectedRole.roleType) && branch != null) {
                branchField.validate(branch!!.name)
            }
        }
    }

    // Item ids are the ones given to the client fields above
    fun onFieldClicked(field: ProfileField) {
        when (field.itemId) {
            20 -> showBirthdayPicker()
            12 -> openCityPicker()
            21 -> editGender()
            11 -> editName()
            3 -> editEmail()
            4 -> editIin()
        }
    }

    /**
     * Preselects the stored birthday, or today if none is stored. The max date is today, so a
     * future date cannot be chosen.
     */
    private fun showBirthdayPicker() {
        val now = LocalDate.now()
        val v = view ?: return
        val model = DatePickerDialogBuilder()
        model.setSelectedDate(userData.get()?.birthday ?: now)
        model.setMaxDate(LocalDate.now())
        model.setOnDateSelected(this::doUpdateBirthday)
        model.setTitleText(res.getString(R.string.label_birthday))
        v.showDialog(model)
    }

    /**
     * Does nothing without a user. The first open fetches the cities and then shows the picker. If
     * that fetch fails, cities stays null and the next click tries again.
     */
    private fun openCityPicker() {
        userInteractor.user ?: return
        if (cities == null) {
            viewDisposables.add(
                api.execute(dictInteractor.fetchCities(), progress, { list ->
                    cities = list
                    showCityPicker()
                })
            )
        } else {
            showCityPicker()
        }
    }

    /**
     * Only values 1 and 2 are offered, because value 0 means not set in bindFields. The current
     * gender from userData is preselected when present.
     */
    private fun editGender() {
        val genders = mutableListOf<Gender>()
        genders += Gender(1)
        genders += Gender(2)
        val model = OptionPickerDialog()
        model.setItems(genders)
        model.setTitleText(res.getString(R.string.prompt_choose_gender))
        model.setOnSelect { option -> updateGender(option as Gender) }
        val selectedGender = userData.get()?.gender
        if (selectedGender != null) {
            model.setSelectedItem(selectedGender)
        }
        view?.showDialog(model)
    }

    /**
     * The view model is bound to the current user. On confirm, a User carrying only the three name
     * parts is passed to updateNameIfChanged, and the Boolean result goes back to the dialog.
     */
    private fun editName() {
        val user = userInteractor.user ?: return
        val model = ProfileViewModel().apply {
            attach(view)
            bindUser(user)
        }
        val dialog = ConfirmDialogModel()
        dialog.setLayoutRes(R.layout.dialog_edit_user_name)
        dialog.setViewModel(model)
        dialog.setCancelable(true)
        dialog.setConfirmCallback {
            if (model.isLoading) {
                val u = User(
                    firstName = model.firstName.get(),
                    lastName = model.lastName.get(),
                    middleName = model.middleName.get()
                )
                updateNameIfChanged(u)
                return@setConfirmCallback true
            }
            false
        }
        view?.showDialog(dialog)
    }

    private fun editEmail() {
        val user = userInteractor.user ?: return
        val model = InputDialog()
        model.setTitleText(res.getString(R.string.label_email))
        model.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
        model.setText(user.email)
        model.maxLength = Int.MIN_VALUE
        // The two validators are combined with and, so the input must pass both the required check
        // and the email check.
        model.validator(RequiredValidator() and EmailValidator())
        model.onConfirm { updateEmail(it) }
        model.setHint(res.getString(R.string.label_email))
        view?.showDialog(model)
    }

    /**
     * Besides a field click, this also runs from onPause when the screen arguments carry
     * profileDetailAction 1.
     */
    private fun editIin() {
        val user = userInteractor.user ?: return
        val model = InputDialog()
        model.setTitleText(res.getString(R.string.label_iin))
        model.inputType = InputType.TYPE_CLASS_NUMBER
        model.setText(user.iin)
        model.validator(IinValidator())
        model.onConfirm { updateIin(it) }
        model.setHint(res.getString(R.string.label_iin))
        view?.showDialog(model)
    }

    private fun showCityPicker() {
        val user = userInteractor.user ?: return
        val cities = cities ?: return
        val model = OptionPickerDialog()
        model.setItems(cities)
        model.setTitleText(res.getString(R.string.message_select_city))
        model.setOnSelect { option -> updateCity(option as City) }
        // If the user's city id is not in the fetched list, a City built from only that id is
        // preselected.
        val cityId = user.cityId
        if (cityId != null) {
            val city = cities.firstOrNull { it.id == cityId }
            model.setSelectedItem(city ?: City(cityId))
        }
        view?.showDialog(model)
    }

    /**
     * Saves only when at least one of the first, last or middle names differs by isSameText.
     * Otherwise the dialog closes with no request.
     */
    private fun updateNameIfChanged(user: User) {
        val oldUser = userInteractor.user ?: return
        if (!isSameText(oldUser.firstName, user.firstName)
            || !isSameText(oldUser.lastName, user.lastName)
            || !isSameText(oldUser.middleName, user.middleName)
        ) {
            saveUser(user, R.string.success_update_name)
        }
    }

    /**
     * There is no comparison with the stored birthday, so any chosen date is sent whenever a user
     * exists.
     */
    private fun doUpdateBirthday(date: LocalDate) {
        userInteractor.user ?: return
        saveUser(User(birthday = date), R.string.success_update_birthday)
    }

    private fun updateCity(city: City) {
        val user = userInteractor.user ?: return
        // Example: the stored cityId is 5 and the chosen city's id is 5, so nothing is sent. The
        // topic reset and the search-filter update run only after a successful save.
        if (user.cityId != null && user.cityId == city.id) {
            return
        }
        saveUser(User(cityId = city.id), R.string.success_update_city, Runnable {
            topicSubscriber.resetSubscriptions()
            searchFilters.selectedCity = city
        })
    }

    /**
     * Compares with plain inequality, so any difference in the text, including null versus a
     * value, triggers a save.
     */
    private fun updateEmail(email: String?) {
        val user = userInteractor.user
        if (user != null && email != user.email) {
            saveUser(User(email = email), R.string.success_update_email)
        }
    }

    private fun updateGender(gender: Gender) {
        // The field shows the chosen gender before the request, and even when there is no user.
        // When the stored gender is null, any choice differs and is saved.
        genderField.validate(res.getString(gender.name))
        val user = userInteractor.user ?: return
        if (gender.value != user.gender?.value) {
            saveUser(User(gender = gender), R.string.success_update_gender)
        }
    }

    /**
     * There is no comparison with the stored IIN, so every confirmed value is sent whenever a user
     * exists.
     */
    private fun updateIin(iin: String?) {
        userInteractor.user ?: return
        saveUser(User(iin = iin), R.string.success_update_iin)
    }

    /**
     * Sends a User with only the changed property set. On completion it shows the message, runs
     * the optional callback and then clears cookies, all inside onComplete.
     */
    private fun saveUser(user: User, messageRes: Int, onSaved: Runnable? = null) {
        viewDisposables.add(
            api.execute(userInteractor.updateUser(user), progress, onComplete = {
                view?.showSuccess(messageRes)
                onSaved?.run()
                webViewManager.clearCookies()
            })
        )
    }

    /**
     * Reports the error to the logger before handing it to the displayer for the user.
     */
    private fun handlePhotoError(error: Throwable) {
        errorLogger.reportException(error)
        errorDisplayer.handle(error)
    }
}
