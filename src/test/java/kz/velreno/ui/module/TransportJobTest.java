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
import kz.velreno.navigation.BaseView;
import kz.velreno.ui.module.buspayment.BusPaymentIntentsKt;
import kz.velreno.ui.module.gaspayment.GasPaymentLauncherKt;
import kz.velreno.ui.module.parking.ParkingIntentsKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The transport part's jobs, each driven as its user does against the backend stand-in: fuel at a gas station (J23),
 * bus fares (J24), city parking (J25). Each starts where the app's own code opens the job (the services tab's
 * navigator makes these intents), on top of the signed-in app.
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

    /** A registered client with money on the account, signed in; the launched app stands as the caller. */
    private static Store.Account client(String phone, String money) {
        Store store = server.store();
        Store.User user = store.addClient(phone, "Secret123", "Айгерим", "Сапарова");
        Store.Account account = store.accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal(money).setScale(2);
        AppDriver.signIn(phone, "Secret123");
        return account;
    }

    @Test
    public void gasPayment() {
        Store.Account account = client("77011234567", "20000");
        BaseView home = (BaseView) AppDriver.launch().activity();
        AppDriver app = AppDriver.open(GasPaymentLauncherKt.getGasPaymentIntent(home, null));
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
        BaseView home = (BaseView) AppDriver.launch().activity();
        AppDriver app = AppDriver.open(GasPaymentLauncherKt.getGasPaymentIntent(home, null));
        app.tap("Списком").tap("Helios").tap("пр. Абая, 150");
        app.tapExactly("Да");
        app.tap("Колонка 3");   // a pump with no pistols: the user is told, and stays to pick another

        assertNotNull(app.dump(), app.findText("Колонка сейчас не работает"));
        assertNull(app.findText("АИ-92"));
    }

    @Test
    public void busFare() {
        Store.Account account = client("77017654321", "5000");
        BaseView home = (BaseView) AppDriver.launch().activity();
        AppDriver app = AppDriver.open(BusPaymentIntentsKt.getBusPaymentIntent(home, 16, null, null, null));
        app.type(0, "10012");   // the code written in the bus
        touch(app, AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.buttons.MorphingButton.class));   // one adult ticket
        app.tap("Оплатить");

        assertNotNull(app.dump(), app.findText("Взрослый"));
        assertNotNull(app.findText("90 ₸"));
        assertEquals(new BigDecimal("4910.00"), account.main);
        assertEquals(1, server.area(BusEndpoints.class).tickets.size());
    }

    @Test
    public void parking() {
        Store.Account account = client("77019998877", "3000");
        BaseView home = (BaseView) AppDriver.launch().activity();
        AppDriver app = AppDriver.open(ParkingIntentsKt.getParkingActivityIntent(home, false));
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
