package kz.velreno.ui.module.gaspayment

import kz.velreno.di.component.AppComponent
import kz.velreno.ui.module.gaspayment.list.StationListComponent
import kz.velreno.ui.module.gaspayment.map.GasStationsMapComponent
import kz.velreno.ui.module.gaspayment.GasPaymentComponent
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsComponent
import kz.velreno.ui.module.gaspayment.stations.GasPaymentStationsComponent
import kz.velreno.ui.module.gaspayment.success.SuccessComponent
import kz.velreno.ui.module.gaspayment.types.GasTypesComponent

interface GasPaymentInjector: AppComponent {

    fun inject(        activity: GasPaymentActivity)

    val mapComponent:        GasStationsMapComponent
    fun listComponent():    StationListComponent
    fun homeComponent():    GasPaymentStationsComponent
    fun pumpsComponent():   GasPumpsComponent
    fun typesComponent():   GasTypesComponent
    fun amountComponent():  GasPaymentComponent
    fun selectionModuleBuilder(): SuccessComponent
}
