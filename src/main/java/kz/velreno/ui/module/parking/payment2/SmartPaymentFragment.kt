/*
 * Hosts the smart parking payment screen, whose presenter and dependencies both come from
 * parkingComponent. It also adds a collapsing header image effect on the detail app bar.
 */
package kz.velreno.ui.module.parking.payment2

import android.app.Activity
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.ViewParkingSmartPaymentBinding
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.appupdate.CollapsingHeaderImageListener
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class SmartPaymentFragment : ParkingBaseFragment<ViewParkingSmartPaymentBinding, SmartPaymentPresenter>() {
    override fun attach(activity: Activity, savedInstanceState: Bundle?) {
        super.attach(activity, savedInstanceState)
        // Injection runs in attach so imageLoader and res are set before onViewCreated uses them.
        parkingComponent.injectSmartPaymentView(this)
    }

    override val layoutId = R.layout.view_parking_smart_payment
    override fun createPresenter() = parkingComponent.smartPaymentPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no header listener is created and the scroll position is left as
        // is.
        getBinding()?.run {
            // Built from the image loader, the header views and the gray colour, it reacts to
            // vertical offset changes of the app bar.
            val imageListener = CollapsingHeaderImageListener(
                imageLoader,
                detailLayout,
                detailDivider,
                detailContainer,
                detailImage,
                res.getColor(R.color.gray)
            )
            headerImageListener = imageListener
            detailAppBar.addOnOffsetChangedListener(imageListener)
            // Starts the detail content at the top.
            detailScroll.scrollTo(0, 0)
        }
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var res: StringProvider
    private var headerImageListener: CollapsingHeaderImageListener? = null
}
