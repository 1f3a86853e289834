/*
 * Supplies a DateFormatter built from two dependencies. get resolves a Chronometer and then a
 * StringProvider, and passes both with the stored AppModule to provideDateFormatter. Both input
 * types also have their own factories in this package, ChronometerFactory and
 * StringProviderFactory, each of which also reads from an AppModule.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;

/**
 * Factory to provide the date formatter.
 */
public final class DateFormatterFactory implements Factory<DateFormatter> {
    private final AppModule module;

    private final Provider<Chronometer> chronometerProvider;

    /**
     * Named without the usual Provider suffix, but it is a Provider of StringProvider, so its get
     * returns the StringProvider itself.
     */
    private final Provider<StringProvider> stringProvider;

    @Override public DateFormatter get() {
        return provideDateFormatter(module, chronometerProvider.get(), stringProvider.get());
    }

    public static DateFormatter provideDateFormatter(AppModule instance, Chronometer chronometer, StringProvider stringProvider) {
        // The DateFormatter binding is backed by provideDateFormatter; a null result throws with this
        // message instead of being injected.
        return Preconditions.checkNotNull(instance.provideDateFormatter(chronometer, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and the two providers; nothing is resolved until get.
     */
    public static DateFormatterFactory create(AppModule module, Provider<Chronometer> chronometerProvider,
                                        Provider<StringProvider> stringProvider) {
        return new DateFormatterFactory(module, chronometerProvider, stringProvider);
    }

    public DateFormatterFactory(AppModule module, Provider<Chronometer> chronometerProvider,
                          Provider<StringProvider> stringProvider) {
        this.module = module;
        this.chronometerProvider = chronometerProvider;
        this.stringProvider = stringProvider;
    }
}
