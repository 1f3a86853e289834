/*
 * Contract for anything that can be closed with one dismiss call.
 */
package kz.velreno.ui.base.contract

interface Dismissible {
    fun dismiss()
}
