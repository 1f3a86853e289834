/*
 * Writes the two package-visible dependency fields of a CookieCleaner directly, without checks,
 * replacing any value already set.
 */
package kz.velreno.cookie;

import android.content.Context;

import kz.velreno.repository.LogoutObserver;

public final class CookieCleanerMembersInjector {
  public static void injectLogoutObserver(CookieCleaner instance, LogoutObserver logoutObserver) {
    instance.logoutObserver = logoutObserver;
  }

  public static void injectContext(CookieCleaner instance, Context context) {
    instance.context = context;
  }
}
