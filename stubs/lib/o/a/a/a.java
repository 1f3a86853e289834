// Stand-in for the device fingerprint library that AndroidFingerprintProvider calls as o.a.a.a.a(Context) (its real
// name is unknown and Maven serves nothing under it): a plain device id, written from that one caller.
package o.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class a {

    private static final String PREFS = "device_fingerprint";
    private static final String KEY_ID = "id";

    /**
     * A stable id of this device: the system's ANDROID_ID, or, where the system gives none, an id made once and kept
     * in the app's preferences.
     */
    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
