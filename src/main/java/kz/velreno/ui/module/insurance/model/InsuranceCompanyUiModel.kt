/*
 * Wraps an InsuranceCompany for display with its own SelectionCounter as loading state.
 */
package kz.velreno.ui.module.insurance.model

import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.data.entity.insurance.InsuranceCompany

data class InsuranceCompanyUiModel(
    val company: InsuranceCompany
) {

    /**
     * The counter is declared in the body, so data class equals, hashCode and copy ignore it.
     */
    val loadingState = SelectionCounter()

    fun clearState() {
        loadingState.reset()
    }

}
