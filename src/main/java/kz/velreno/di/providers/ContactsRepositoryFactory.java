/*
 * Builds the contacts repository by delegating to AppModule. get() resolves five collaborators
 * from their providers in a fixed order (activity provider, content resolver, logout observer,
 * permission checker, user profile service) and passes them, with the module, to the static
 * provideContactsRepository. No instance is retained, so each get() repeats all five lookups and
 * one module call.
 */
package kz.velreno.di.providers;

import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.UserProfileService;

/**
 * Supplies ContactsRepository through AppModule.provideContactsRepository, built from an ActivityProvider,
 * the ContentResolver, a LogoutObserver, a PermissionChecker and a UserProfileService.
 */
public final class ContactsRepositoryFactory implements Factory<ContactsRepository> {
  /**
   * The module's provideContactsRepository does the actual construction; the same module serves
   * every get() call.
   */
  private final AppModule module;

  /**
   * Each of the five providers is asked once per get(). A failure in any one of them ends the call
   * before the module is reached.
   */
  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public ContactsRepositoryFactory(AppModule module,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LogoutObserver> logoutObserverProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.module = module;
    this.activityProviderProvider = activityProviderProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.logoutObserverProvider = logoutObserverProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  /**
   * Same as calling the constructor, with the providers in the same positional order.
   */
  public static ContactsRepositoryFactory create(AppModule module,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LogoutObserver> logoutObserverProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new ContactsRepositoryFactory(module, activityProviderProvider, contentResolverProvider, logoutObserverProvider, permissionCheckerProvider, userProfileServiceProvider);
  }

  /**
   * A null from provideContactsRepository throws NullPointerException with the fixed message instead of
   * returning.
   */
  public static ContactsRepository provideContactsRepository(AppModule instance,
      ActivityProvider activityProvider, ContentResolver contentResolver,
      LogoutObserver logoutObserver, PermissionChecker permissionChecker,
      UserProfileService userProfileService) {
    return Preconditions.checkNotNull(instance.provideContactsRepository(activityProvider, contentResolver, logoutObserver, permissionChecker, userProfileService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContactsRepository get() {
    // Java evaluates these arguments left to right, so the ActivityProvider is fetched first and
    // the UserProfileService last. If, say, the PermissionChecker provider throws, the
    // UserProfileService is never requested and provideContactsRepository is not invoked.
    return provideContactsRepository(module, activityProviderProvider.get(), contentResolverProvider.get(), logoutObserverProvider.get(), permissionCheckerProvider.get(), userProfileServiceProvider.get());
  }
}
