/*
 * Dagger factory that reads the GasPistolSelection from a PistolSelectionHolder on every get()
 * call. A null value from the holder causes a NullPointerException instead of being injected.
 */
package kz.velreno.ui.module.gaspayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.velreno.data.entity.gas.GasPistolSelection;

public final class GasPistolSelectionFactory implements Factory<GasPistolSelection> {
  private final PistolSelectionHolder module;

  public GasPistolSelectionFactory(PistolSelectionHolder module) {
    this.module = module;
  }

  @Override
  public GasPistolSelection get() {
    return provideSelection(module);
  }

  public static GasPistolSelectionFactory create(PistolSelectionHolder module) {
    return new GasPistolSelectionFactory(module);
  }

  /**
   * The static path lets callers get the selection without creating a factory instance.
   */
  public static GasPistolSelection provideSelection(PistolSelectionHolder instance) {
    return Preconditions
        .checkNotNull(instance.getGasPistolSelection(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
