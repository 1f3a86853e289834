package kz.velreno.app.ui.startup;

import h.b.c_2;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.preferences.StartupMessagePrefs;
import kz.velreno.core.repository.UserInteractor;

/**
 * Creates a fresh StartupMessageController on each get(); no instance is kept.
 */
public final class RepositoryFactory implements c_2<StartupMessageController> {
    /**
     * reportProvider yields DialogManager, dataProvider StartupMessagePrefs, exporterProvider
     * StartupDataStore, loggerProvider UserInteractor.
     */
    private final k.a.a<DialogManager> reportProvider;
    private final k.a.a<StartupMessagePrefs> dataProvider;
    private final k.a.a<StartupDataStore> exporterProvider;
    private final k.a.a<UserInteractor> loggerProvider;

    public RepositoryFactory(k.a.a<DialogManager> reportProvider, k.a.a<StartupMessagePrefs> dataProvider, k.a.a<StartupDataStore> exporterProvider, k.a.a<UserInteractor> loggerProvider) {
        this.reportProvider = reportProvider;
        this.dataProvider = dataProvider;
        this.exporterProvider = exporterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryFactory create(k.a.a<DialogManager> reportProvider, k.a.a<StartupMessagePrefs> dataProvider, k.a.a<StartupDataStore> exporterProvider, k.a.a<UserInteractor> loggerProvider) {
        return new RepositoryFactory(reportProvider, dataProvider, exporterProvider, loggerProvider);
    }

    public static StartupMessageController newInstance(DialogManager report, StartupMessagePrefs data, StartupDataStore exporter, UserInteractor logger) {
        return new StartupMessageController(report, data, exporter, logger);
    }

    @Override
    public StartupMessageController get() {
        // Queries each provider once per call, in constructor argument order.
        return newInstance(reportProvider.get(), dataProvider.get(), exporterProvider.get(), loggerProvider.get());
    }
}
