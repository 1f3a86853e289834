package kz.velreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.provider.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import kz.velreno.backend.BackendServer;
import kz.velreno.backend.ChatServer;
import kz.velreno.backend.Json;
import kz.velreno.backend.Store;
import kz.velreno.chat.ChatJobTest;
import kz.velreno.ui.module.services.GridRowLayout;

/**
 * The phone's state as the app follows it. The network going away and coming back (the system's connectivity
 * broadcast, which the receiver that App registers turns into the app's network events): the chat waits for the
 * network and connects again. The location setting: the branch search's "near me" sends the user to the system's
 * location settings while location is off, and searches near them once it is on.
 */
@RunWith(AppTestRunner.class)
public class DeviceStateJobTest {

    private static final String WAITING_NETWORK = "Ожидание сети…";

    private static BackendServer server;
    private static ChatServer chat;

    @BeforeClass
    public static void start() {
        server = BackendServer.start();
        chat = ChatServer.start();
        // The client's services list the partner catalog (cashback, service 100), whose categories hold "near me".
        server.store().config.clientServices.add(0, Json.obj("serviceId", 100, "extraId", null, "title", "Кэшбэк",
                "description", null, "promo", null));
    }

    @AfterClass
    public static void stop() {
        chat.close();
        server.close();
    }

    @Test
    public void theChatWaitsForTheNetworkAndConnectsWhenItIsBack() {
        Store.User user = server.store().addClient("77011112233", "Secret123", "Анна", "Иванова");
        user.roles.get(0).permissions.put("VIEW_CHAT", true);
        Robolectric.setupContentProvider(ChatJobTest.PhoneBook.class, ContactsContract.AUTHORITY);
        Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);

        AppDriver app = AppDriver.loginAs("77011112233", "Secret123");
        app.tap("Chat");
        assertTrue("The chat doesn't connect\n" + app.dump(), connected(app));

        // The phone loses its network: the system tells the apps that connectivity changed.
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 5 && app.findText(WAITING_NETWORK) == null; i++) app.idle();
        assertNotNull("The chat doesn't wait for the network\n" + app.dump(), app.findText(WAITING_NETWORK));

        // The network is back: the chat connects again.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("The chat doesn't connect again\n" + app.dump(), connected(app));
        assertNull(app.findText(WAITING_NETWORK));
    }

    @Test
    public void nearMeAsksForTheLocationSettingWhileLocationIsOff() {
        server.store().addClient("77012223344", "Secret123", "Дана", "Ким").cityId = 1;
        Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        AppDriver app = AppDriver.loginAs("77012223344", "Secret123").tap("Payments").tap("Кэшбэк");
        // Location is off on the phone (the search screen's own view of the system service).
        LocationManager location = (LocationManager) app.activity().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setLocationEnabled(false);
        app.tap("Рядом со мной");
        assertNotNull(app.dump(), app.findText("Включите определение местоположения в настройках"));
        app.tapExactly("Настройки");
        Intent settings = app.startedOutside().get(app.startedOutside().size() - 1);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertNull(app.findText("Включите определение местоположения в настройках"));

        // The user turns location on in the settings and comes back: "near me" searches around them.
        Shadows.shadowOf(location).setLocationEnabled(true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app.tap("Рядом со мной");
        GridRowLayout categories = AppDriver.find(app.activity().getWindow().getDecorView(), GridRowLayout.class);
        assertTrue("The search near the user doesn't open\n" + app.dump(), categories == null || !categories.isShown());
        assertNotNull(app.dump(), app.findText("Рядом со мной"));
    }

    /** Waits while the chat connects: its bar shows "Подключение…" or the network wait, then nothing. */
    private static boolean connected(AppDriver app) {
        for (int i = 0; i < 10; i++) {
            app.idle();
            if (app.findText("Подключение") == null && app.findText(WAITING_NETWORK) == null) return true;
        }
        return false;
    }
}
