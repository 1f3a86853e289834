/*
 * Supplies the OkHttpClient built by NetworkModule.buildOkHttpClient. get resolves the auth,
 * header and retry interceptors and passes them through provideHttpClient, which throws if the
 * module returns null. Because buildOkHttpClient builds a new client and a new Cache object on
 * every call, each get yields a separate OkHttpClient; this factory adds no reuse.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.net.interceptor.HeaderInterceptor;
import kz.velreno.net.interceptor.RefreshingAuthInterceptor;
import kz.velreno.net.interceptor.RetryInterceptor;
import okhttp3.OkHttpClient;

/**
 * Factory to provide http dependencies
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Resolved first in get. That resolution order differs from the order buildOkHttpClient adds
     * the interceptors, which is header, then auth, then retry.
     */
    private final Provider<RefreshingAuthInterceptor> refreshingAuthInterceptorProvider;

    private final Provider<HeaderInterceptor> headerInterceptorProvider;

    private final Provider<RetryInterceptor> retryInterceptorProvider;

    @Override public OkHttpClient get() {
        return provideHttpClient(module, refreshingAuthInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get());
    }

    /**
     * Parameter order (auth, header, retry) must match buildOkHttpClient's signature; the order of
     * the interceptors in the built client is decided inside that method, not here.
     */
    public static OkHttpClient provideHttpClient(NetworkModule instance, RefreshingAuthInterceptor authInterceptor,
                                                 HeaderInterceptor headerInterceptor, RetryInterceptor retryInterceptor) {
        return Preconditions.checkNotNull(instance.buildOkHttpClient(authInterceptor, headerInterceptor, retryInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HttpClientFactory create(NetworkModule module,
                                           Provider<RefreshingAuthInterceptor> refreshingAuthInterceptorProvider,
                                           Provider<HeaderInterceptor> headerInterceptorProvider,
                                           Provider<RetryInterceptor> retryInterceptorProvider) {
        return new HttpClientFactory(module, refreshingAuthInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider);
    }

    public HttpClientFactory(NetworkModule module, Provider<RefreshingAuthInterceptor> refreshingAuthInterceptorProvider,
                             Provider<HeaderInterceptor> headerInterceptorProvider,
                             Provider<RetryInterceptor> retryInterceptorProvider) {
        this.module = module;
        this.refreshingAuthInterceptorProvider = refreshingAuthInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
    }
}
