/*
 * Lets the user confirm a point on a map and returns it with its address as the activity result.
 * After the base map setup succeeds, initMapKit builds the map component, injects the view model,
 * binds the layout and attaches this view. It then hands over the starting point. The done menu
 * item copies the view model's current point and address into the result intent.
 */
package kz.velreno.ui.module.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.MapBinding
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.MapController
import kz.velreno.ui.module.map.util.GeoPoint

class ShowOnMapActivity : MapController() {

    private lateinit var injector: MapInjector

    private lateinit var binding: MapBinding

    @Inject
    lateinit var viewModel: ShowOnMapViewModel

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    /**
     * When the base setup fails, nothing here runs and false is returned, leaving injector,
     * binding and viewModel unset.
     */
    override fun initMapKit(bundle: Bundle?): Boolean {
        return if (super.initMapKit(bundle)) {

            injector = MapComponentImpl.builder()
                    .networkModule(appInjector)
                    .appModule(ActivityModule(this))
                    .mapModule(SearchManagerProvider(this))
                    .build()
            injector.injectShowOnMapActivity(this)

            binding = DataBindingUtil.setContentView<MapBinding>(this, kz.velreno.R.layout.activity_show_on_map).apply {
                setPresenter(viewModel)
                setupToolbar(toolbar, true)
            }

            viewModel.attach(this)

            // The extra may be absent; setGeoPoint then loads the city center instead.
            intent.getParcelableExtra<GeoPoint>("EXTRA_POINT").run {
                viewModel.setGeoPoint(this)
            }

            title = null

            setAnalyticsScreen("show_on_map")

            true
        } else {
            false
        }
    }

    override fun createActivityComponent() = injector

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(kz.velreno.R.menu.menu_show_on_map, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        kz.velreno.R.id.done -> {
            val intent = Intent().apply {
                // These keys match the ones ShowOnMapResultMapper reads. Either value can be null,
                // for example when done is pressed before the address search answers, and the
                // mapper then reports no result.
                putExtra("EXTRA_POINT", viewModel.geoPointValue)
                putExtra("EXTRA_ADDRESS", viewModel.addressValue)
            }
            setResult(Activity.RESULT_OK, intent)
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
