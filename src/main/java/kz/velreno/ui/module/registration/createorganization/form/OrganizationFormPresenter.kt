/*
 * Backs the organization registration form with observable fields bound to its layout, and can
 * sign the form data with an EDS key store. pickEdsFile asks the file repository for a PKCS#12
 * file, and a password dialog then loads it through CertificateUtils. A wrong password reopens the
 * dialog. applyKeyStore accepts the certificate only when its BIN or IIN matches the IIN/BIN
 * field, and then fills fields and enables Next. Clicking Next on a valid form makes buildRequest
 * assemble a request, and the router moves to SET_PASSWORD carrying it. resetEds undoes the
 * signature state, and a back press asks for confirmation before the activity finishes.
 */
package kz.velreno.ui.module.registration.createorganization.form

import android.text.InputType
import android.text.TextUtils
import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.io.File
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.util.ValueHolder
import kz.velreno.data.api.request.CreateOrganizationRequest
import kz.velreno.data.entity.core.City
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.DictionaryRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.files.FileRepository
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.presentation.common.dialog.PasswordDialog
import kz.velreno.dialog.TitledOption
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.registration.createorganization.CreateOrganizationParams
import kz.velreno.ui.module.registration.createorganization.SET_PASSWORD
import kz.velreno.ui.widget.customappbar.CustomAppBar
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.rules.RequiredValidator
import kz.velreno.cookie.StringUtils
import kz.velreno.cookie.TextHelper
import kz.velreno.cookie.cert.CertificateInfo
import kz.velreno.util.signature.CertificateUtils
import kz.velreno.xml.XmlElement

class OrganizationFormPresenter @Inject constructor(
    private val api: RequestExecutor,
    private val params: CreateOrganizationParams,
    private val errorDisplayer: ErrorHandler,
    private val errorLogger: ErrorReporter,
    private val fileProvider: FileRepository,
    private val res: StringProvider,
    private val router: Router,
    private val dictInteractor: DictionaryRepository
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener, BackPressHandler {

    /**
     * Only applyKeyStore sets this, after the BIN check, and resetEds clears it; when it is
     * non-null, buildRequest switches to the signed xml form.
     */
    private var signatureData: CertificateInfo? = null

    /**
     * Holds a color resource id, not a color value: colorAccent until a key store is accepted,
     * malachiteGreen after that.
     */
    val accentColor = ObservableInt()
    val selectEdsText = ObservableField<String>()

    val legalNameField = ObservableField<String>()
    val iinBinField = ObservableField<String>()
    val directorNameField = ObservableField<String>()
    val emailField = ObservableField<String>()
    val phoneField = ObservableField<String>()

    val nextEnabled = ObservableBoolean()
    /**
     * hasSignerName becomes true when the certificate supplies an organization name, and
     * hasSignerData when it supplies a middleName; only resetEds sets them back to false.
     */
    val hasSignerName = ObservableBoolean()
    val hasSignerData = ObservableBoolean()

    /**
     * Its validateAll result decides in onMenuItemClick whether Next navigates.
     */
    val formValidator = FormManager()

    // dictionaries
    val cities = ObservableField<List<TitledOption>>()
    val selectedCity = ObservableField<TitledOption>()
    val cityLoader = SelectionCounter()

    init {
        accentColor.set(R.color.colorAccent)
        selectEdsText.set(res.getString(R.string.action_select_eds))
    }

    private fun collectRequestFields(request: CreateOrganizationRequest): List<XmlElement> {
        val elements = ArrayList<XmlElement>()
        for (field in request.javaClass.fields) {
            if (field.name == "xml") {
                continue
            }
            try {
                val value = field.get(request) ?: continue
                val element = XmlElement(field.name)
                element.setText(value.toString())
                elements.add(element)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        return elements
    }

    private fun showError(e: Throwable) {
        errorLogger.reportException(e)
        errorDisplayer.handle(e)
    }

    private fun onKeyStoreLoaded(fileOptional: ValueHolder<out File>) {
        // An empty holder ends here without opening the password dialog.
        val keyStoreFile = fileOptional.value ?: return
        askKeyStorePassword(keyStoreFile, res.getString(R.string.label_password))
    }

    /**
     * The label is the plain password label on the first attempt and the wrong-password error on
     * each retry; the dialog title is the file name.
     */
    private fun askKeyStorePassword(keyStoreFile: File, label: String) {
        val displayer = view
        displayer?.showDialog(PasswordDialog().apply {
            setTitleText(keyStoreFile.name)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            setHint(res.getString(R.string.label_enter_password))
            setValidator(RequiredValidator())
            setOnConfirm { password ->
                val keyData = CertificateUtils.load(keyStoreFile, password)
                // A null result from load is treated as a wrong password and reopens the same
                // dialog; a certificate that loads but fails applyKeyStore leaves the button text
                // unchanged.
                if (keyData == null) {
                    askKeyStorePassword(keyStoreFile, res.getString(R.string.error_wrong_password))
                } else if (applyKeyStore(keyData)) {
                    selectEdsText.set(keyStoreFile.name)
                }
            }
            setLabel(label)
        })
    }

    private fun applyKeyStore(signatureData: CertificateInfo): Boolean {
        // The organization's BIN (organizationalUnit) is preferred, with the holder's IIN as the
        // fallback. It must equal the IIN/BIN field, or the previous signatureData and form state
        // are kept.
        val bin = signatureData.organizationalUnit ?: signatureData.iin
        // For example, a certificate with organizationalUnit 123 against a field holding 456 shows
        // the mismatch dialog and returns false before any state changes.
        if (iinBinField.get() != bin) {
            val displayer = view
            displayer?.showDialog(ErrorDialog().apply {
                withMessage(res.getString(R.string.error_eds_bin_mismatch))
                withTitle(res.getString(R.string.label_error))
            })
            return false
        }

        // From here on the certificate is accepted; fields are overwritten only where the
        // certificate has a non-empty value, so user input otherwise stays.
        this.signatureData = signatureData
        accentColor.set(R.color.malachiteGreen)
        if (!TextUtils.isEmpty(signatureData.organization)) {
            legalNameField.set(signatureData.organization)
            hasSignerName.set(true)
        }
        if (!TextUtils.isEmpty(signatureData.middleName)) {
            // The certificate's middleName goes through capitalizeWords into the director field.
            directorNameField.set(StringUtils.capitalizeWords(signatureData.middleName))
            hasSignerData.set(true)
        }
        if (!TextUtils.isEmpty(signatureData.email)) {
            // toLowerCase uses the default locale.
            emailField.set(signatureData.email.toLowerCase())
        }
        nextEnabled.set(true)
        return true
    }

    fun goBack() {
        router.back()
    }

    /**
     * With a certificate, the result carries the signed xml built from the filled fields, and the
     * IIN/BIN that the new account then logs in with. Without one, the plain fields are copied.
     * cityId stays unset when no city is selected.
     */
    fun buildRequest(): CreateOrganizationRequest {
        // This first request gathers every field in plain form; it either feeds the signed xml or
        // is copied field by field into result.
        val request = CreateOrganizationRequest()
        request.legalName = TextHelper.capitalizeFirst(legalNameField.get())
        request.iinbin = iinBinField.get()
        request.directorName = directorNameField.get()
        request.email = emailField.get()
        request.phoneNumber = phoneField.get()
        val city = selectedCity.get()
        if (city != null) {
            request.cityId = city.optionId
        }

        // result always carries iinbin in plain form, so in the signed case the IIN/BIN travels
        // both outside and inside the xml.
        val result = CreateOrganizationRequest()
        result.iinbin = request.iinbin
        val keyData = signatureData
        if (keyData != null) {
            // In this branch the plain fields exist only inside the xml; result leaves them unset.
            val xmlElements = collectRequestFields(request)
            result.xml = CertificateUtils.sign(xmlElements, keyData.certificate, keyData.privateKey)
        } else {
            result.legalName = request.legalName
            result.directorName = request.directorName
            result.email = request.email
            result.phoneNumber = request.phoneNumber
            val cityId = request.cityId
            if (cityId != null) {
                result.cityId = cityId
            }
        }
        return result
    }

    /**
     * Text fields filled in from an earlier certificate keep their values; only the signature, the
     * colors, the indicators and Next are reset.
     */
    fun resetEds() {
        accentColor.set(R.color.colorAccent)
        selectEdsText.set(res.getString(R.string.action_select_eds))
        hasSignerData.set(false)
        hasSignerName.set(false)
        nextEnabled.set(false)
        signatureData = null
    }

    fun pickEdsFile() {
        // Errors from the file request are reported and shown through showError, and the
        // subscription is held in viewDisposables.
        viewDisposables.add(fileProvider.getFilesByPaths(arrayOf("application/x-pkcs12"))
            .subscribe({ this.onKeyStoreLoaded(it) }, { this.showError(it) }))
    }

    fun isFormValid(): Boolean {
        return formValidator.validateAll()
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        viewDisposables.clear()
    }

    override fun onPause() {
        super.onPause()

        iinBinField.set(params.bin)
        loadCities()
    }

    /**
     * Always consumes the back press by returning true; the activity finishes only when the user
     * confirms the dialog.
     */
    override fun handleBackPress(isSystemBack: Boolean): Boolean {
        val displayer = view
        displayer?.showDialog(ConfirmDialog().apply {
            setMessageText(res.getString(R.string.confirm_exit_registration))
            setOkTextRes(R.string.action_yes)
            setCancelTextRes(R.string.action_cancel)
            setOnConfirm {
                val navigator = this@OrganizationFormPresenter.view
                navigator?.finishActivity()
            }
        })
        return true
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // validateAll runs for every menu item before the id is checked, and an invalid form
        // blocks navigation; a valid action_next passes the built request as the route data.
        if (isFormValid()) {
            if (menuItem.itemId == R.id.action_next) {
                router.navigate(SET_PASSWORD, data = buildRequest())
            }
        }
    }

    private fun loadCities() {
        // The loaded City list is stored directly in cities as TitledOption items, and the
        // selected option's optionId later becomes the request's cityId.
        viewDisposables.add(api.execute(dictInteractor.fetchCities(), cityLoader, { list: List<City> -> cities.set(list) }))
    }
}
