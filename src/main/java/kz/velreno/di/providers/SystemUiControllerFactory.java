/*
 * Returns the SystemUiController that ActivityModule.provideSystemUi creates, calling it on every
 * get() and rejecting a null result with a NullPointerException.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.systemui.SystemUiController;

public final class SystemUiControllerFactory implements Factory<SystemUiController> {
  private final ActivityModule module;

  public SystemUiControllerFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }

  public static SystemUiControllerFactory create(ActivityModule activityModule) {
    return new SystemUiControllerFactory(activityModule);
  }

  public static SystemUiController provideSystemUiController(ActivityModule activityModule) {
    // The module method is named provideSystemUi rather than provideSystemUiController, so
    // renaming either side requires keeping this call in step.
    SystemUiController provideSystemUi = activityModule.provideSystemUi();
    Preconditions.checkNotNull(provideSystemUi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSystemUi;
  }

  @Override
  public SystemUiController get() {
    return provideSystemUiController(module);
  }
}
