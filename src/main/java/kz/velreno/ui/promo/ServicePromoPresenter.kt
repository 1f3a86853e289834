/*
 * Base presenter that loads a service promo by id and shows it in a dialog. loadPromo runs the
 * repository request through the executor, keeps its disposable in lifecycleDisposables and stores
 * the result in selectedPromo. showPromoDialog reads that field later.
 */
package kz.velreno.ui.promo

import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.data.entity.services.ServicePromo
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog

abstract class ServicePromoPresenter<V: BaseView>(
    private val api: RequestExecutor,
    private val servicePromoInteractor: ServicePromoRepository
) : BasePresenter<V>() {
    val selectedPromo = ObservableField<ServicePromo>()

    fun loadPromo(promoId: Int) {
        lifecycleDisposables.add(api.execute(servicePromoInteractor.fetchServicePromo(promoId), onResult = {
            selectedPromo.set(it)
        }))
    }

    fun showPromoDialog() {
        // Nothing is shown while no load has set selectedPromo.
        selectedPromo.get()?.let {
            val dialogPresenter = ServicePromoDialog(it)
            // The dialog presenter is attached to the current view, which is then bound with the
            // promo layout into a CategoryDialog.
            dialogPresenter.attach(view)
            val dialog = CategoryDialog()
            dialog.setLayoutRes(R.layout.dialog_service_promo)
            dialog.setViewModel(dialogPresenter)
            view?.showDialog(dialog)
        }
    }
}
