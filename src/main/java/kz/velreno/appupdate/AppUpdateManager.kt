/*
 * Decides how to react when startup data or a network check reports an app update: run a Google
 * Play in-app update flow or show the app's own dialog, and keep that flow alive across activity
 * changes. checkUpdate is the entry point: it drops dismissed non-critical updates, then either
 * queries Play through checkPlayUpdate or goes straight to showUpdateDialog; many paths end by
 * calling the caller's callback, but the critical ones may never call it. updateType,
 * updateInProgress, dismissed and the cached Play manager are shared state. launchPlayUpdate and
 * onUpdateResult write this state, and onResume reads it, so the host must forward resume, result
 * and destroy events here.
 */
package kz.velreno.appupdate

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager as PlayAppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.util.post2
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.StartupDataStore
import kz.velreno.repository.UpdateStatus
import kz.velreno.core.settings.StringProvider
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.data.api.response.domain.StartupDataResponse
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.base.BaseActivity
import kz.velreno.snackbar.Notifier
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.ui.module.main.MainActivity
import timber.log.Timber

/**
 * Проверяет обновления перед запуском приложения и в процессе работы
 * Инкапсулирует работу с api обновления Google Play
 */
class AppUpdateManager(
    private val api: RequestExecutor,
    private val activityProvider: ActivityProvider,
    private val dialogManager: DialogManager,
    private val errorLogger: ErrorReporter,
    private val messageDisplayer: Notifier,
    private val networkStatus: ConnectivityChecker,
    private val res: StringProvider,
    startupDataCache: StartupDataStore,
    private val updateChecker: UpdateStatus
): InstallStateUpdatedListener {

    /**
     * Set when a non-critical Play flow ends without RESULT_OK; while true, checkUpdate skips
     * non-critical updates and onResume stops re-prompting, until a later RESULT_OK clears it.
     */
    private var dismissed: Boolean = false
    /**
     * True from the moment a Play flow is started until onUpdateResult, so the startup check and
     * onResume do not launch a second flow on top of it.
     */
    private var updateInProgress: Boolean = false
    /**
     * dialogOwnerTag of the activity that playUpdateManager was created for; null means no manager
     * is cached.
     */
    private var activityName: String? = null
    private var playUpdateManager: PlayAppUpdateManager? = null
    /**
     * -1 means nothing is pending; otherwise an AppUpdateType constant that onResume uses to pick
     * between resuming a flexible or an immediate flow.
     */
    private var updateType: Int = -1
    /**
     * Guards observeUpdates so only one network check runs at a time.
     */
    private var observingUpdates: Boolean = false
    private var updateSubscription: Disposable? = null

    init {
        // При первоначальной загрузке проверить, есть ли обновления
        startupDataCache.whenLoaded { result: StartupDataResponse? ->
            val updateInfo = result?.updateInfo
            // Skipped while a Play flow is running, so the startup data cannot restart it.
            if (updateInfo != null && updateInfo.hasUpdate && !updateInProgress) {
                checkUpdate(updateInfo)
            }
        }
    }

    // Диалог обязательного обновления, который нельзя закрыть
    private fun showMandatoryDialog(update: VelrenoUpdateInfo) {
        val errorDialog = ErrorDialog()
        errorDialog.setTitleRes(R.string.label_attention)
        errorDialog.withMessage(getUpdateMessage(update).orEmpty())
        errorDialog.withButtonText(res.getString(R.string.action_goto_playstore))
        errorDialog.withClickHandler {
            update.url?.also {
                activityProvider.activity?.openDeepLink(it )
            }
        }
        // Not cancelable and given no callback, so whoever waits on a critical update's callback
        // is not released by this dialog.
        errorDialog.setCancelable(false)
        // Asked again on each resume: the same id replaces the one still shown rather than stacking another.
        errorDialog.setDialogId("update")
        dialogManager.show(errorDialog)
    }

    // Диалог рекомендуемого обновления, который можно закрыть
    private fun showOptionalDialog(update: VelrenoUpdateInfo, callback: () -> Unit) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setTitleRes(R.string.label_attention)
        confirmDialog.setMessageText(getUpdateMessage(update).orEmpty())
        confirmDialog.setOkTextRes(R.string.action_goto_playstore)
        confirmDialog.setOnConfirm {
            update.url?.also {
                activityProvider.activity?.openDeepLink(it )
            }
            // The caller continues after the store link is opened, posted through post2
            // rather than called inline.
            post2(callback)
        }
        // Cancel resumes the caller directly, while confirm posts the callback after opening the
        // store link.
        confirmDialog.setOnCancel(callback)
        confirmDialog.setCancelable(true)
        dialogManager.show(confirmDialog)
    }

    /**
     * Asks Play for the current AppUpdateInfo and picks a path from its availability and the
     * server flags. For example, a critical update with IMMEDIATE allowed launches the Play UI and
     * never calls callback, while a recommended one with FLEXIBLE allowed starts a background
     * download and calls callback at once. Without a Play manager, callback runs immediately.
     */
    private fun checkPlayUpdate(update: VelrenoUpdateInfo, callback: () -> Unit) {
        val updateManager: PlayAppUpdateManager = getPlayUpdateManager() ?: run {
            callback()
            return
        }
        val appUpdateInfoTask: Task<AppUpdateInfo> = updateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    updateType = updateTypeOf(update)
                    if (update.isCritical) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            // Можно обновиться в приложении немедленно и показать UI обновления движка Google Play
                            launchPlayUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                        } else {
                            // Немедленное обновление недоступно, показываем свой диалог
                            showUpdateDialog(update, callback)
                        }
                    } else if (update.isRecommended) {
                        // Можно также рекомендовать обновиться
                        // В этом случае обновиться в фоновом режиме или через диалог
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            launchPlayUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                            callback()
                        } else {
                            // Гибкое обновление недоступно, показываем свой диалог
                            showUpdateDialog(update, callback)
                        }
                    } else {
                        // Незачем никого беспокоить
                        updateType = -1
                        callback()
                    }
                }
                // A flow started earlier is still in progress, so it is resumed with the type
                // derived from the server flags instead of asking the user again.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    updateType = updateTypeOf(update)
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            launchPlayUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                        } else {
                            // Immediate resume is not allowed here, so the current activity's
                            // finishActivity is called and callback is not run.
                            activityProvider.activity?.finishActivity()
                        }
                    } else if (updateType == AppUpdateType.FLEXIBLE) {
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            // Обновление уже загружено
                            showInstallPrompt()
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            launchPlayUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                        } else {
                            // Listening lets onStateUpdate show the install prompt once the
                            // pending download reaches DOWNLOADED.
                            updateManager.registerListener(this)
                        }
                        callback()
                    } else if (!update.isCritical) {
                        callback()
                    }
                }
                else -> {
                    // Обновление не доступно или статус неизвестен
                    if (update.hasUpdate) {
                        // Play reports no usable update but the server does, so the app's own
                        // dialog is used instead.
                        showUpdateDialog(update, callback)
                    } else {
                        updateType = -1
                        callback()
                    }
                }
            }
        }
        appUpdateInfoTask.addOnFailureListener { exception: Exception ->
            Timber.e(exception)
            // When Play cannot be queried, the app's own dialog is shown as the fallback.
            showUpdateDialog(update, callback)
        }
    }

    private fun launchPlayUpdate(info: AppUpdateInfo, type: Int) {
        // Does nothing unless both a Play manager and a current activity exist; updateType and
        // updateInProgress are set only when both are present.
        getPlayUpdateManager()?.also { manager ->
            activityProvider.activity?.also { activity ->
                updateType = type
                updateInProgress = true
                if (type == AppUpdateType.FLEXIBLE) {
                    // Нужно следить за статусом установки, чтобы уведомить пользователя сразу
                    manager.registerListener(this)
                }
                try {
                    // A false return means no flow was started, so updateInProgress is rolled
                    // back; otherwise it stays true until onUpdateResult clears it.
                    if (!manager.startUpdateFlowForResult(info, type, activity, 4)) {
                        updateInProgress = false
                    }
                    // Turns off the activity transition animation around the Play update screen.
                    activity.overridePendingTransition(0, 0)
                } catch (exception: IntentSender.SendIntentException) {
                    updateInProgress = false
                    Timber.e(exception)
                    errorLogger.reportException(exception)
                }
            }
        }
    }

    private fun showUpdateDialog(info: VelrenoUpdateInfo, callback: () -> Unit) {
        // Clearing updateType keeps onResume from relaunching a Play flow for an update handled by
        // the app's own dialog. If neither flag is set, no dialog is shown and callback is not
        // called.
        updateType = -1
        if (info.isCritical) {
            showMandatoryDialog(info)
        } else if (info.isRecommended) {
            showOptionalDialog(info, callback)
        }
    }


    /** Тип обновления Play для данной информации об обновлении */
    private fun updateTypeOf(info: VelrenoUpdateInfo): Int = when {
        // Critical wins over recommended: an update with both flags maps to IMMEDIATE.
        info.isCritical -> AppUpdateType.IMMEDIATE
        info.isRecommended -> AppUpdateType.FLEXIBLE
        else -> -1
    }

    private fun getPlayUpdateManager(): PlayAppUpdateManager? {
        // Builds a new Play manager whenever the current activity's dialogOwnerTag differs from
        // the cached one; with no current activity, the cached manager, possibly null, is returned
        // unchanged.
        activityProvider.activity?.also {
            // Активити изменилось
            if (activityName != it.dialogOwnerTag) {
                playUpdateManager = AppUpdateManagerFactory.create(it)
                activityName = it.dialogOwnerTag
            }
        }
        return playUpdateManager
    }

    // region Helpers

    private fun getUpdateMessage(info: VelrenoUpdateInfo): String? {
        info.text?.let {
            // Server text is used only when it is non-blank; null or blank text falls back to the
            // string resource chosen by isCritical.
            if (it.isNotBlank()) return it
        }
        return when {
            info.isCritical -> res.getString(R.string.help_update_critical)
            else -> res.getString(R.string.help_update_regular)
        }
    }

    // endregion

    private fun showInstallPrompt() {
        getPlayUpdateManager()?.also { manager ->
            manager.unregisterListener(this)
            messageDisplayer.showCustom {
                setMessage(R.string.message_update_installed)
                setAction(R.string.action_install) { v ->
                    dismiss()
                    updateType = -1
                    // updateType is cleared before completeUpdate asks Play to install the
                    // downloaded update, so onResume does not prompt again.
                    manager.completeUpdate()
                }
            }
        }
    }

    private fun openMainActivity(activity: BaseActivity) {
        // Used after a critical update is rejected: MainActivity finishes itself, and any other
        // activity relaunches MainActivity with clear-top.
        if (activity is MainActivity) {
            activity.finishActivity()
        } else {
            activity.launchActivityClearTop(MainActivity::class.java)
        }
    }

    // region Callbacks

    fun onResume() {

        getPlayUpdateManager()?.also { manager ->
            when (updateType) {
                -1 -> {
                }
                AppUpdateType.FLEXIBLE -> {
                    manager.appUpdateInfo.addOnSuccessListener {
                        // A flow is still on screen, so nothing is re-checked until its result
                        // arrives.
                        if (updateInProgress) {
                            return@addOnSuccessListener
                        }
                        if (it.installStatus() == InstallStatus.DOWNLOADED) {
                            // Обновление скачалось
                            showInstallPrompt()
                        } else if (!dismissed) {
                            // Not downloaded yet and not dismissed, so the full check runs again
                            // with the latest info held by updateChecker.
                            updateChecker.updateInfo?.apply { checkUpdate(this) }
                        }
                    }
                }
                AppUpdateType.IMMEDIATE -> {
                    // Если обновление началось пользователю не нужно тыкать, возобновить его
                    manager.appUpdateInfo.addOnSuccessListener {
                        if (updateInProgress) {
                            return@addOnSuccessListener
                        }
                        // The immediate flow is relaunched if Play says a developer-triggered
                        // update is still running, or if the user has not dismissed the update.
                        if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
                            !dismissed) {
                            launchPlayUpdate(it, AppUpdateType.IMMEDIATE)
                        } else {
                            // Otherwise the pending state is dropped so later resumes stay quiet.
                            updateType = -1
                            updateInProgress = false
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    fun onActivityDestroyed(activity: BaseActivity) {
        // Only the activity that the manager was built for clears the cache; destroying any other
        // activity leaves the manager in place.
        if (activityName == activity.dialogOwnerTag) {
            activityName = null
            playUpdateManager = null
        }
    }

    fun checkUpdate(update: VelrenoUpdateInfo, callback: () -> Unit = {}) {
        // A dismissed non-critical update is skipped, but a critical one is always checked again.
        // For example, with dismissed = true, a recommended update only calls callback, while a
        // critical one goes on to Play or the dialog.
        if (!update.isCritical && dismissed) {
            callback()
            return
        }
        // An update without a URL is treated like no update, because the dialogs have no store
        // link to open.
        if (update.hasUpdate && update.url != null) {
            // The feature flag chooses between the Play in-app flow and the app's own dialogs.
            if (FeatureFlags.isPlayUpdateEnabled()) {
                checkPlayUpdate(update, callback)
            } else {
                showUpdateDialog(update, callback)
            }
        } else {
            callback()
        }
    }

    fun onUpdateResult(resultCode: Int, activity: BaseActivity) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                dismissed = false
                // User accepted the update
            }

            else -> {
                // User canceled the update or the update failed
                updateChecker.updateInfo?.run {
                    // Rejecting a critical update sends the user back to MainActivity, while
                    // rejecting any other update only marks it as dismissed.
                    if (isCritical) {
                        // Critical update was rejected
                        openMainActivity(activity)
                    } else {
                        dismissed = true
                    }
                }
            }
        }
        // Cleared for every result code, so onResume and the startup check can act again.
        updateInProgress = false
    }

    override fun onStateUpdate(state: InstallState) {
        Timber.d("Update state changed: $state")
        // Only the DOWNLOADED state is acted on; every other state is just logged.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showInstallPrompt()
        }
    }

    // endregion


    // region Network updates

    /** Check network for updates */
    fun observeUpdates() {
        // Если обновления не ищутся и на устройстве есть онлайн-доступ
        if (observingUpdates || !networkStatus.isConnected()) return
        // This is set before the request, so further calls are ignored until onComplete clears it.
        observingUpdates = true
        // Any earlier subscription is disposed before a new request replaces it.
        updateSubscription?.disposeSafely()
        updateSubscription =
            api.execute(updateChecker.checkForUpdate(),
                        onResult = {
                            if (it != null) {
                                // Null results are ignored; each other result goes through
                                // checkUpdate with the default no-op callback.
                                checkUpdate(it)
                            }
                        },
                        onComplete = {
                            updateSubscription = null
                            observingUpdates = false
                        })
    }

    // endregion

}
