/*
 * Supplies the core-common ImageLoader from AppModule.provideImageLoader. AppInjector exposes this
 * type as provideAudioFocusManager, and UserProfileServiceFactory consumes it.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.core.common.image.ImageLoader;

public final class AndroidImageLoaderFactory implements Factory<ImageLoader> {
    private final AppModule module;

    public AndroidImageLoaderFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Equivalent to the constructor; the module reference is stored as given.
     */
    public static AndroidImageLoaderFactory create(AppModule module) {
        return new AndroidImageLoaderFactory(module);
    }

    /**
     * Takes no providers; a null result from provideImageLoader throws NullPointerException. Each
     * get() calls the module again.
     */
    public static ImageLoader provideImageLoader(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageLoader get() {
        return provideImageLoader(this.module);
    }
}
