/*
 * Carries the BIN injected into the form presenter.
 */
package kz.velreno.ui.module.registration.createorganization

data class CreateOrganizationParams(val bin: String)
