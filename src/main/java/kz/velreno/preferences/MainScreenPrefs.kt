/*
 * Keeps main-screen UI flags and the saved order of service items in the key-value store, reading
 * and writing through on every access. A logout callback registered in the constructor sets both
 * loan-info flags back to false, while every other flag here keeps its value across logout. Two of
 * the flags are read-only properties and are written through separate setter methods.
 */
package kz.velreno.preferences

import kz.velreno.app.data.prefs.KeyValueStore
import kz.velreno.repository.LogoutObserver

class MainScreenPrefs(
    private val localStorage: KeyValueStore,
    logoutInteractor: LogoutObserver
) {

    var isBalanceExpanded: Boolean
        get() = localStorage.getBoolean("VELRENO_UI_BALANCE_EXPANDED", false)
        set(value) { localStorage.putBoolean("VELRENO_UI_BALANCE_EXPANDED", value) }

    var isClientLoanInfoShown: Boolean
        get() = localStorage.getBoolean("VELRENO_CLIENT_LOAN_INFO_WAS_SHOWN", false)
        set(value) { localStorage.putBoolean("VELRENO_CLIENT_LOAN_INFO_WAS_SHOWN", value) }

    var isOnboardingShown: Boolean
        get() = localStorage.getBoolean("VELRENO_DID_SHOW_ONBOARDING_SCREEN", false)
        set(value) { localStorage.putBoolean("VELRENO_DID_SHOW_ONBOARDING_SCREEN", value) }

    val isOrganizationLoanInfoShown: Boolean
        get() = localStorage.getBoolean("VELRENO_ORGANIZATION_LOAN_INFO_WAS_SHOWN", false)

    val isSearchLocationPermissionAsked: Boolean
        get() = localStorage.getBoolean("VELRENO_SEARCH_LOCATION_PERMISSION_ASKED", false)

    /**
     * Each write replaces the whole saved order.
     */
    var serviceItemsOrder: List<String>
        get() = localStorage.getStringList("VELRENO_SERVICE_ITEMS_ORDER")
        set(value) { localStorage.putStringList("VELRENO_SERVICE_ITEMS_ORDER", value) }

    /**
     * This defaults to true, unlike the other flags here, so it reads as true until something
     * stores false.
     */
    var shouldShowTopupAlert: Boolean
        get() = localStorage.getBoolean("VELRENO_SHOULD_SHOW_TOPUP_ALERT", true)
        set(value) { localStorage.putBoolean("VELRENO_SHOULD_SHOW_TOPUP_ALERT", value) }

    /**
     * No default is passed, so an unset key yields whatever the store's one-argument getBoolean
     * returns.
     */
    var shouldUseBonus: Boolean
        get() = localStorage.getBoolean("VELRENO_SHOULD_USE_BONUS")
        set(value) { localStorage.putBoolean("VELRENO_SHOULD_USE_BONUS", value) }

    init {
        // The callback writes through the same property and setter as other callers, so the reset
        // lands in storage and not only in memory.
        logoutInteractor.observeLogoutWith {
            isClientLoanInfoShown = false
            setOrganizationLoanInfoShown(false)
        }
    }

    fun setOrganizationLoanInfoShown(isShown: Boolean) {
        localStorage.putBoolean("VELRENO_ORGANIZATION_LOAN_INFO_WAS_SHOWN", isShown)
    }

    fun setSearchLocationPermissionAsked(value: Boolean) {
        localStorage.putBoolean("VELRENO_SEARCH_LOCATION_PERMISSION_ASKED", value)
    }

}
