/*
 * Obtains a BrightnessController from ActivityModule for each get(), with no other dependencies,
 * and turns a null from the module into a NullPointerException.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.brightness.BrightnessController;

/**
 * Supplies a BrightnessController by calling ActivityModule.provideBrightnessController on every
 * get(). Nothing is cached here.
 */
public final class BrightnessControllerFactory implements Factory<BrightnessController> {
  private final ActivityModule module;

  public BrightnessControllerFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }

  /**
   * Equivalent to calling the constructor directly; it exists as a static entry point alongside
   * provideBrightnessController.
   */
  public static BrightnessControllerFactory create(ActivityModule activityModule) {
    return new BrightnessControllerFactory(activityModule);
  }

  public static BrightnessController provideBrightnessController(ActivityModule activityModule) {
    BrightnessController provideBrightnessController =
        activityModule.provideBrightnessController();
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers never see a null controller.
    Preconditions.checkNotNull(provideBrightnessController,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideBrightnessController;
  }

  @Override
  public BrightnessController get() {
    return provideBrightnessController(module);
  }
}
