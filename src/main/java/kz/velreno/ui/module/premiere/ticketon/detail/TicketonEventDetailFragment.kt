/*
 * Detail screen for a Ticketon event. After creation it inflates the content and footer stubs once
 * and wires a collapsing header image to the app bar. App bar offset changes and content scrolls
 * both feed one rate-limited action, which pauses any video in video_list that is no longer
 * visible above the submit button. For fullscreen it moves a video view into the activity's
 * content frame in landscape with immersive system UI, and it records the view's parent, index and
 * layout params so the view can be put back. Back press releases a fullscreen video first.
 */
package kz.velreno.ui.module.premiere.ticketon.detail

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlin.math.max
import kz.velreno.R
import kz.velreno.binding.TicketDetailBinding
import kz.velreno.common.extensions.throttle
import kz.velreno.util.thread.postOnMainThread
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.systemui.SystemUiController
import kz.velreno.ui.base.util.isVisible
import kz.velreno.ui.base.util.safeAddView
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.appupdate.CollapsingHeaderImageListener
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment
import kz.velreno.ui.widget.youtubevideoview.YouTubeVideoView

class TicketonEventDetailFragment : BaseTicketonFragment<TicketDetailBinding, EventDetailPresenter>(), AppBarLayout.OnOffsetChangedListener,
    NestedScrollView.OnScrollChangeListener {

    override val layoutId = R.layout.view_ticketon_event_detail
    private var galleryController: CollapsingHeaderImageListener? = null
    /**
     * Guards inflateViews so the stubs are inflated only once.
     */
    private var galleryInflated = false
    private var contentFrame: FrameLayout? = null
    private var videoList: ViewGroup? = null
    private var fullscreenVideo: YouTubeVideoView? = null
    /**
     * These three are recorded when entering fullscreen and read on exit. videoIndex stays -1
     * until then.
     */
    private var videoParent: ViewGroup? = null
    private var videoLayoutParams: ViewGroup.LayoutParams? = null
    private var videoIndex = -1
    /**
     * These rectangles are reused on every visibility check rather than allocated per scroll
     * event.
     */
    private val visibleRect = Rect()
    private val intersectRect = Rect()
    /**
     * Only direct children of video_list are checked. Until inflateViews sets videoList, this
     * action does nothing.
     */
    private val scrollAction = throttle(50) {
        videoList?.let {
            for (i in 0 until it.childCount) {
                it.getChildAt(i)?.let {
                    if (it is YouTubeVideoView) {
                        checkVideoVisibility(it)
                    }
                }
            }
        }
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var res: StringProvider

    @Inject
    lateinit var systemUi: SystemUiController

    private fun inflateViews() {
        // If the binding is null, the flag stays false and inflation is skipped.
        if (galleryInflated) return
        getBinding()?.run {
            contentStub.viewStub?.inflate()
            footerStub.viewStub?.inflate()
            videoList = contentStub.root.findViewById(R.id.video_list)
            galleryInflated = true
        }
    }

    // Pauses the video once it is no longer visible above the buy button
    private fun checkVideoVisibility(videoView: YouTubeVideoView) {

        // Without a binding this returns without pausing. Otherwise the video's on-screen rect is
        // intersected with the root's rect shortened by the button height. With root bottom 1800
        // and a 150-pixel button, the bottom becomes 1650, so a video whose top is at 1700 does
        // not intersect and is paused. A hidden video counts as off screen.
        val isOnScreen = getBinding()?.let {
            if (videoView.isVisible) {
                videoView.getGlobalVisibleRect(intersectRect)
                it.root.getGlobalVisibleRect(visibleRect)
                visibleRect.bottom = max(0, visibleRect.bottom - it.submitButton.height)
                intersectRect.intersect(visibleRect)
            } else {
                false
            }
        } ?: return

        if (!isOnScreen) {
            videoView.pauseVideo()
        }
    }

    override fun createPresenter(): EventDetailPresenter {
        // The controller back-reference is set before the presenter is handed out.
        val presenter = component.getEventDetailPresenter()
        presenter.controller = this
        return presenter
    }

    fun setFullscreen(videoView: YouTubeVideoView, fullscreen: Boolean) {
        if (fullscreen) {
            // Entering fullscreen needs contentFrame from attach, otherwise nothing happens. The
            // parent, index and params are captured before removal, since removal loses them.
            val frame = contentFrame ?: return
            val parent = videoView.parent as ViewGroup
            videoIndex = parent.indexOfChild(videoView)
            videoLayoutParams = videoView.layoutParams
            videoParent = parent
            videoView.safeRemoveFromParent()
            // -1 is MATCH_PARENT, so the video fills the content frame.
            videoView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            // The system UI state is saved before immersive mode so that exit can restore it.
            systemUi.save()
            systemUi.edit { setImmersive() }
            frame.safeAddView(videoView)
            fullscreenVideo = videoView
        } else {
            // Exiting fullscreen without a recorded parent does nothing. Otherwise the view is
            // reinserted at its old index with its old params.
            val parent = videoParent ?: return
            videoView.safeRemoveFromParent()
            videoView.layoutParams = videoLayoutParams
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            systemUi.restore()
            parent.safeAddView(videoView, videoIndex)
            fullscreenVideo = null
        }
    }

    override fun attach(activity: Activity, args: Bundle?) {
        super.attach(activity, args)
        // Injection runs after super.attach because component reads the attached activity.
        component.injectEventDetails(this)
        contentFrame = activity.findViewById(android.R.id.content)
    }

    override fun onCreated() {
        super.onCreated()
        // Posted so the stubs are inflated after the current main-thread work finishes.
        postOnMainThread { inflateViews() }
    }

    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)
        getBinding()?.run {
            galleryController = CollapsingHeaderImageListener(
                imageLoader = imageLoader,
                headerImage = rightPanel,
                backgroundView = divider,
                fadeView = leftPanel,
                imageView = headerImage,
                defaultColor = res.getColor(R.color.gray)
            )
            appBarLayout.addOnOffsetChangedListener(galleryController)
            contentScroll.scrollTo(0, 0)
            appBarLayout.addOnOffsetChangedListener(this@TicketonEventDetailFragment)
            contentScroll.setOnScrollChangeListener(this@TicketonEventDetailFragment)
            // Gives visibleRect an initial value. checkVideoVisibility recomputes it on every
            // check.
            root.getGlobalVisibleRect(visibleRect)
        }
    }

    fun setTrailerUrl(youTubeUrl: String?) {
        // A null trailer URL leaves the header image unchanged.
        if (youTubeUrl == null) return
        galleryController?.loadImage(youTubeUrl)
    }

    override fun handleBackPress(fromSystem: Boolean): Boolean {
        // While a video is fullscreen, back calls release and consumes the press. fullscreenVideo
        // is cleared only by setFullscreen with false.
        fullscreenVideo?.let {
            it.release()
            return true
        }
        return super.handleBackPress(fromSystem)
    }

    /**
     * App bar offset changes and scroll changes both trigger the same throttled visibility check.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        scrollAction.invoke()
    }

    override fun onScrollChange(v: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        scrollAction.invoke()
    }
}
