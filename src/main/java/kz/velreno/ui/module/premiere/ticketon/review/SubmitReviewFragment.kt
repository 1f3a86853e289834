/*
 * Hosts the submit review screen with a collapsing header image. Dependencies are injected in
 * attach, before onViewCreated uses imageLoader and res to build the header listener that follows
 * the app bar's offset. The presenter receives this fragment as its controller and calls
 * showBackgroundImage to load the header picture. Touches on the input field collapse the app bar
 * and focus the field.
 */
package kz.velreno.ui.module.premiere.ticketon.review

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import kz.velreno.R
import kz.velreno.binding.AbstractTicketonDetailBinding
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.ui.base.util.closeKeyboardOnTouchRecursively
import kz.velreno.appupdate.CollapsingHeaderImageListener
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class SubmitReviewFragment : BaseTicketonFragment<AbstractTicketonDetailBinding, SubmitReviewViewModel>(),
    View.OnTouchListener {

    private var headerBinder: CollapsingHeaderImageListener? = null
    lateinit var imageLoader: ImageLoader
    lateinit var res: StringProvider

    override fun attach(activity: Activity, bundle: Bundle?) {
        super.attach(activity, bundle)
        component.injectReviewSubmit(this)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // Without a binding nothing is wired and headerBinder stays null, so later image requests
        // are ignored.
        val binding = getBinding() ?: return
        val binder = CollapsingHeaderImageListener(
            imageLoader,
            binding.linearRight,
            binding.divider,
            binding.linearLeft,
            binding.image,
            res.getColor(R.color.gray)
        )
        headerBinder = binder
        binding.contentLeft.closeKeyboardOnTouchRecursively()
        binding.field.setOnInputTouchListener(this)
        binding.appBar.addOnOffsetChangedListener(binder)
        binding.scroll.scrollTo(0, 0)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only the finger lift is handled and consumed; other actions return false so the field
        // still receives them.
        if (event?.action == MotionEvent.ACTION_UP) {
            view?.performClick()
            getBinding()?.appBar?.setExpanded(false)
            getBinding()?.field?.setFocused(true)
            return true
        }
        return false
    }

    /**
     * The controller must be set here because the presenter calls it as soon as it binds event
     * info.
     */
    override fun createPresenter(): SubmitReviewViewModel =
        component.getSubmitReviewViewModel().apply { controller = this@SubmitReviewFragment }

    override val layoutId: Int = R.layout.view_ticketon_event_submit_review

    fun showBackgroundImage(url: String?) {
        // Null urls are dropped, and so is any call made before onViewCreated has created
        // headerBinder.
        if (url == null) return
        headerBinder?.loadImage(url)
    }
}
