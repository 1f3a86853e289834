/*
 * Shows the parking intro screen for one zone. Attaching injects the image loader and string
 * provider from the parking component. Once the view exists, a collapsing-header listener built
 * from those objects and several bound views is hooked to the app bar.
 */
package kz.velreno.ui.module.parking.intro

import android.app.Activity
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.ViewParkingIntroBinding
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.appupdate.CollapsingHeaderImageListener
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class IntroFragment: ParkingBaseFragment<ViewParkingIntroBinding, IntroViewModel>()  {

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var res: StringProvider

    private var headerListener: CollapsingHeaderImageListener? = null

    override val layoutId = R.layout.view_parking_intro



    override fun createPresenter(): IntroViewModel = parkingComponent.introViewModel


    override fun attach(activity: Activity, bundle: Bundle?) {
        super.attach(activity, bundle)
        // Injection runs in attach, so the @Inject fields are set before onViewCreated reads
        // imageLoader and res.
        parkingComponent.injectPaymentView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is only created when a binding exists. The listener is kept in
        // headerListener after it is added.
        getBinding()?.let { binding ->
            headerListener = CollapsingHeaderImageListener(imageLoader, binding.contentLayout, binding.divider, binding.contentContainer, binding.logoView, res.getColor(R.color.gray))
            binding.appBar.addOnOffsetChangedListener(headerListener)

            // Starts the content scrolled to the top each time the view is created.
            binding.scrollView.scrollTo(0, 0)
        }
    }
}
