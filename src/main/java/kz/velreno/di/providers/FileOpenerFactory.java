package kz.velreno.di.providers;

import dagger.internal.Preconditions;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.fileopen.FileOpener;

/**
 * A static helper only, not a Factory. Callers supply both the AppModule and the ActivityProvider
 * themselves.
 */
public final class FileOpenerFactory {

    public static FileOpener provideFileOpener(AppModule instance, ActivityProvider activityProvider) {
        return Preconditions.checkNotNull(instance.provideFileOpener(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

}
