/*
 * Names the flow's two screens and builds the navigation graph for them: the form route maps to
 * OrganizationFormFragment and the password route to SetPasswordController. The activity opens at
 * ORGANIZATION_FORM, and the form presenter moves on to SET_PASSWORD.
 */
package kz.velreno.ui.module.registration.createorganization

import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormFragment
import kz.velreno.ui.module.registration.createorganization.setpassword.SetPasswordController

const val ORGANIZATION_FORM = "create_organization_form"
const val SET_PASSWORD = "create_organization_set_password"

fun createRoutes(): NavigationGraph {
    return NavigationGraph {
        val formRoute = NestedControllerRoute.Builder(ORGANIZATION_FORM)
        formRoute.controller(OrganizationFormFragment::class.java)
        addChild(formRoute)
        val passwordRoute = NestedControllerRoute.Builder(SET_PASSWORD)
        passwordRoute.controller(SetPasswordController::class.java)
        addChild(passwordRoute)
    }
}
