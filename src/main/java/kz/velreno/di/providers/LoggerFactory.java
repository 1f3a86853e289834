package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.di.component.AppInjector;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.qr.QrScanner;
import kz.velreno.systemui.SystemUiController;

/**
 * Supplies QrScanner from ActivityModule.provideSecurityManager, which takes four dependencies,
 * each read from its own Provider on every get call.
 */
public final class LoggerFactory implements Factory<QrScanner> {
  private final ActivityModule module;

  private final Provider<AppInjector> dataSourceProvider;

  private final Provider<PermissionChecker> identityProvider;

  private final Provider<SystemUiController> storageProvider;

  private final Provider<HapticFeedback> settingsProvider;

  public LoggerFactory(ActivityModule module, Provider<AppInjector> dataSourceProvider,
      Provider<PermissionChecker> identityProvider, Provider<SystemUiController> storageProvider,
      Provider<HapticFeedback> settingsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.identityProvider = identityProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LoggerFactory create(ActivityModule module, Provider<AppInjector> dataSourceProvider,
      Provider<PermissionChecker> identityProvider, Provider<SystemUiController> storageProvider, Provider<HapticFeedback> settingsProvider) {
    return new LoggerFactory(module, dataSourceProvider, identityProvider, storageProvider, settingsProvider);
  }

  /**
   * Parameter order must match the module method. The four types differ, so a swap fails to
   * compile.
   */
  public static QrScanner provide(ActivityModule instance, AppInjector component,
      PermissionChecker profile, SystemUiController session, HapticFeedback preferences) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSecurityManager(component, profile, session, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QrScanner get() {
    // Providers are asked left to right. A throw from one skips the rest and the module call.
    return provide(module, dataSourceProvider.get(), identityProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
