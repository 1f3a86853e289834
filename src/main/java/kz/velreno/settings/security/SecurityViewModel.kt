/*
 * Keeps the security settings menu in step with the selected role and routes taps on its rows to
 * other screens. Starting the presenter subscribes it to role changes, and each change rebuilds
 * the row list that the view observes.
 */
package kz.velreno.settings.security

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import kz.velreno.R
import kz.velreno.repository.RoleInteractor
import kz.velreno.data.entity.core.Role
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.router.Router

class SecurityViewModel(
        private val roleInteractor: RoleInteractor,
        private val router: Router
) : BasePresenter<BaseView>(), DialogConfigurer {

    val items: ObservableList<DialogConfig> = ObservableArrayList()

    val backAction: () -> Unit = {
        router.back()
    }

    /**
     * Starts from an empty list so rows never pile up across role changes. A null or organization
     * role yields only the PIN row; any other role puts the password row first.
     */
    private fun handleRoleChange(role: Role?) {
        items.clear()

        if (role != null && !role.isOrganization()) {
            items.add(DialogConfig(
                    "CHANGE_PASSWORD",
                    R.string.action_change_password
            ))
        }

        items.add(DialogConfig(
                "PIN_CODE",
                R.string.label_pin_code
        ))
    }

    override fun onConfigure(item: DialogConfig) {
        // Rows are told apart by their text key, and unmatched keys do nothing.
        when (item.text) {
            "CHANGE_PASSWORD" -> {
                router.navigate("change_password")
            }

            "PIN_CODE" -> {
                router.navigate("settings_pin_code")
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The role subscription is added to lifecycleDisposables.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole(this::handleRoleChange))
    }
}
