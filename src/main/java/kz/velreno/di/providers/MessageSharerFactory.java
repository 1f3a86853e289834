/*
 * Supplies MessageSharer from ActivityModule.provideMessageSharer with no inputs. It comes from
 * the same module as BillActions and DeepLinkHandler.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.sharing.MessageSharer;

public final class MessageSharerFactory implements Factory<MessageSharer> {
    private final ActivityModule module;

    public MessageSharerFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Takes no providers; a null result from provideMessageSharer throws NullPointerException.
     */
    public static MessageSharer provideMessageSharer(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideMessageSharer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MessageSharerFactory create(ActivityModule module) {
        return new MessageSharerFactory(module);
    }

    @Override
    public MessageSharer get() {
        // Calls the module on each get(); no instance is kept here.
        return provideMessageSharer(this.module);
    }
}
