/*
 * Forwards the launching intent's filter parts to DeepLinkActivity and then closes itself with no
 * transition. cloneFilter copies the action, data, type and categories, but not extras.
 */
package kz.velreno.ui.common.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kz.velreno.R

class DeepLinkSplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinkIntent = intent.cloneFilter().apply {
            setClass(this@DeepLinkSplashScreenActivity, DeepLinkActivity::class.java)
            // Together these flags reuse a DeepLinkActivity already on top of the task, which then
            // receives the intent through onNewIntent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(deepLinkIntent)
        finish()
        overridePendingTransition(R.anim.none, R.anim.none)
    }
}
