/*
 * Drives the settings screen. It builds four lists of menu entries, exposes version and
 * environment text, and turns a tapped entry into an action. Each onPause rebuilds the lists only
 * when the selected role has changed, and refetches the server config that the social entries read
 * when tapped. onConfigure dispatches on the text key that each entry was built with, so a key
 * must match exactly in buildMenuItems and in the dispatch. The init block fills the version line
 * and the language options during construction.
 */
package kz.velreno.ui.settings

import android.os.Build
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.buildinfo.BuildConfig
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.data.entity.core.Role
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager
import kz.velreno.permission.AppPermissions
import kz.velreno.core.settings.StringProvider
import kz.velreno.router.Router
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.navigation.BranchDetailLinkView
import kz.velreno.navigation.DialogHost
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.dialog.TitledOption
import kz.velreno.ui.settings.option.LocaleOption
import kz.velreno.util.email.EmailComposer

class SettingsPresenter(
    private val api: RequestExecutor,
    private val appEnvironment: EnvironmentManager,
    private val configInteractor: ServerConfigRepository,
    private val emailComposer: EmailComposer,
    private val localeManager: LocaleManager,
    private val perms: AppPermissions,
    private val res: StringProvider,
    private val roleInteractor: RoleInteractor,
    private val router: Router
) : BasePresenter<BaseView>(), DialogConfigurer {
    /**
     * Stays null until loadServerConfig succeeds; while it is null, the Facebook and Instagram
     * entries do nothing.
     */
    private var serverConfig: ServerConfig? = null
    /**
     * Role the lists were last built for; null means they have never been built.
     */
    private var role: Role? = null

    /**
     * Passed as the loading variable of the server config request and reset in onDestroy.
     */
    val selectionCounter: SelectionCounter = SelectionCounter()
    /**
     * Backing lists are cleared and refilled in place by buildMenuItems; the getters below return
     * these same instances typed as read-only List.
     */
    private val _financeItems = ArrayList<DialogConfig>()
    private val _feedbackItems = ArrayList<DialogConfig>()
    private val _offerItems = ArrayList<DialogConfig>()
    private val _socialItems = ArrayList<DialogConfig>()
    val financeItems: List<DialogConfig> get() = _financeItems
    val feedbackItems: List<DialogConfig> get() = _feedbackItems
    val offerItems: List<DialogConfig> get() = _offerItems
    val socialItems: List<DialogConfig> get() = _socialItems

    val versionInfo = ObservableField<String>()
    val releaseInfo = ObservableField<String>()
    /**
     * Handed to the view as a callback; it only navigates back through the router.
     */
    val onLogout: () -> Unit = { router.back() }

    /**
     * One LocaleOption per AppLocale value, built in init; selectedLanguage is the option whose
     * locale equals the locale manager's current locale.
     */
    private val languageOptions: List<TitledOption>
    private var selectedLanguage: TitledOption

    /**
     * Clears all four lists first, so a rebuild after a role change does not duplicate entries.
     * The finance list gets finances (only with the VIEW_FINANCIAL_SETTINGS feature), then
     * security, then language (only outside production or beta).
     */
    private fun buildMenuItems() {
        _financeItems.clear()
        _feedbackItems.clear()
        _offerItems.clear()
        _socialItems.clear()

        if (perms.hasFeature("VIEW_FINANCIAL_SETTINGS")) {
            _financeItems +=
                    DialogConfig.DialogConfigBuilder().apply {
                        setText(FINANCES)
                        setCounter(R.string.label_finances)
                        setPriority(R.drawable.ic_finances)
                    }.build()
        }
        _financeItems +=
                DialogConfig.DialogConfigBuilder().apply {
                    setText(SECURITY)
                    setCounter(R.string.label_security)
                    setPriority(R.drawable.ic_lock)
                }.build()

        if (!appEnvironment.isProductionOrBeta()) {
            _financeItems +=
                    DialogConfig.DialogConfigBuilder().apply {
                        setText(LANGUAGE)
                        setCounter(R.string.label_language)
                        setPriority(R.drawable.ic_language)
                    }.build()
        }
        _feedbackItems +=
                DialogConfig.DialogConfigBuilder().apply {
                    setText(LEAVE_FEEDBACK)
                    setCounter(R.string.action_leave_feedback)
                    setPriority(R.drawable.ic_chat_rect)
                }.build()

        _offerItems +=
                DialogConfig.DialogConfigBuilder().apply {
                    setText(PUBLIC_OFFER_URL)
                    setCounter(R.string.label_public_offer)
                    setPriority(R.drawable.ic_document)
                }.build()
        _socialItems +=
                DialogConfig.DialogConfigBuilder().apply {
                    setText(FACEBOOK)
                    setCounter(R.string.label_facebook)
                    setPriority(R.drawable.ic_facebook_letter)
                }.build()

        _socialItems +=
                DialogConfig.DialogConfigBuilder().apply {
                    setText(INSTAGRAM)
                    setCounter(R.string.label_instagram)
                    setPriority(R.drawable.ic_instagram_vector)
                }.build()

        // Raises change notifications for four binding property ids once the lists have been
        // refilled.
        notifyPropertyChanged(78)
        notifyPropertyChanged(58)
        notifyPropertyChanged(72)
        notifyPropertyChanged(115)
    }

    /**
     * True on the first call, while role is null, or when the selected role differs from the
     * stored one. For example, stored A and selected A gives false; stored A and selected B gives
     * true.
     */
    private fun shouldRebuildMenu(): Boolean {
        val selectedRole = roleInteractor.getSelectedRole()
        return role == null || role != selectedRole
    }

    private fun sendEmailFeedback() {
        emailComposer.composeTo("info@mail.example")
    }

    private fun openFacebook() {
        // Does nothing until the config has loaded with a Facebook URL, or while no view is
        // attached.
        serverConfig?.facebookUrl?.let { view?.openInBrowser(it) }
    }

    private fun openInstagram() {
        serverConfig?.instagramUrl?.let { view?.openInBrowser(it) }
    }

    /**
     * Reuses ErrorDialog as a plain message box with a title, the about text and a close button.
     */
    private fun showAbout() {
        val dialog = ErrorDialog()
        dialog.withTitle(res.getString(R.string.help_about))
        dialog.withButtonText(res.getString(R.string.action_close))
        dialog.withMessage(res.getString(R.string.label_about_app))
        view?.showDialog(dialog)
    }

    private fun openFaq() {
        view?.openWebView("TYPE_FAQ")
    }

    private fun openFinances() {
        router.navigate("settings_finances")
    }

    /**
     * Shown only while a view is attached, with the picker preset to selectedLanguage. The cast to
     * LocaleOption matches the items, which all come from languageOptions; the chosen locale is
     * passed to the locale manager.
     */
    private fun showLanguageChooser() {
        view?.let {
            with(OptionPickerDialog()) {
                setTitleRes(R.string.action_choose_language)
                setItems(languageOptions)
                setSelectedItem(selectedLanguage)
                setOnSelect { option: TitledOption? ->
                    val option = option as LocaleOption
                    timber.log.Timber.d("Setting locale to ${option.locale.code}")
                    localeManager.applyLocale(option.locale)
                }
                it.showDialog(this)
            }
        }
    }

    private fun openPublicOffer() {
        view?.openInBrowser(appEnvironment.getCurrentEnvironment().getTermsUrl())
    }

    private fun openSecurity() {
        router.navigate("settings_security")
    }

    /**
     * The disposable goes to viewDisposables, and loading is reported through selectionCounter.
     * Each onPause calls this, so serverConfig is replaced by the latest result.
     */
    private fun loadServerConfig() {
        viewDisposables.add(api.execute(
            configInteractor.fetchServerConfig(),
            loadingVariable = selectionCounter,
            onResult = { serverConfig = it }
        ))
    }

    /**
     * With multi-ABI support flagged, every supported ABI is joined with ", " (for example
     * "arm64-v8a, armeabi-v7a"); otherwise the single CPU_ABI value is used.
     */
    private fun getAbi(): String {
        return when {
            FeatureFlags.isMultiAbiSupported -> Build.SUPPORTED_ABIS.joinToString()
            else -> Build.CPU_ABI
        }
    }

    /**
     * Logout runs only after the user confirms; if the view or its activity is gone by then, the
     * callback does nothing.
     */
    fun confirmLogout() {
        val confirm = ConfirmDialog()
        confirm.setOkTextRes(R.string.action_yes)
        confirm.setCancelTextRes(R.string.action_no)
        confirm.setTitleRes(R.string.label_exit)
        confirm.setMessageText(res.getString(R.string.confirm_logout))
        confirm.setOnConfirm { view?.getActivity()?.logout() }
        view?.showDialog(confirm)
    }

    /**
     * Runs after the property initializers above, so versionInfo already exists here. The version
     * line formats the version name, a fixed number passed as text, and the ABI string. The !!
     * means construction throws unless the current locale is one of the AppLocale values.
     */
    init {
        versionInfo.set(
            res.getFormattedString(
                R.string.label_version_info,
                BuildConfig.versionName,
                3000584.toString(),
                getAbi()
            )
        )

        // Outside production a second line is appended to the version text.
        if (!BuildConfig.isProduction) {
            versionInfo.set(versionInfo.get() + "\n[release]")
        }
        languageOptions = AppLocale.values().map { LocaleOption(it) }
        selectedLanguage = languageOptions.find {
            it.locale == localeManager.getLocale()
        }!!
    }

    /**
     * Text that matches none of the keys falls through with no action.
     */
    override fun onConfigure(item: DialogConfig) {
        when (item.text) {
            LEAVE_FEEDBACK -> sendEmailFeedback()
            FACEBOOK -> openFacebook()
            INSTAGRAM -> openInstagram()
            ABOUT -> showAbout()
            FAQ -> openFaq()
            FINANCES -> openFinances()
            LANGUAGE -> showLanguageChooser()
            PUBLIC_OFFER_URL -> openPublicOffer()
            SECURITY -> openSecurity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectionCounter.reset()
    }

    /**
     * Outside production, the current environment id is shown as release info. The new role is
     * stored before the lists are rebuilt, and the config is refetched on every pause.
     */
    override fun onPause() {
        super.onPause()
        if (!BuildConfig.isProduction) {
            releaseInfo.set(appEnvironment.getCurrentEnvironment().id)
        }

        if (shouldRebuildMenu()) {
            role = roleInteractor.getSelectedRole()
            buildMenuItems()
        }
        loadServerConfig()
    }

    /**
     * Each key is stored as an entry's text and compared in onConfigure.
     */
    companion object {
        private const val FINANCES = "FINANCES"
        private const val SECURITY = "SECURITY"
        private const val LANGUAGE = "LANGUAGE"
        private const val FAQ = "FAQ"
        private const val ABOUT = "ABOUT"
        private const val LEAVE_FEEDBACK = "LEAVE_FEEDBACK"
        private const val PUBLIC_OFFER_URL = "PUBLIC_OFFER_URL"
        private const val FACEBOOK = "FACEBOOK"
        private const val INSTAGRAM = "INSTAGRAM"
    }
}
