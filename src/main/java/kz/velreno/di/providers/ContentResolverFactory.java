/*
 * Supplies the ContentResolver returned by AppModule.provideContentResolver. The module method
 * takes no inputs, so the factory holds only the module and get delegates to the static provide.
 */
package kz.velreno.di.providers;

import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver provide(AppModule instance) {
    // A null resolver from the module triggers NullPointerException.
    return Preconditions.checkNotNull(instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContentResolver get() {
    return provide(module);
  }
}
