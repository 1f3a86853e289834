/*
 * Branch detail screen with a collapsing header: on view creation it wires a header listener to
 * the app bar and a share menu to the toolbar. bindBranch loads the branch main image into the
 * avatar and, when the presenter supplies a background image, hands that URL to the header
 * listener. Dependencies are injected in attach, so they cannot be used before it.
 */
package kz.velreno.ui.module.searchbranch.detail

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.misc.RemoteImage
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.data.provider.imageloader.ImageTarget
import kz.velreno.binding.ViewSearchBranchDetailBinding
import kz.velreno.appupdate.CollapsingHeaderImageListener
import kz.velreno.ui.module.searchbranch.base.SearchBaseScreen

class BranchDetailFragment : SearchBaseScreen<ViewSearchBranchDetailBinding, BranchDetailPresenter>(), Toolbar.OnMenuItemClickListener {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var res: StringProvider

    override val layoutId = R.layout.view_search_branch_detail

    /**
     * Created in onViewCreated and registered as the app bar offset listener; it is null until
     * then, so image calls before that are skipped.
     */
    private var imageListener: CollapsingHeaderImageListener? = null
    private lateinit var mainImageView: ImageView
    /**
     * Pending main image load; any previous one is cleared before a new one starts, and it is set
     * to null once its bitmap arrives.
     */
    private var imageTarget: ImageTarget<Bitmap>? = null

    /**
     * Header frame from the binding, null when no binding exists.
     */
    override val rootFrame: FrameLayout? get() = getBinding()?.headerFrame

    override fun attach(activity: Activity, savedInstanceState: Bundle?) {
        super.attach(activity, savedInstanceState)
        searchComponent.injectBranchDetails(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.apply {
            mainImageView = this.avatarImage

            imageListener = CollapsingHeaderImageListener(
                    this@BranchDetailFragment.imageLoader,
                    footerContainer,
                    divider,
                    contentFrame,
                    avatarBackground,
                    res.getColor(R.color.gray))

                this.appBar.addOnOffsetChangedListener(imageListener)

            scrollView.scrollTo(0, 0)

            toolbar.inflateMenu(R.menu.menu_search_branch_detail)
            toolbar.setOnMenuItemClickListener(this@BranchDetailFragment)
        }
    }

    override fun instantiatePresenter(): BranchDetailPresenter {
        // Sets the presenter's controller to this fragment before returning it, so the presenter
        // can call back into it.
        return searchComponent.branchDetailsComponent.also { it.controller = this }
    }

    fun bindBranch(branch: Branch?) {
        if (branch != null) {
            val image: RemoteImage? = getPresenter()?.findBackgroundImage()
            val url: String? = image?.mainUrl
            // The overlay gets the main image only when there is no background URL, since
            // otherwise the listener loads the background itself; a branch without mainImage loads
            // nothing here.
            branch.mainImage?.apply { loadMainImage(this, url == null) }

            if (url != null) {
                imageListener?.loadImage(url)
            }
        }
    }

    private fun loadMainImage(url: String, updateOverlayImage: Boolean) {
        imageTarget?.let { imageLoader.clearTarget(it) }

        imageTarget = object : ImageTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                mainImageView.setImageBitmap(resource)
                if (updateOverlayImage) {
                    imageListener?.setImage(resource)
                }
                imageTarget = null
            }
        }

        imageLoader
                .loadBitmapUrl(url.toAbsoluteUrl())
                .thumbnail(url.toAbsoluteUrl())
                .intoTarget(imageTarget!!)
    }

    /**
     * Only the share item is handled; returning false leaves other items to default handling.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.action_share -> {
                getPresenter()?.shareBranch()
                return true
            }
            else -> return false
        }
    }

}
