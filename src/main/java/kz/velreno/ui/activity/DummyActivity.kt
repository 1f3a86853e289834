/*
 * Opens with no content and finishes itself 500 ms after it is created.
 */
package kz.velreno.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kz.velreno.util.postDelayed2

class DummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postDelayed2({
            finish()
        }, 500)
    }
}
