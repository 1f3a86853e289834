/*
 * Full-screen image gallery that reads a serializable ArrayList<Image>, an optional title, a
 * no-grid flag and an optional start index from the intent, hands them to GalleryViewModel, and
 * switches between three bar modes. initMapKit must run first: it builds the component, inflates
 * the binding and sets the default title, which the intent may then replace. A missing image list
 * finishes the activity. uiMode is applied again in onResume. The system UI listener is registered
 * only between onResume and onPause, and it brings the overlay back when hidden bars reappear.
 */
package kz.velreno.ui.module.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.base.BaseActivity
import kz.velreno.binding.GalleryBinding
import kz.velreno.common.extensions.getColorCompat
import kz.velreno.data.entity.misc.Image
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule

class GalleryActivity: BaseActivity(), GalleryView,
                                       View.OnSystemUiVisibilityChangeListener {

    companion object {
        const val EXTRA_IMAGES              = "EXTRA_IMAGES"
        const val EXTRA_NO_GRID             = "EXTRA_NO_GRID"
        const val EXTRA_TITLE               = "EXTRA_TITLE"
        const val EXTRA_INITIAL_IMAGE_INDEX = "EXTRA_INITIAL_IMAGE_INDEX"
    }

    @Inject
    lateinit var viewModel: GalleryViewModel

    private          var binding:  GalleryBinding? = null
    private lateinit var injector: GalleryPresenter
    private          var title:         String? = null
    // 1 - opaque bars, 2 - transparent overlay, 3 - bars hidden
    private          var uiMode         = 1
    /**
     * Set when no start index arrived; only then may back first ask the view model to dismiss
     * something before the activity closes.
     */
    private          var hasNoInitialIndex = false

    private fun handleBack() {
        // A true result from dismissIfShowing means the view model consumed back, so the activity
        // stays open.
        if (hasNoInitialIndex) {
            if (viewModel.dismissIfShowing()) return
        }

        super.onBackPressed()
    }

    private fun showOpaqueBars() {
        setToolbarVisible(true)
        setToolbarBackground(Color.BLACK)
    }

    /**
     * Immersive mode with a black, non-light status bar, and the bottomSheet hidden.
     */
    private fun hideBars() {
        setToolbarVisible(false)

        systemUi.edit {
            setImmersive()
            setStatusBarColor(Color.BLACK)
            setLightStatusBar(false)
        }
    }

    private fun showTransparentOverlay() {
        setToolbarVisible(true)
        setToolbarBackground(getColorCompat(R.color.transparentOverlayBlack))
    }

    private fun setToolbarVisible(visible: Boolean) {
        // Toggles the binding's bottomSheet, not the toolbar itself; binding is non-null only
        // after initMapKit has inflated the layout.
        binding!!.bottomSheet.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setToolbarBackground(@ColorInt background: Int) {
        // The status bar and the toolbar get the same color.
        systemUi.edit {
            setTranslucent()
            setStatusBarColor(background)
            setLightStatusBar(false)
        }

        binding!!.toolbar.setBackgroundColor(background)
    }

    private fun loadImagesFromIntent(): Boolean {
        val i = intent

        @Suppress("UNCHECKED_CAST")
        val images = i.getSerializableExtra(EXTRA_IMAGES) as?
                java.util.ArrayList<Image>

        // A missing or wrongly typed extra closes the screen and returns false, which initMapKit
        // passes on as its own result.
        if (images == null) {
            finish()
            timber.log.Timber.e("Invalid type for GalleryActivity.EXTRA_IMAGES: expected ArrayList<Image>")
            return false
        }

        viewModel.setImages(images)

        val titleExtra = i.getStringExtra(EXTRA_TITLE)
        // Without a title extra, the default label set in initMapKit stays.
        titleExtra?.let { title = it }
        showTitle(title)

        val noGrid = i.getBooleanExtra(EXTRA_NO_GRID, false)
        viewModel.setLocked(noGrid)

        // -1 means absent. For example, index 2 selects the third image and turns off the
        // back-dismiss path, while any negative value turns it on.
        val initialImageIndex = i.getIntExtra(EXTRA_INITIAL_IMAGE_INDEX, -1)
        if (initialImageIndex >= 0) {
            viewModel.onPositionSelected(initialImageIndex)
            hasNoInitialIndex = false
        } else hasNoInitialIndex = true

        return true
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        injector = GalleryComponentImpl.builder()
                .appComponent(appInjector)
                .module(ActivityModule(this))
                .build()
        injector.attachView(this)

        // prepare binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        binding!!.setAddress(viewModel)
        viewModel.attach(this)

        setupToolbar(binding!!.toolbar, true)

        // Must be set before loadImagesFromIntent, which may replace it with EXTRA_TITLE.
        title = getString(R.string.label_gallery)

        setAnalyticsScreen("gallery")

        // get images from intent
        return loadImagesFromIntent()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {}

    override fun createActivityComponent(): ActivityComponent = injector

    override fun showTitle(title: String?) {
        setTitle(title)
    }

    /**
     * If the transparent overlay is shown, hides the bars.
     * Otherwise, shows the transparent overlay.
     */
    override fun toggleUiMode() {
        // Starting from mode 1 this also goes to 2.
        if (uiMode == 2) setUiMode(3) else setUiMode(2)
    }

    override fun setUiMode(mode: Int) {
        // Values other than 1 to 3 change no bars but are still stored in uiMode.
        when (mode) {
            1 -> showOpaqueBars()
            2 -> showTransparentOverlay()
            3 -> hideBars()
        }

        uiMode = mode
    }

    override fun resetTitle() = setTitle(title)

    //--// Activity //--//

    override fun onBackPressed() = handleBack()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button follows the same back rules as the system back key.
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        with(window) {
            // Removed here and added in onResume, so the listener fires only while the activity is
            // resumed.
            decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()

        // Applies the stored mode again; for example, hidden bars (3) stay hidden after returning.
        setUiMode(uiMode)

        with(window) {
            decorView.setOnSystemUiVisibilityChangeListener(this@GalleryActivity)
        }
    }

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

    //--// View.OnSystemUiVisibilityChangeListener //--//

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // When the system bars come back while the bars are hidden (mode 3), mode 2 shows the
        // toolbar again as an overlay.
        if ((visibility == View.VISIBLE) && (uiMode == 3)) setUiMode(2)
    }
}
