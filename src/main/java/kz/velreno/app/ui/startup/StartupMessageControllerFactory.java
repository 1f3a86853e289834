/*
 * Dagger factory that wires StartupMessageController from four dependencies: a dialog manager,
 * startup message preferences, a startup data store and a user profile service. The constructor
 * and create() only store the providers, and nothing is read until get(). get() resolves each
 * provider and passes the values to newInstance, the one place here that calls the
 * StartupMessageController constructor.
 */
package kz.velreno.app.ui.startup;

import dagger.internal.Factory;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.preferences.StartupMessagePrefs;
import kz.velreno.repository.UserProfileService;

/**
 * Creates a fresh StartupMessageController on each get(); no instance is kept.
 */
public final class StartupMessageControllerFactory implements Factory<StartupMessageController> {
    /**
     * dialogManagerProvider yields DialogManager, startupMessagePrefsProvider StartupMessagePrefs, startupDataStoreProvider
     * StartupDataStore, userProfileServiceProvider UserProfileService.
     */
    private final javax.inject.Provider<DialogManager> dialogManagerProvider;
    private final javax.inject.Provider<StartupMessagePrefs> startupMessagePrefsProvider;
    private final javax.inject.Provider<StartupDataStore> startupDataStoreProvider;
    private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Stores the providers without calling any of them, so building the factory resolves no
     * dependency.
     */
    public StartupMessageControllerFactory(javax.inject.Provider<DialogManager> dialogManagerProvider, javax.inject.Provider<StartupMessagePrefs> startupMessagePrefsProvider, javax.inject.Provider<StartupDataStore> startupDataStoreProvider, javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
        this.dialogManagerProvider = dialogManagerProvider;
        this.startupMessagePrefsProvider = startupMessagePrefsProvider;
        this.startupDataStoreProvider = startupDataStoreProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    /**
     * Static equivalent of the constructor; each call returns a new, independent factory.
     */
    public static StartupMessageControllerFactory create(javax.inject.Provider<DialogManager> dialogManagerProvider, javax.inject.Provider<StartupMessagePrefs> startupMessagePrefsProvider, javax.inject.Provider<StartupDataStore> startupDataStoreProvider, javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
        return new StartupMessageControllerFactory(dialogManagerProvider, startupMessagePrefsProvider, startupDataStoreProvider, userProfileServiceProvider);
    }

    /**
     * Arguments go to the constructor by position, so a change to that constructor's parameters
     * means changing this method, get(), the fields and create() together.
     */
    public static StartupMessageController newInstance(DialogManager dialogManager, StartupMessagePrefs startupMessagePrefs, StartupDataStore startupDataStore, UserProfileService userProfileService) {
        return new StartupMessageController(dialogManager, startupMessagePrefs, startupDataStore, userProfileService);
    }

    /**
     * Never returns a cached object: each call yields a new controller, even when the providers
     * hand back shared dependencies.
     */
    @Override
    public StartupMessageController get() {
        // Queries each provider once per call, in constructor argument order.
        return newInstance(dialogManagerProvider.get(), startupMessagePrefsProvider.get(), startupDataStoreProvider.get(), userProfileServiceProvider.get());
    }
}
