/*
 * Answers feature and service checks for the currently selected role, returning false whenever no
 * role is selected.
 */
package kz.velreno.permission

import kz.velreno.repository.RoleInteractor

class AppPermissions(
        private val roleInteractor: RoleInteractor
) {

    fun hasFeature(feature: String): Boolean {
        val role = roleInteractor.getSelectedRole() ?: return false
        val permissions = role.permissions

        // An explicit entry in the role's permissions map wins, whether true or false. Only a
        // missing or null entry falls back to PermissionChecker by role type.
        return if (permissions?.get(feature) != null) permissions[feature]!!
        else PermissionChecker.hasPermission(role.roleType, feature)
    }

    fun hasService(serviceId: Int): Boolean {
        val role = roleInteractor.getSelectedRole() ?: return false
        return role.settings.services?.any { it.serviceId == serviceId } == true
    }
}
