/*
 * Dagger module that supplies an online MapKit search manager built with the given context.
 */
package kz.velreno.ui.module.map

import android.content.Context
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import dagger.Module
import dagger.Provides

@Module
class SearchManagerProvider(private val context: Context) {

    @Provides
    fun createSearchManager(): SearchManager {
        // Each provision initializes the factory first and then creates a new manager.
        SearchFactory.initialize(context)
        return SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    }

}
