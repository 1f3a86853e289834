/*
 * Assembles a QrScanner from four dependencies plus the ActivityModule. The constructor and create
 * store the providers without using them. get resolves all four in argument order and passes them
 * to the static provide, which calls provideQrScanner and throws if it returns null. It uses the
 * same AppInjector, SystemUiController and HapticFeedback types as PinCodeInputFactory and adds a
 * PermissionChecker.
 */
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
 * Supplies QrScanner from ActivityModule.provideQrScanner, which takes four dependencies,
 * each read from its own Provider on every get call.
 */
public final class QrScannerFactory implements Factory<QrScanner> {
  private final ActivityModule module;

  private final Provider<AppInjector> appInjectorProvider;

  /**
   * Supplies the PermissionChecker, which is resolved and passed to the module right after the
   * AppInjector.
   */
  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<SystemUiController> systemUiControllerProvider;

  private final Provider<HapticFeedback> hapticFeedbackProvider;

  public QrScannerFactory(ActivityModule module, Provider<AppInjector> appInjectorProvider,
      Provider<PermissionChecker> permissionCheckerProvider, Provider<SystemUiController> systemUiControllerProvider,
      Provider<HapticFeedback> hapticFeedbackProvider) {
    this.module = module;
    this.appInjectorProvider = appInjectorProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.systemUiControllerProvider = systemUiControllerProvider;
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  public static QrScannerFactory create(ActivityModule module, Provider<AppInjector> appInjectorProvider,
      Provider<PermissionChecker> permissionCheckerProvider, Provider<SystemUiController> systemUiControllerProvider, Provider<HapticFeedback> hapticFeedbackProvider) {
    return new QrScannerFactory(module, appInjectorProvider, permissionCheckerProvider, systemUiControllerProvider, hapticFeedbackProvider);
  }

  /**
   * Callers holding the four objects can call this directly. checkNotNull returns a non-null
   * scanner unchanged and otherwise throws NullPointerException with the fixed message.
   */
  public static QrScanner provide(ActivityModule instance, AppInjector appInjector,
      PermissionChecker permissionChecker, SystemUiController systemUiController, HapticFeedback hapticFeedback) {
    return Preconditions.checkNotNull(instance.provideQrScanner(appInjector, permissionChecker, systemUiController, hapticFeedback), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QrScanner get() {
    // Every call queries all four providers again and invokes the module again; no QrScanner is
    // kept.
    return provide(module, appInjectorProvider.get(), permissionCheckerProvider.get(), systemUiControllerProvider.get(), hapticFeedbackProvider.get());
  }
}
