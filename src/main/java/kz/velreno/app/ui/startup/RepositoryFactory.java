package kz.velreno.app.ui.startup;

import dagger.internal.Factory;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.preferences.StartupMessagePrefs;
import kz.velreno.repository.UserProfileService;

/**
 * Creates a fresh StartupMessageController on each get(); no instance is kept.
 */
public final class RepositoryFactory implements Factory<StartupMessageController> {
    /**
     * reportProvider yields DialogManager, dataProvider StartupMessagePrefs, exporterProvider
     * StartupDataStore, loggerProvider UserProfileService.
     */
    private final javax.inject.Provider<DialogManager> reportProvider;
    private final javax.inject.Provider<StartupMessagePrefs> dataProvider;
    private final javax.inject.Provider<StartupDataStore> exporterProvider;
    private final javax.inject.Provider<UserProfileService> loggerProvider;

    public RepositoryFactory(javax.inject.Provider<DialogManager> reportProvider, javax.inject.Provider<StartupMessagePrefs> dataProvider, javax.inject.Provider<StartupDataStore> exporterProvider, javax.inject.Provider<UserProfileService> loggerProvider) {
        this.reportProvider = reportProvider;
        this.dataProvider = dataProvider;
        this.exporterProvider = exporterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider<DialogManager> reportProvider, javax.inject.Provider<StartupMessagePrefs> dataProvider, javax.inject.Provider<StartupDataStore> exporterProvider, javax.inject.Provider<UserProfileService> loggerProvider) {
        return new RepositoryFactory(reportProvider, dataProvider, exporterProvider, loggerProvider);
    }

    public static StartupMessageController newInstance(DialogManager report, StartupMessagePrefs data, StartupDataStore exporter, UserProfileService logger) {
        return new StartupMessageController(report, data, exporter, logger);
    }

    @Override
    public StartupMessageController get() {
        // Queries each provider once per call, in constructor argument order.
        return newInstance(reportProvider.get(), dataProvider.get(), exporterProvider.get(), loggerProvider.get());
    }
}
