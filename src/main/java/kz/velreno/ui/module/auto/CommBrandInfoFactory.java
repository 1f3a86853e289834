/*
 * Provides the CommBrandInfo held by a CommBrandHolder. get() delegates to the static
 * provideCommBrandInfo, which reads the holder on each call and throws NullPointerException with
 * the given message if getCommBrandInfo returns null.
 */
package kz.velreno.ui.module.auto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.data.entity.erc.CommBrandInfo;

public final class CommBrandInfoFactory implements Factory<CommBrandInfo> {
  private final CommBrandHolder module;

  public CommBrandInfoFactory(CommBrandHolder module) {
    this.module = module;
  }

  @Override
  public CommBrandInfo get() {
    return provideCommBrandInfo(module);
  }

  public static CommBrandInfoFactory create(CommBrandHolder module) {
    return new CommBrandInfoFactory(module);
  }

  public static CommBrandInfo provideCommBrandInfo(CommBrandHolder instance) {
    return Preconditions.checkNotNull(instance.getCommBrandInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
