/*
 * Shows a map of a list of points passed in the launch intent. Once the base map setup in
 * initMapKit succeeds, it builds the map component, injects the view model, binds the layout to it
 * and hands the points over. Lifecycle callbacks are then forwarded to the view model.
 */
package kz.velreno.ui.module.map

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.MapToolbarBinding
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.MapController
import kz.velreno.ui.module.map.util.MapPoint

class MapActivity : MapController() {

    private lateinit var injector: MapInjector

    private lateinit var binding: MapToolbarBinding

    @Inject
    lateinit var viewModel: MapViewModel

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    /**
     * When the base setup fails, this returns false and does nothing else. Injector, binding and
     * viewModel are only set on the true path, so reading them after a false result throws
     * UninitializedPropertyAccessException.
     */
    override fun initMapKit(bundle: Bundle?): Boolean {
        return if (super.initMapKit(bundle)) {
            injector = MapComponentImpl.builder()
                    .networkModule(appInjector)
                    .appModule(ActivityModule(this))
                    .mapModule(SearchManagerProvider(this))
                    .build()
            injector.injectMapActivity(this)

            binding = DataBindingUtil.setContentView<MapToolbarBinding>(this, kz.velreno.R.layout.activity_map).apply {
                setViewModel(this@MapActivity.viewModel)
                setupToolbar(toolbar, true)
            }

            intent.run {
                // Requires EXTRA_POINTS in the form launchMapActivity writes it. A missing extra
                // throws NullPointerException, and any element that is not a MapPoint throws
                // ClassCastException.
                val points = getParcelableArrayExtra("EXTRA_POINTS")!!.map { it as MapPoint }
                title = getStringExtra("EXTRA_TITLE")
                viewModel.updatePoints(points)
            }


            setAnalyticsScreen("map")
            true
        } else {
            false
        }
    }

    override fun createActivityComponent() = injector

    /**
     * The toolbar home button closes the screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }


    override val mapViewId: Int? get() = R.id.map

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

}
