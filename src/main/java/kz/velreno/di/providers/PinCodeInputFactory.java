/*
 * Builds a PinCodeInput by resolving an AppInjector, a SystemUiController and a HapticFeedback
 * from their providers and handing them to ActivityModule.providePinCodeInput. The constructor and
 * create only store references. Resolution happens in get, which delegates to the static provide
 * for the module call and the null check.
 */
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
public final class PinCodeInputFactory implements Factory<PinCodeInput> {
  private final ActivityModule module;

  private final Provider<AppInjector> appInjectorProvider;

  private final Provider<SystemUiController> systemUiControllerProvider;

  private final Provider<HapticFeedback> hapticFeedbackProvider;

  /**
   * Only records the module and providers; none of them is queried here.
   */
  public PinCodeInputFactory(ActivityModule module,
      Provider<AppInjector> appInjectorProvider, Provider<SystemUiController> systemUiControllerProvider,
      Provider<HapticFeedback> hapticFeedbackProvider) {
    this.module = module;
    this.appInjectorProvider = appInjectorProvider;
    this.systemUiControllerProvider = systemUiControllerProvider;
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  public static PinCodeInputFactory create(ActivityModule module,
      Provider<AppInjector> appInjectorProvider, Provider<SystemUiController> systemUiControllerProvider,
      Provider<HapticFeedback> hapticFeedbackProvider) {
    return new PinCodeInputFactory(module, appInjectorProvider, systemUiControllerProvider, hapticFeedbackProvider);
  }

  /**
   * Usable with already-resolved arguments; a null PinCodeInput from the module fails as
   * NullPointerException with the fixed message.
   */
  public static PinCodeInput provide(ActivityModule instance, AppInjector appInjector,
      SystemUiController systemUiController, HapticFeedback hapticFeedback) {
    return Preconditions.checkNotNull(instance.providePinCodeInput(appInjector, systemUiController, hapticFeedback), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PinCodeInput get() {
    // Arguments resolve left to right, appInjector first, so a throwing provider prevents the
    // later lookups and the module call. Each get repeats all three lookups.
    return provide(module, appInjectorProvider.get(), systemUiControllerProvider.get(), hapticFeedbackProvider.get());
  }
}
