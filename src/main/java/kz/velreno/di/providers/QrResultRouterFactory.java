package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.appupdate.QrResultRouter;

/**
 * Factory to provide the QR result router.
 */
public final class QrResultRouterFactory implements Factory<QrResultRouter> {
    private final AppModule module;

    @Override public QrResultRouter get() {
        return provideQrResultRouter(module);
    }

    public static QrResultRouter provideQrResultRouter(AppModule instance) {
        // The module's result is checked here, so a null from provideQrResultRouter fails with this
        // message when the router is injected.
        return Preconditions.checkNotNull(instance.provideQrResultRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public QrResultRouterFactory(AppModule module) {
        this.module = module;
    }
}
