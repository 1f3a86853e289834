/*
 * Top-level functions, compiled into a class named YouTubeVideoViewKt, that assign videoUrl or
 * fullScreenListener on the given view.
 */
@file:JvmName("YouTubeVideoViewKt")

package kz.velreno.ui.widget.youtubevideoview

// Static setters for YouTubeVideoView properties
fun bindVideoUrl(youTubeVideoView: YouTubeVideoView, videoUrl: String?) {
    youTubeVideoView.videoUrl = videoUrl
}

fun bindFullScreenListener(youTubeVideoView: YouTubeVideoView, listener: YouTubeVideoView.FullScreenListener) {
    youTubeVideoView.fullScreenListener = listener
}
