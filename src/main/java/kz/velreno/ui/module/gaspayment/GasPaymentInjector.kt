/*
 * Component interface that GasPaymentActivity builds and returns from createActivityComponent.
 * inject fills the activity's @Inject fields, router and activityDeepLinkHandler. Each accessor
 * returns one presenter, or the SuccessViewModel, under its own name.
 */
package kz.velreno.ui.module.gaspayment

import kz.velreno.di.component.ActivityComponent
import kz.velreno.ui.module.gaspayment.map.GasStationsMapPresenter
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter
import kz.velreno.ui.module.gaspayment.stations.QrPaymentPresenter
import kz.velreno.ui.module.gaspayment.success.SuccessViewModel
import kz.velreno.ui.module.gaspayment.types.GasTypesPresenter

interface GasPaymentInjector: ActivityComponent {

    fun inject(        activity: GasPaymentActivity)

    fun mapComponent():     GasStationsMapPresenter
    fun listComponent():    StationListPresenter
    fun homeComponent():    QrPaymentPresenter
    fun pumpsComponent():   GasPumpsPresenter
    fun typesComponent():   GasTypesPresenter
    fun amountComponent():  GasPaymentPresenter
    fun successComponent(): SuccessViewModel
}
