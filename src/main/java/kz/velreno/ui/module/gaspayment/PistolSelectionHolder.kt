/*
 * Wraps the shared selection so the component can be given it.
 */
package kz.velreno.ui.module.gaspayment

import kz.velreno.data.entity.gas.GasPistolSelection

class PistolSelectionHolder(val gasPistolSelection: GasPistolSelection)
