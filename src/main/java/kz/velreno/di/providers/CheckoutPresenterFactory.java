package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.di.component.AppInjector;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.pincode.input.PinCodeInput;

/**
 * Supplies PinCodeInput from ActivityModule.providePinCodeInput, which needs an AppInjector, a
 * SystemUiController and a HapticFeedback.
 */
public final class CheckoutPresenterFactory implements Factory<PinCodeInput> {
  private final ActivityModule module;

  private final Provider<AppInjector> dataSourceProvider;

  private final Provider<SystemUiController> storageProvider;

  private final Provider<HapticFeedback> settingsProvider;

  public CheckoutPresenterFactory(ActivityModule module,
      Provider<AppInjector> dataSourceProvider, Provider<SystemUiController> storageProvider,
      Provider<HapticFeedback> settingsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CheckoutPresenterFactory create(ActivityModule module,
      Provider<AppInjector> dataSourceProvider, Provider<SystemUiController> storageProvider,
      Provider<HapticFeedback> settingsProvider) {
    return new CheckoutPresenterFactory(module, dataSourceProvider, storageProvider, settingsProvider);
  }

  public static PinCodeInput provide(ActivityModule instance, AppInjector component,
      SystemUiController helper, HapticFeedback vibrator) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePinCodeInput(component, helper, vibrator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PinCodeInput get() {
    // Providers are asked left to right. If one throws, the rest and the module call are skipped.
    return provide(module, dataSourceProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
