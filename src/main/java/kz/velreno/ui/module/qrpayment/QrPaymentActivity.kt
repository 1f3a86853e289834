/*
 * Hosts the QR payment flow. It reads a BranchPayment and a QR code from the launching intent,
 * finishes if either is absent, and otherwise builds a QrPaymentInjector from them before
 * attaching the router. Controllers get their presenters from that injector through this activity,
 * and the callback given to router.attach navigates to the form route.
 */
package kz.velreno.ui.module.qrpayment

import android.os.Bundle
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.data.entity.branch.BranchPayment
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.router.Router

class QrPaymentActivity : BaseActivity() {

    @Inject
    lateinit var router: Router
    lateinit var injector: QrPaymentInjector
        private set

    private lateinit var branchPayment: BranchPayment
    private lateinit var qrCode: String

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, createRoute()) {
            router.navigate("qr_payment_form")
        }
    }

    private fun initInjector() {
        injector = QrPaymentComponent.builder()
            .appComponent(appInjector)
            .module(ActivityModule(this))
            .view(QrPaymentArgs(branchPayment, qrCode))
            .build()
        injector.inject(this)
    }

    private fun readExtras(): Boolean {
        // Both extras must be present, and the payment must cast to BranchPayment; otherwise false
        // is returned and the lateinit fields stay unset.
        val vendingPayment = intent.getSerializableExtra("EXTRA_BRANCH_PAYMENT") as? BranchPayment
        val qrCode = intent.getStringExtra("EXTRA_QR_CODE")

        if (vendingPayment != null && qrCode != null) {
            this.branchPayment = vendingPayment
            this.qrCode = qrCode
            return true
        } else {
            return false
        }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Stopping here keeps initInjector from reading the unset lateinit fields, which would
        // throw.
        if (!readExtras()) {
            finishActivity()
            return false
        }

        setContentView(R.layout.activity_qr_payment)

        // This must come before attachRouter, since router is an @Inject lateinit filled by
        // injector.inject.
        initInjector()

        systemUi.edit {
            setTranslucent()
            setLightStatusBar(true)
        }

        attachRouter(router)
        return true
    }

    /**
     * injector is lateinit, so this is valid only after initInjector has run in initMapKit.
     */
    override fun createActivityComponent(): ActivityComponent {
        return injector
    }
}
