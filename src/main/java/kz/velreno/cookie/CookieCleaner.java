/*
 * Clears all WebView cookies, either at once or by handing the clearing to a logout observer as a
 * callback. Both methods rely on the context and logout observer fields, which are set from
 * outside after construction.
 */
package kz.velreno.cookie;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import kz.velreno.di.component.AppInjector;
import kz.velreno.repository.LogoutObserver;

public class CookieCleaner {
    LogoutObserver logoutObserver;
    Context context;
    /**
     * Fields are filled by component.inject; until then context and logoutObserver are null.
     */
    public CookieCleaner(AppInjector component) {
        component.injectActivity(this);
    }

    public void clearCookies() {
        // On API 22 and above the store is emptied with no completion callback and then flushed to
        // storage; only the older branch uses the injected context.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // Older WebView needs CookieSyncManager to persist the removal
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public void clearCookiesAsync() {
        // Registers clearCookies as a callback only; when it runs is up to the observer.
        logoutObserver.observeLogout(this::clearCookies);
    }
}
