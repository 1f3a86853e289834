/*
 * Implements every YouTubePlayerListener callback with an empty body, so that a class can forward
 * the events it does not handle and nothing happens.
 */
package kz.velreno.ui.widget.youtubevideoview

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * [YouTubePlayerListener] with all methods implemented as NoOp
 */
class NoOpPlayerListener : YouTubePlayerListener {

    /**
     * State changes are dropped here, and YouTubeVideoView overrides this callback itself.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
    /**
     * The float values of this callback and the next two are dropped, so no position, duration or
     * load progress is kept through this listener.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {}
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, value: Float) {}
    /**
     * Errors are swallowed, so a failed video gets no report through this listener.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

}
