package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.core.common.image.ImageLoader;

public final class SessionStoreFactory implements Factory<ImageLoader> {
    private final AppModule module;

    public SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    public static SessionStoreFactory create(AppModule module) {
        return new SessionStoreFactory(module);
    }

    /**
     * Takes no providers; a null result from provideAudioFocus throws NullPointerException. Each
     * get() calls the module again.
     */
    public static ImageLoader provideSessionStore(AppModule instance) {
        return (ImageLoader) Preconditions.checkNotNull(instance.provideAudioFocus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageLoader get() {
        return provideSessionStore(this.module);
    }
}
