/*
 * Configures Glide for the whole app by making its network image loads go through the OkHttp
 * client from the app's dependency component.
 */
package kz.velreno.data.provider.imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import kz.velreno.App

@GlideModule
class VelrenoGlideModule : AppGlideModule() {


    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Swaps the loader for GlideUrl-to-InputStream, so image downloads share the app's HTTP
        // client; it assumes the application object is App.
        registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory((context.applicationContext as App).component.provideHttpClient())
        )
    }

}
