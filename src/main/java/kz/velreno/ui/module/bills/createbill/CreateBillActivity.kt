/*
 * Hosts the bill-creation flow. initMapKit sets a ScreenContainer as content, builds the
 * CreateBillComponent from appInjector and an ActivityModule, injects the router and attaches it.
 * onRestoreState then attaches that router to the CreateBillRoutes graph, with a callback that
 * puts "create_bill_branches" as root. Because router is injected in initMapKit, initMapKit must
 * run before onRestoreState.
 */
package kz.velreno.ui.module.bills.createbill

import android.os.Bundle
import android.view.ViewGroup
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.router.Router
import kz.velreno.router.widget.ScreenContainer

class CreateBillActivity : BaseActivity() {

    @Inject
    lateinit var router: Router

    private lateinit var injector: CreateBillInjector

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, CreateBillRoutes.createRoute()) {
            router.replaceRoot("create_bill_branches")
        }

    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        setContentView(ScreenContainer(this))
        injector = CreateBillComponent.builder()
            .appComponent(appInjector)
            .activityModule(ActivityModule(this))
            .build()
            .apply {
                // The label is needed because inside apply, `this` is the built component, not the
                // activity.
                inject(this@CreateBillActivity)
            }

        attachRouter(router)
        markProcessed()

        return true
    }

    /**
     * Child controllers reach the DI graph through this.
     */
    fun getInjector(): CreateBillInjector = injector

    /**
     * Valid only after initMapKit has run; earlier calls throw because `injector` is lateinit.
     */
    override fun createActivityComponent(): ActivityComponent {
        return injector
    }

    /**
     * Uses the coordinator_layout view when one is found, else the base class's content view.
     */
    override val contentView: ViewGroup
        get() = findViewById<ViewGroup>(R.id.coordinator_layout) ?: super.contentView
}
