/*
 * Adapts SearchManagerProvider to Dagger's Factory, asking it for a SearchManager on each get and
 * rejecting null.
 */
package kz.velreno.ui.module.map;

import com.yandex.mapkit.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchManagerFactory implements Factory<SearchManager> {
    private final SearchManagerProvider provider;

    public SearchManagerFactory(SearchManagerProvider provider) {
        this.provider = provider;
    }

    public static SearchManagerFactory create(SearchManagerProvider provider) {
        return new SearchManagerFactory(provider);
    }

    public static SearchManager provideSearchManager(SearchManagerProvider provider) {
        // If createSearchManager returns null, checkNotNull throws a NullPointerException with
        // this message instead of handing null on.
        return Preconditions.checkNotNull(provider.createSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchManager get() {
        // No caching: each get calls createSearchManager again.
        return provideSearchManager(this.provider);
    }
}
