/*
 * Hosts the bill refund form: it reads a bill id from the launching intent, closes at once if none
 * is present, and otherwise builds its injection component, hands the id to the injected view
 * model and binds the layout to it. Lifecycle callbacks are forwarded to the view model, which
 * owns the form state and the network calls.
 */
package kz.velreno.ui.module.bills.refund

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.RefundFormBinding
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity

class RefundBillActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: RefundBillViewModel

    private lateinit var component: RefundBillComponent
    private var billId: Int = -1
    private lateinit var binding: RefundFormBinding

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_bill)

        binding.setViewModel(viewModel)
        viewModel.setBinding(binding)
    }

    private fun injectDependencies() {
        component = RefundBillComponentImpl.builder()
                .appComponent(appInjector)
                .module(ActivityModule(this))
                .build()

        component.injectRefundBillActivity(this)
    }

    private fun setupViewModel() {
        viewModel.attach(this)
        viewModel.setBillId(billId)
    }

    private fun readBillIdFromIntent(): Boolean {
        if (intent != null) {
            // The -1 default doubles as the missing marker, so an extra whose value is itself -1
            // also closes the screen.
            billId = intent.getIntExtra("EXTRA_BILL_ID", -1)
            return billId != -1
        }

        return false
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        // Injection must come first because setupViewModel and initBinding both use the injected
        // view model.
        if (readBillIdFromIntent()) {
            injectDependencies()
            setupViewModel()
            initBinding()

            setAnalyticsScreen("refund_bill")
            return true
        } else {
            finish()
            return false
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    /**
     * component is only assigned once a bill id was read, so this relies on initMapKit having
     * succeeded.
     */
    override fun createActivityComponent(): ActivityComponent {
        return component
    }

    override fun onStart() {
        super.onStart()

        viewModel.activate()
    }

    override fun onStop() {
        super.onStop()

        viewModel.onStop()
    }

    override fun onDestroy() {
        // Absent when the screen closed at once for want of a bill id.
        if (::viewModel.isInitialized) viewModel.onDestroy()
        super.onDestroy()
    }
}
