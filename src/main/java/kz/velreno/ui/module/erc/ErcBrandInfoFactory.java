/*
 * Dagger factory that takes the CommBrandInfo from a CommBrandInfoHolder each time get() is
 * called, rejecting null.
 */
package kz.velreno.ui.module.erc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.velreno.data.entity.erc.CommBrandInfo;

public final class ErcBrandInfoFactory implements Factory<CommBrandInfo> {
  private final CommBrandInfoHolder module;

  public ErcBrandInfoFactory(CommBrandInfoHolder module) {
    this.module = module;
  }

  @Override
  public CommBrandInfo get() {
    return provideBrandInfo(module);
  }

  public static ErcBrandInfoFactory create(CommBrandInfoHolder module) {
    return new ErcBrandInfoFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message when the holder returns null.
   */
  public static CommBrandInfo provideBrandInfo(CommBrandInfoHolder instance) {
    return Preconditions
        .checkNotNull(instance.getCommBrandInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
