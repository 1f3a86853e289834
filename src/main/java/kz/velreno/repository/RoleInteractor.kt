/*
 * Holds the user's list of roles and the selected role, and publishes each change of selection
 * through two BehaviorProcessors. The first carries the role itself, and the second carries a
 * SelectedRoleUpdate with a flag saying whether the push subscription may be updated. updateRoles
 * stores a new list, caches it in StartupDataStore and picks a default from the id persisted in
 * SessionManager; selectRole and selectRoleById persist the id and emit. An observer set up in
 * init refreshes the balance for any selected role whose type has VIEW_BALANCE. On logout the
 * roles are dropped and a null selection is emitted.
 */
package kz.velreno.repository

import kz.velreno.buildinfo.BuildConfig
import kz.velreno.util.ValueHolder
import kz.velreno.cookie.DebugLog
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.UserApi
import kz.velreno.permission.PermissionChecker
import kz.velreno.preferences.SessionManager
import kz.velreno.preferences.StartupDataStore
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.SelectedRoleUpdate

class RoleInteractor(
    private val userApi: UserApi,
    private val balanceInteractor: BalanceInteractor,
    logoutInteractor: LogoutObserver,
    private val responseParser: ResponseParser,
    private val prefs: SessionManager,
    private val startupDataCache: StartupDataStore,
) {

    /**
     * Null until updateRoles runs and again after logout; findRoleById logs a message and returns
     * null while it is null.
     */
    private var roles: List<Role>? = null

    /**
     * The latest item is kept, so getValue() returns the current selection. The ValueHolder
     * wrapper lets a null selection be emitted, because RxJava 2 rejects null items.
     */
    private val selectedRoleRelay: io.reactivex.processors.BehaviorProcessor<ValueHolder<Role?>> = io.reactivex.processors.BehaviorProcessor.create()
    private val roleUpdateRelay: io.reactivex.processors.BehaviorProcessor<SelectedRoleUpdate> = io.reactivex.processors.BehaviorProcessor.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        logoutInteractor.observeLogoutWith {
            roles = null
            disposables.clear()
            // Takes the null branch of updateSelectedRole, which emits only if something was
            // emitted before.
            updateSelectedRole(null, allowUpdatePushSubscription = false)
        }
        // Sees every emitted selection; handleRoleChange ignores the null one from logout.
        observeSelectedRole { role -> handleRoleChange(role) }
    }

    /**
     * Both relays are fed together, the selection relay first. Example: on logout after role A was
     * selected, the subscribers see ValueHolder(null), then SelectedRoleUpdate(null, false).
     */
    private fun updateSelectedRole(role: Role?, allowUpdatePushSubscription: Boolean) {
        role?.let {
            // the role object already selected is not emitted again
            if (selectedRoleRelay.getValue()?.value !== role) {
                selectedRoleRelay.onNext(ValueHolder(role))
                roleUpdateRelay.onNext(SelectedRoleUpdate(role, allowUpdatePushSubscription))
                logRoleChange(it.id.toString())
            }
        } ?: run {
            // getValue() is null only before the first emission. A held null still passes, so a
            // repeated null selection is emitted again.
            selectedRoleRelay.getValue()?.let {
                selectedRoleRelay.onNext(ValueHolder(null))
                roleUpdateRelay.onNext(SelectedRoleUpdate(null, allowUpdatePushSubscription))
                logRoleChange("[--> LOGGED OUT USER <--]")
            }
        }
    }

    private fun handleRoleChange(role: Role?) {
        role?.let {
            if (PermissionChecker.hasPermission(it.roleType, "VIEW_BALANCE")) {
                balanceInteractor.refreshBalance()
            }
        }
    }

    private fun logRoleChange(message: String) {
        if (BuildConfig.enableLogging) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
        }
    }

    /**
     * Takes only the current selection and then finishes. If nothing has been emitted yet, it
     * waits for the first emission. The action runs on the main thread.
     */
    private fun subscribeToSelectedRole(action: (role: Role?) -> Unit): io.reactivex.disposables.Disposable {
        return selectedRoleRelay.onBackpressureBuffer()
            .firstOrError()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { role -> action(role.value) }
    }

    /**
     * With no list or an empty one, role stays null and a null selection is emitted. A stored id
     * of 0 means no choice was made, and a stored id missing from the list falls back to the first
     * role. Example: for roles [id 5, id 7], a stored 9 selects id 5 and persists it with the push
     * flag true, while a stored 7 selects id 7 with the flag false.
     */
    fun selectDefaultRole() {
        var role: Role? = null
        var shouldUpdatePushSubscription = false

        roles?.let { roles ->
            if (roles.isNotEmpty()) {
                val roleId = prefs.getSelectedRole()

                if (roleId == 0) {
                    // user has not selected role, select first
                    role = roles[0]
                    shouldUpdatePushSubscription = true
                } else {
                    role = findRoleById(roleId)

                    if (role == null) {
                        // cached role doesn't exist anymore, select first
                        role = roles[0]
                        shouldUpdatePushSubscription = true
                    }
                }
            }
        }

        // Only a role that was chosen is persisted; a null result leaves the stored id as it is.
        role?.let { prefs.setSelectedRole(it.id) }
        updateSelectedRole(role, shouldUpdatePushSubscription)
    }

    fun findClientRole(): Role? {
        return roles?.firstOrNull { it.isClient() }
    }

    fun findRoleById(id: Int): Role? {
        val roles = roles ?: run {
            DebugLog.logMessage("findRoleById is called with uninitialized list of roles")
            return null
        }
        return roles.firstOrNull { it.id == id }
    }

    fun getClientOrFirstRole(): Role? {
        // Prefers a client role, then the first role, and gives null when the list is missing or
        // empty.
        return findClientRole() ?: roles?.getOrNull(0)
    }

    fun getRoles(): List<Role>? {
        return roles
    }

    fun getSelectedRole(): Role? {
        return selectedRoleRelay.getValue()?.value
    }

    fun hasRoles(): Boolean {
        return !roles.isNullOrEmpty()
    }

    fun isSelectedRole(id: Int): Boolean {
        return getSelectedRole()?.id?.let { it == id } ?: run { false }
    }

    /**
     * When the current role is not a client, this switches to a client role, or to the first role
     * if there is none, so the result may still be a non-client role. It refreshes the balance
     * here as well as through handleRoleChange. If no role is available, callback never runs.
     */
    fun ensureClientRole(callback: () -> Unit): io.reactivex.disposables.Disposable {
        return subscribeToSelectedRole {
            if (it == null || !it.isClient()) {
                getClientOrFirstRole()?.let {
                    selectRole(it)
                    if (PermissionChecker.hasPermission(it.roleType, "VIEW_BALANCE")) {
                        balanceInteractor.refreshBalance()
                    }
                    callback()

                }
            } else callback()
        }
    }

    fun selectRoleById(id: Int, callback: () -> Unit): io.reactivex.disposables.Disposable {
        // If roles are not loaded yet, only the id is stored, and a later updateRoles selects it
        // through selectDefaultRole. If the list is loaded but the id is unknown, nothing changes,
        // and callback still fires when the current selection is non-null.
        if (roles != null) {
            val role: Role? = findRoleById(id)
            role?.let {
                selectRole(it)

                if (PermissionChecker.hasPermission(it.roleType, "VIEW_BALANCE")) {
                    balanceInteractor.refreshBalance()
                }
            }
        } else prefs.setSelectedRole(id)

        return subscribeToSelectedRole { role ->
            role?.let {
                callback()
            }
        }
    }

    fun updateRoles(roles: List<Role>?) {
        // A null list still reaches selectDefaultRole, which then emits a null selection if a
        // selection was emitted before.
        this.roles = roles
        roles?.let { startupDataCache.updateRoles(it) }
        selectDefaultRole()
    }

    fun selectRole(role: Role?) {
        role?.let { prefs.setSelectedRole(it.id) }
        // Manual selections never allow the push subscription update; only the fallbacks in
        // selectDefaultRole set that flag.
        updateSelectedRole(role, allowUpdatePushSubscription = false)
    }

    fun observeSelectedRole(onRoleChange: (Role?) -> Unit): io.reactivex.disposables.Disposable {
        return selectedRoleRelay.onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onRoleChange(it.value) }
    }

    fun observeRoleUpdates(onUpdate: (SelectedRoleUpdate) -> Unit): io.reactivex.disposables.Disposable {
        return roleUpdateRelay.onBackpressureBuffer()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(onUpdate)
    }

    /**
     * If the selected role already has the requested value, this returns success at once with no
     * request. Otherwise the role's flag changes only after a successful response. With no
     * selected role it returns a failing Single.
     */
    fun updateReceivePushNotifications(enable: Boolean): io.reactivex.Single<Result<Any>> {
        return getSelectedRole()?.let { role ->
            if (role.settings.receiveOrganizationPushNotifications == enable) {
                io.reactivex.Single.just(ApiCallSuccess(Any()))
            } else {
                userApi.setReceivePush(enable)
                    .map {
                        responseParser.toResult(it).apply {
                            if (isSuccess) {
                                role.setCanReceiveOrganizationNotifications(enable)
                            }
                        }
                    }
            }
        } ?: io.reactivex.Single.error(RuntimeException("Selected role is null is null"))
    }
}
