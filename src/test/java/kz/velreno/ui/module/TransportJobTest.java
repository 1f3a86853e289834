package kz.velreno.ui.module;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BusEndpoints;
import kz.velreno.backend.ParkingEndpoints;
import kz.velreno.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The transport part's jobs, each driven as its user does against the backend stand-in: fuel at a gas station (J23),
 * bus fares (J24), city parking (J25). Each starts from the app's start: the login, the Payments tab and the
 * service's tile.
 */
@RunWith(AppTestRunner.class)
public class TransportJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** A registered client with money on the account. */
    private static Store.Account client(String phone, String money) {
        Store store = server.store();
        Store.User user = store.addClient(phone, "Secret123", "Айгерим", "Сапарова");
        Store.Account account = store.accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal(money).setScale(2);
        return account;
    }

    @Test
    public void gasPayment() {
        Store.Account account = client("77011234567", "20000");
        AppDriver app = service("77011234567", "АЗС");
        app.tap("Списком").tap("Helios").tap("пр. Абая, 150");
        app.tapExactly("Да");   // no location fix: the user confirms being at the station
        app.tap("Колонка 1").tap("АИ-92").type(0, "2150").tap("Оплатить");

        assertNotNull(app.dump(), app.findText("2150 ₸"));
        assertEquals(new BigDecimal("17850.00"), account.main);
        assertEquals(new BigDecimal("43.00"), account.bonus);   // the station's 2 % back as bonuses
    }

    @Test
    public void gasPumpWithoutFuelIsRefused() {
        client("77015550011", "20000");
        AppDriver app = service("77015550011", "АЗС");
        app.tap("Списком").tap("Helios").tap("пр. Абая, 150");
        app.tapExactly("Да");
        app.tap("Колонка 3");   // a pump with no pistols: the user is told, and stays to pick another

        assertNotNull(app.dump(), app.findText("Колонка сейчас не работает"));
        assertNull(app.findText("АИ-92"));
    }

    @Test
    public void busFare() {
        Store.Account account = client("77017654321", "5000");
        AppDriver app = service("77017654321", "Автобус");
        app.type(0, "30001");   // the code written in the bus
        touch(app, AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.buttons.MorphingButton.class));   // one adult ticket
        app.tap("Оплатить");

        assertNotNull(app.dump(), app.findText("Взрослый"));
        assertNotNull(app.findText("80 ₸"));
        assertEquals(new BigDecimal("4920.00"), account.main);
        assertEquals(1, server.area(BusEndpoints.class).tickets.size());
    }

    @Test
    public void parking() {
        Store.Account account = client("77019998877", "3000");
        AppDriver app = service("77019998877", "Парковка");
        app.tap("Транспорт");
        menu(app, kz.velreno.R.id.add);
        app.tap("Легковой").type(0, "123ABC02").tap("Добавить транспорт");
        app.tap("Зоны").tap("1101").tap("Оплатить");   // the shortest stay in a street zone: 15 minutes
        assertEquals(new BigDecimal("2950.00"), account.main);

        app.tapExactly("Close");
        rate(app);
        assertNotNull(app.dump(), app.findText("Осталось"));   // the countdown of the current parking

        app.tap("Продлить").tap("Продлить до");   // 15 minutes more
        assertNotNull(app.dump(), app.findText("Парковка продлена"));
        assertEquals(new BigDecimal("2900.00"), account.main);
        ParkingEndpoints.Session session = server.area(ParkingEndpoints.class).sessions.values().iterator().next();
        assertEquals("123ABC02", session.plate);
        assertEquals(Duration.ofMinutes(30), Duration.between(session.start, session.end));
    }

    /** Logs in as the user does and taps the service's tile on the Payments tab, scrolling the tiles to it. */
    private static AppDriver service(String phone, String title) {
        AppDriver app = AppDriver.loginAs(phone, "Secret123").tap("Payments");
        androidx.recyclerview.widget.RecyclerView tiles =
                AppDriver.find(app.activity().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; app.findText(title) == null && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            app.idle();
        }
        return allow(app.tapExactly(title));
    }

    /** The user allows what the app's permission prompt asks (the services tab asks for the location first). */
    private static AppDriver allow(AppDriver app) {
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(app.activity());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        if (asked == null) return app;
        activity.grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        app.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return app.idle();
    }

    /** Answers the app's survey that follows a payment: five stars, sent, thanked. */
    private static void rate(AppDriver app) {
        for (int i = 0; i < 5 && app.findText("How do you like") == null; i++) app.idle();
        ShadowDialog.getLatestDialog().findViewById(kz.velreno.R.id.rating_5).performClick();
        app.tapExactly("Отправить");
        app.tapExactly("OK");
    }

    /** Picks the item of the shown toolbar's menu, as a tap on it (or in its overflow) does. */
    private static void menu(AppDriver app, int itemId) {
        androidx.appcompat.widget.Toolbar toolbar =
                AppDriver.find(app.activity().getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        app.idle();
    }

    /** A finger's press and release in the middle of the view (the app's drawn buttons read touches). */
    private static void touch(AppDriver app, View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
    }
}
