/*
 * Static setters that write ImagePickerImpl's package-private injected fields directly, which
 * works only because both classes share a package.
 */
package kz.velreno.files;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.core.settings.StringProvider;

public final class ImagePickerInjector {

    public static void setKeyValueStore(
            ImagePickerImpl receiver, KeyValueStore keyValueStore) {

        receiver.keyValueStore = keyValueStore;
    }

    public static void setStringResolver(
            ImagePickerImpl receiver, StringProvider stringResolver) {

        receiver.stringResolver = stringResolver;
    }
}
