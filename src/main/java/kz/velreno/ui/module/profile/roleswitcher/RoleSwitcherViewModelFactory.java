/*
 * Creates a RoleSwitcherViewModel in two stages. First the constructor receives only the
 * RoleSwitcherInjector. Then five more dependencies are written into its fields through
 * RoleSwitcherViewModelInjector. All six come from Providers stored at construction and resolved
 * on each get, so every call returns a new view model with all five fields assigned.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

public final class RoleSwitcherViewModelFactory implements Factory<RoleSwitcherViewModel> {
    /**
     * The component provider feeds the constructor, while the other five feed field writes after
     * construction.
     */
    private final Provider<RoleSwitcherInjector> componentProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<RoleInteractor> roleInteractorProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;

    public RoleSwitcherViewModelFactory(Provider<RoleSwitcherInjector> componentProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<EventBus> eventBusProvider, Provider<StringProvider> stringProviderProvider, Provider<RoleInteractor> roleInteractorProvider, Provider<UserProfileService> userProfileServiceProvider) {
        this.componentProvider = componentProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.eventBusProvider = eventBusProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    public static RoleSwitcherViewModelFactory create(Provider<RoleSwitcherInjector> componentProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<EventBus> eventBusProvider, Provider<StringProvider> stringProviderProvider, Provider<RoleInteractor> roleInteractorProvider, Provider<UserProfileService> userProfileServiceProvider) {
        return new RoleSwitcherViewModelFactory(componentProvider, requestExecutorProvider, eventBusProvider, stringProviderProvider, roleInteractorProvider, userProfileServiceProvider);
    }

    /**
     * Builds the view model from the component alone. It sets none of the five fields that get
     * fills in afterwards.
     */
    public static RoleSwitcherViewModel provideRoleSwitcherViewModel(RoleSwitcherInjector component) {
        return new RoleSwitcherViewModel(component);
    }

    @Override
    public RoleSwitcherViewModel get() {
        RoleSwitcherViewModel instance = provideRoleSwitcherViewModel(componentProvider.get());
        // These writes happen after the constructor has returned, so the RoleSwitcherViewModel
        // constructor cannot count on this factory having set these five values yet.
        RoleSwitcherViewModelInjector.injectRequestExecutor(instance, requestExecutorProvider.get());
        RoleSwitcherViewModelInjector.injectEventBus(instance, eventBusProvider.get());
        RoleSwitcherViewModelInjector.injectStringProvider(instance, stringProviderProvider.get());
        RoleSwitcherViewModelInjector.injectRoleInteractor(instance, roleInteractorProvider.get());
        RoleSwitcherViewModelInjector.injectUserProfileService(instance, userProfileServiceProvider.get());
        return instance;
    }
}
