/*
 * Supplies a StringProvider by resolving a LocaleManager on each get call and passing it, with the
 * stored AppModule, to provideStringProvider. A Provider of StringProvider is also an input to
 * DateFormatterFactory in this package.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.locale.LocaleManager;

/**
 * Factory to provide the string provider.
 */
public final class StringProviderFactory implements Factory<StringProvider> {
    private final AppModule module;

    /**
     * Resolved only inside get, so a locale manager is obtained per request.
     */
    private final Provider<LocaleManager> localeManagerProvider;

    @Override public StringProvider get() {
        return provideStringProvider(module, localeManagerProvider.get());
    }

    public static StringProvider provideStringProvider(AppModule instance, LocaleManager localeManager) {
        // provideStringProvider backs this binding; a null return fails here with this message.
        return Preconditions.checkNotNull(instance.provideStringProvider(localeManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; nothing is resolved until get.
     */
    public static StringProviderFactory create(AppModule module, Provider<LocaleManager> localeManagerProvider) {
        return new StringProviderFactory(module, localeManagerProvider);
    }

    public StringProviderFactory(AppModule module, Provider<LocaleManager> localeManagerProvider) {
        this.module = module;
        this.localeManagerProvider = localeManagerProvider;
    }
}
