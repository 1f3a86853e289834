/*
 * Supplies the data-provider ImageLoader, the type AppInjector returns from provideImageLoader and
 * getImageLoader, by passing a Context to NetworkModule.createImageLoader. It is a different type
 * from the core-common ImageLoader that AndroidImageLoaderFactory makes, despite the shared simple
 * name.
 */
package kz.velreno.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.data.provider.imageloader.ImageLoader;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    public ImageLoaderFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ImageLoaderFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new ImageLoaderFactory(module, contextProvider);
    }

    public static ImageLoader provideImageLoader(NetworkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.createImageLoader(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageLoader get() {
        // The Context is resolved on every call, before the module runs.
        return provideImageLoader(this.module, this.contextProvider.get());
    }
}
