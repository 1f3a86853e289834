package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.ui.common.customwebview.CustomWebViewFactory;

/**
 * Factory to provide web view factory.
 */
public final class WebViewFactory implements Factory<CustomWebViewFactory> {
    private final ActivityModule module;

    @Override public CustomWebViewFactory get() {
        return provideCustomWebViewFactory(module);
    }

    public static CustomWebViewFactory provideCustomWebViewFactory(ActivityModule instance) {
        // Each call asks provideCustomWebView for a factory with no inputs; a null return throws
        // with this message rather than being injected.
        return Preconditions.checkNotNull(instance.provideCustomWebView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WebViewFactory create(ActivityModule module) {
        return new WebViewFactory(module);
    }

    public WebViewFactory(ActivityModule module) {
        this.module = module;
    }
}
