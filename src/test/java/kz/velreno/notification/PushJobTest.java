/*
 * Drives a push message through the app's messaging service and checks both the notification it
 * posts and the deep-link screen that its tap opens. The first test sends a notification from the
 * server, posts it as a push, and finds it in the tray under the notification's id. It then opens
 * the deep-link screen with the tray entry's intent and expects the main screen with a profile
 * link. Last, it runs the mark-as-read service and waits for the server to record the read. The
 * second test checks that a promo link naming no app page opens the web-view screen.
 */
package kz.velreno.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import kz.velreno.App;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.NotificationEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.data.fcm.FcmService;
import kz.velreno.ui.common.customwebview.CustomWebViewActivity;
import kz.velreno.ui.common.deeplink.DeepLinkActivity;
import kz.velreno.ui.common.deeplink.MarkNotificationAsReadService;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.base.util.DeepLinkKt;

/**
 * A push message about a notification reaches the app through its messaging service and shows in the
 * system tray; tapping it opens the app where the notification points, and the notification is marked read.
 */
@RunWith(AppTestRunner.class)
public class PushJobTest {

    /**
     * Phone of the first test's client; the second test adds its client under another phone.
     */
    private static final String PHONE = "77011234567";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void pushShowsTheNotificationAndItsTapMarksItRead() throws Exception {
        Store.User user = server.store().addClient(PHONE, "Qwerty12", "Aigerim", "Bekova");
        AppDriver.signIn(PHONE, "Qwerty12");
        App app = (App) RuntimeEnvironment.getApplication();
        // blockingGet waits for roles and profile to load, so the push and deep link are handled
        // after both are in place.
        app.getComponent().getUserProfileService().fetchRoles(true, true).blockingGet();
        app.getComponent().getUserProfileService().fetchUser().blockingGet();

        NotificationEndpoints inbox = server.area(NotificationEndpoints.class);
        // The notification is stored for the user's first role with a PROFILE target; pushData
        // gives the string map a push would carry.
        NotificationEndpoints.Notification sent = inbox.send(user.roles.get(0), "PROFILE", "Bonus", "500 bonuses are yours");
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (Map.Entry<String, String> e : NotificationEndpoints.pushData(sent).entrySet()) push.putExtra(e.getKey(), e.getValue());
        // The push intent is delivered to the messaging service as one started command.
        Robolectric.buildService(FcmService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tray entry is looked up by the server notification's id, so the app must post it
        // under that id.
        Notification shown = Shadows.shadowOf(manager).getNotification(sent.id);
        assertNotNull(shown);
        assertEquals("Bonus", Shadows.shadowOf(shown).getContentTitle().toString());

        // The tap opens the deep-link screen, which marks the notification read and sends the user where it points.
        DeepLinkActivity tapped = Robolectric.buildActivity(DeepLinkActivity.class,
                Shadows.shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // The tray entry's saved intent is what tapping would start. The main looper is then idled
        // in 100 ms steps, at most 60 times, until the screen starts another activity.
        Intent main = null;
        for (int i = 0; i < 60 && main == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            main = Shadows.shadowOf(tapped).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The PROFILE target sent above arrives as the deep link type "profile".
        assertEquals("profile", DeepLinkKt.getDeepLink(main).getType());

        // Started services are drained until the mark-as-read one shows up; intents without a
        // component are skipped.
        Intent markRead = Shadows.shadowOf(app).getNextStartedService();
        while (markRead != null && (markRead.getComponent() == null
                || !MarkNotificationAsReadService.class.getName().equals(markRead.getComponent().getClassName()))) {
            markRead = Shadows.shadowOf(app).getNextStartedService();
        }
        assertNotNull(markRead);
        Robolectric.buildService(MarkNotificationAsReadService.class, markRead).create().startCommand(0, 1);
        // The read is recorded asynchronously, so readAt is polled every 20 ms, for up to about
        // two seconds.
        for (int i = 0; i < 100 && sent.readAt == null; i++) Thread.sleep(20);
        assertNotNull(sent.readAt);
    }

    @Test
    public void promoLinkWithoutItsPageOpensThePromo() {
        server.store().addClient("77017776655", "Qwerty12", "Aigerim", "Bekova");
        AppDriver.signIn("77017776655", "Qwerty12");
        App app = (App) RuntimeEnvironment.getApplication();
        app.getComponent().getUserProfileService().fetchRoles(true, true).blockingGet();
        app.getComponent().getUserProfileService().fetchUser().blockingGet();

        // A promo link that names no page of the app (no "link" parameter) opens the promo page.
        DeepLinkActivity tapped = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://velreno.kz/promo?campaign=spring"))).setup().get();
        Intent promo = null;
        for (int i = 0; i < 60 && promo == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each round drains every activity the screen started, keeping the first one aimed at
            // the web-view screen.
            for (Intent next = Shadows.shadowOf(tapped).getNextStartedActivity(); next != null && promo == null;
                    next = Shadows.shadowOf(tapped).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && CustomWebViewActivity.class.getName().equals(next.getComponent().getClassName())) promo = next;
            }
        }
        assertNotNull(promo);
    }
}
