package kz.velreno.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A Web view for embedding a video.
 */
class VideoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every navigation request is swallowed so the view stays on the embedded player.
                return true
            }
        }

        webChromeClient = object : WebChromeClient() {

        }

        with(settings) {
            // JavaScript is needed by the iframe player and by the javascript: URL in pauseVideo.
            javaScriptEnabled = true
        }
    }

    fun loadEmbeddedVideo(videoId: String?) {
        videoId?.also {
            // videoId becomes the iframe src, so it must be a full embed URL. htmlEncode keeps
            // quotes from closing the attribute.
            val html = "<iframe width=\"100%\" height=\"100%\" src=\"${TextUtils.htmlEncode(it)}\" frameborder=\"0\" allowfullscreen></iframe>"
            loadData(html, "text/html", "utf-8")
        }
    }

    fun pauseVideo() {
        // Posted so loadUrl runs on the UI thread after pending work.
        post {
            val js = "javascript:pauseVideo()"
            loadUrl(js)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Height is 10/16 of the width, whatever the height spec says. For example, 320 wide gives
        // 200 high.
        val height = (width * (10.0 / 16.0)).toInt()
        setMeasuredDimension(width, height)
    }
}
