/*
 * Hosts the gas payment flow around one shared GasPistolSelection. That object is wrapped in
 * PistolSelectionHolder for the component, filled from the intent extra and from saved state, and
 * written back on save. After the router is attached with the graph from createGraph, routeNext
 * first tries the intent's deep link. It then opens gas_payment when station, pump and pistol are
 * all set, and gas_home otherwise. onNewIntent repeats the read-and-route step for later intents.
 */
package kz.velreno.ui.module.gaspayment

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.base.MapController
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.router.Router
import kz.velreno.ui.base.util.getDeepLink
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.common.deeplink.DeepLinkNavigator

class GasPaymentActivity : MapController(), GasPaymentView {

    lateinit var injector: GasPaymentInjector
        private set

    @Inject
    lateinit var router: Router

    private var selection: GasPistolSelection? = null
    private var selectionReceived  = false
    private var deepLink: DeepLink? = null

    @Inject
    lateinit var activityDeepLinkHandler: DeepLinkNavigator

    private fun initInjector() {
        // The selection is created before the component, so PistolSelectionHolder wraps the same
        // object that later updates mutate.
        if (selection == null) selection = GasPistolSelection()

        injector = GasPaymentComponent.builder()
                .setAppComponent(appInjector)
                .setModule(ActivityModule(this))
                .setView(PistolSelectionHolder(selection!!))
                .build()
        injector.inject(this)
    }

    private fun readIntent(intent: Intent) {
        val selection = intent.getSerializableExtra("EXTRA_GAS_PISTOL_SELECTION") as? GasPistolSelection
        deepLink = intent.getDeepLink()
        if (selection != null)  {
            // Later selections are copied in with assignFrom rather than replacing the reference,
            // so the holder's object stays current.
            if (this.selection == null)    this.selection = selection
            else                                this.selection!!.assignFrom(selection)
            selectionReceived = true
        }

        // While the router is not initialized, routing is left to the callback given to
        // router.attach in onRestoreState.
        if (router.isInitialized) routeNext()
    }

    private fun routeNext() {
        // A deep link the navigator opens takes priority. Otherwise, for example, a selection with
        // station and pump but no pistol goes to gas_home.
        if (deepLink != null && activityDeepLinkHandler.openDeepLink(deepLink!!)) return

        if (selection?.station != null
                && selection?.pump != null
                && selection?.pistol != null) {
            router.navigate("gas_payment")
        } else {
            router.navigate("gas_home")
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, createGraph()) { routeNext() }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        if (!super.initMapKit(savedInstanceState)) return false

        setContentView(R.layout.activity_gas_payment)

        initInjector()

        readIntent(intent)

        // restore selection
        if (savedInstanceState != null) {
            // Runs after readIntent, so a saved selection overwrites the intent's selection;
            // selectionReceived keeps the value the intent set.
            val saved = savedInstanceState.getSerializable(selectionKey) as? GasPistolSelection
            if (saved != null) selection!!.assignFrom(saved)
        }

        attachRouter(router)
        return true
    }

    override fun createActivityComponent(): ActivityComponent = injector

    override val isSelectionReceived: Boolean
        get() = selectionReceived

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        readIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(selectionKey, selection)

        super.onSaveInstanceState(outState)
    }

    override val mapViewId: Int? get() = null
}
