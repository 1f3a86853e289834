// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): the real library asks the Google
// Play services app to resolve a link, and there is none here, so its task always fails. Only the members the app
// calls, written from its callers: a long Dynamic Link (its deep link in the "link" parameter) gives that deep link;
// any other intent holds no Dynamic Link and gives null, as the service answers. Short links need Firebase's server.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The Dynamic Link that opened the app with this intent, or null when the intent holds none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
