package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.presentation.dialog.panel.CryptoHelper;

/**
 * Supplies a CryptoHelper from ActivityModule.provideCryptoHelper, taking a
 * SystemUiController from its provider on each get(). Nothing is kept here, so every get() call
 * reaches the module again.
 */
public final class CryptoHelperFactory implements Factory<CryptoHelper> {
  private final ActivityModule module;

  private final Provider<SystemUiController> systemUiControllerProvider;

  public CryptoHelperFactory(ActivityModule module,
      Provider<SystemUiController> systemUiControllerProvider) {
    this.module = module;
    this.systemUiControllerProvider = systemUiControllerProvider;
  }

  /**
   * Throws NullPointerException with the fixed message if provideCryptoHelper returns null.
   */
  public static CryptoHelper provideCryptoHelper(ActivityModule instance,
      SystemUiController systemUiController) {
    return Preconditions.checkNotNull(instance.provideCryptoHelper(systemUiController), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryptoHelperFactory create(ActivityModule module,
      Provider<SystemUiController> systemUiControllerProvider) {
    return new CryptoHelperFactory(module, systemUiControllerProvider);
  }

  @Override
  public CryptoHelper get() {
    return provideCryptoHelper(module, systemUiControllerProvider.get());
  }
}
