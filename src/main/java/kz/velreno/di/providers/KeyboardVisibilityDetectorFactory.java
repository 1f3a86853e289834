/*
 * Exposes ActivityModule's keyboard visibility detector as a Factory: get forwards to the static
 * provide, which asks the module again on every call and checks the result for null.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

/**
 * Supplies the KeyboardVisibilityDetector returned by ActivityModule.provideKeyboardVisibilityDetector.
 */
public final class KeyboardVisibilityDetectorFactory implements Factory<KeyboardVisibilityDetector> {
  /**
   * One module instance is held for the factory's lifetime and reused by every get.
   */
  private final ActivityModule module;

  public KeyboardVisibilityDetectorFactory(ActivityModule module) {
    this.module = module;
  }

  public static KeyboardVisibilityDetectorFactory create(ActivityModule module) {
    return new KeyboardVisibilityDetectorFactory(module);
  }

  public static KeyboardVisibilityDetector provide(ActivityModule instance) {
    // A null result throws NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideKeyboardVisibilityDetector(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KeyboardVisibilityDetector get() {
    // Nothing is cached here, so reuse of one detector depends on the module or on scoping outside
    // this factory.
    return provide(module);
  }
}
