/*
 * View contract for registration, with a callback for a completed registration.
 */
package kz.velreno.ui.module.registration

import kz.velreno.navigation.BaseView

interface RegistrationView: BaseView {

    fun onRegistrationSuccess()
}
