/*
 * Shows a YouTube video through one of two players, chosen once in init by API level: a
 * YouTubePlayerView from API 17, or a VideoWebView below it. Setting videoUrl drives playback. On
 * the newer path it pulls out a video id and loads it, or keeps it in pendingVideoId until onReady
 * hands over the YouTubePlayer. The player calls back into this view as its listener, which
 * records state changes for pauseVideo, passes full-screen changes to fullScreenListener and
 * forwards the remaining callbacks to an empty listener.
 */
package kz.velreno.ui.widget.youtubevideoview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kz.velreno.common.extensions.findActivity
import kz.velreno.ui.base.util.appInjector
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.widget.VideoWebView

/**
 * A [FrameLayout] that displays YouTube videos using [YouTubePlayerView] internally,
 * or [VideoWebView] below API 17
 */
class YouTubeVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), YouTubePlayerListener, YouTubePlayerFullScreenListener {

    /**
     * Receives the view that changed, with true on entering full screen and false on leaving it.
     */
    interface FullScreenListener {
        fun onFullScreenChanged(youTubeVideoView: YouTubeVideoView, isFullScreen: Boolean)
    }

    /**
     * Takes the callbacks this view does not handle, giving each of those overrides a body to
     * delegate to.
     */
    private val noOpListener = NoOpPlayerListener()
    private var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Set only in onReady, so it is null until the player is ready and always null below API 17,
     * and calls through it are skipped until then.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Non-null only below API 17.
     */
    private var videoWebView: VideoWebView? = null

    /**
     * A [PlayerConstants.PlayerState] based on [onStateChange] changes.
     */
    private var playerState: PlayerConstants.PlayerState? = null

    /**
     * Id parsed from the latest videoUrl. It is kept because youTubePlayer stays null until onReady
     * runs, and onReady loads this id then.
     */
    private var pendingVideoId: String? = null

    /**
     * While null, full-screen changes are dropped.
     */
    var fullScreenListener: FullScreenListener? = null

    var videoUrl: String? = null
        set(value) {
            field = value
            // This check matches the one in init, so only the view created there is used.
            if (isJellyBeanMr1OrLater()) {
                // parse video id
                pendingVideoId = value?.run {
                    // An embed URL keeps the last part of its path, so /embed/abc123?start=30 gives
                    // abc123. A watch URL keeps the text after the last v=, up to the next &.
                    // Any other URL, or a null one, gives null.
                    when {
                        contains("embed") -> substringBefore("?").substringAfterLast("/")
                        contains("watch") -> substringAfterLast("v=").substringBefore("&")
                        else -> null
                    }
                }
                // Before onReady, youTubePlayer is null and nothing loads here, because onReady
                // picks up pendingVideoId instead. A URL with no recognised id pauses the current
                // video and does not clear it.
                if (pendingVideoId != null) {
                    youTubePlayer?.loadVideo(pendingVideoId!!, 0f)
                } else {
                    youTubePlayer?.pause()
                }
            } else {
                // Below API 17 the raw URL, null included, goes straight to the web view.
                videoWebView?.loadEmbeddedVideo(value)
            }
        }

    init {
        if (isJellyBeanMr1OrLater()) {
            // Automatic initialization is turned off so that initialize can register this view as
            // the player listener, and the player view is added as an observer of the lifecycle
            // owner.
            val playerView = YouTubePlayerView(context).apply {
                enableAutomaticInitialization = false
                initialize(this@YouTubeVideoView)
                this@YouTubeVideoView.appInjector().lifecycleOwner.lifecycle?.addObserver(this)
                addFullScreenListener(this@YouTubeVideoView)
            }
            // The arguments -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT constants.
            addView(playerView, createFrameLayoutParams(-1, -2))
            youTubePlayerView = playerView
            val fullScreenViewContainer = context.findActivity()?.findViewById<FrameLayout>(android.R.id.content)
        } else {
            videoWebView = VideoWebView(context).also {
                addView(it)
            }
        }
    }

    /**
     * JELLY_BEAN_MR1 is API 17, the level that separates the two players.
     */
    private fun isJellyBeanMr1OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

    /**
     * Below API 17 there is no player view, so this does nothing.
     */
    fun release() {
        youTubePlayerView?.release()
    }

    fun pauseVideo() {
        if (isJellyBeanMr1OrLater()) {
            // Pause is skipped only when the last reported state is PAUSED. Before any state
            // arrives, playerState is null and pause is sent.
            if (playerState != PlayerConstants.PlayerState.PAUSED) {
                youTubePlayer?.pause()
            }
        } else {
            videoWebView?.pauseVideo()
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // This callback is handled here rather than forwarded, and the value it stores feeds the
        // check in pauseVideo.
        playerState = state
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {
        noOpListener.onCurrentSecond(youTubePlayer, value)
    }

    // keeps the player and passes the pending video to it
    override fun onReady(youTubePlayer: YouTubePlayer) {
        this.youTubePlayer = youTubePlayer
        // Loads an id that was set before the player was ready; if none was set, nothing is
        // loaded.
        pendingVideoId?.run {
            youTubePlayer.loadVideo(this, 0f)
        }
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
        noOpListener.onPlaybackRateChange(youTubePlayer, playbackRate)
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        noOpListener.onApiChange(youTubePlayer)
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        noOpListener.onVideoId(youTubePlayer, videoId)
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
        noOpListener.onPlaybackQualityChange(youTubePlayer, playbackQuality)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {
        noOpListener.onVideoDuration(youTubePlayer, value)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        noOpListener.onError(youTubePlayer, error)
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, value: Float) {
        noOpListener.onVideoLoadedFraction(youTubePlayer, value)
    }

    // left full screen
    override fun onYouTubePlayerExitFullScreen() {
        fullScreenListener?.onFullScreenChanged(this, false)
    }

    // entered full screen
    override fun onYouTubePlayerEnterFullScreen() {
        fullScreenListener?.onFullScreenChanged(this, true)
    }

    /**
     * This override and onDetachedFromWindow only call super and add nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
