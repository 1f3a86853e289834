package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory to provide web view factory.
 */
public final class WebViewFactory implements Factory<kz.velreno.ui.common.customwebview.WebViewFactory> {
    private final ActivityModule module;

    @Override public kz.velreno.ui.common.customwebview.WebViewFactory get() {
        return provideWebViewFactory(module);
    }

    public static kz.velreno.ui.common.customwebview.WebViewFactory provideWebViewFactory(ActivityModule instance) {
        // Each call asks provideWebViewFactory for a factory with no inputs; a null return throws
        // with this message rather than being injected.
        return Preconditions.checkNotNull(instance.provideWebViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WebViewFactory create(ActivityModule module) {
        return new WebViewFactory(module);
    }

    public WebViewFactory(ActivityModule module) {
        this.module = module;
    }
}
