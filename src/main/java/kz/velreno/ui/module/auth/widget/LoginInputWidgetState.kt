/*
 * Immutable snapshot of the login field's text and chosen login method.
 */
package kz.velreno.ui.module.auth.widget

import kz.velreno.auth.login.LoginMethod

class LoginInputWidgetState(
    val text: String,
    val loginMethod: LoginMethod = LoginMethod.BY_PHONE
)
