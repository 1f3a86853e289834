/*
 * Carries a possibly null role plus whether the change is forced.
 */
package kz.velreno.data.entity.core

class SelectedRoleUpdate(val role: Role?, val isForced: Boolean)
