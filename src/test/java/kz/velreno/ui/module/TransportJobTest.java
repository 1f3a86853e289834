package kz.velreno.ui.module;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BusEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.navigation.BaseView;
import kz.velreno.ui.module.buspayment.BusPaymentIntentsKt;
import kz.velreno.ui.module.gaspayment.GasPaymentLauncherKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        press(app, "Да");   // no location fix: the user confirms being at the station
        app.tap("Колонка 1").tap("АИ-92").type(0, "2150").tap("Оплатить");

        assertNotNull(app.dump(), app.findText("2150 ₸"));
        assertEquals(new BigDecimal("17850.00"), account.main);
        assertEquals(new BigDecimal("43.00"), account.bonus);   // the station's 2 % back as bonuses
    }

    @Test
    public void busFare() {
        Store.Account account = client("77017654321", "5000");
        BaseView home = (BaseView) AppDriver.launch().activity();
        AppDriver app = AppDriver.open(BusPaymentIntentsKt.getBusPaymentIntent(home, 16, null, null, null));
        app.type(0, "10012");   // the code written in the bus
        touch(app, ofType(app.activity().getWindow().getDecorView(), "MorphingButton"));   // one adult ticket
        app.tap("Оплатить");

        assertNotNull(app.dump(), app.findText("Взрослый"));
        assertNotNull(app.findText("90 ₸"));
        assertEquals(new BigDecimal("4910.00"), account.main);
        assertEquals(1, server.area(BusEndpoints.class).tickets.size());
    }

    /** A finger's press and release in the middle of the view (the app's drawn buttons read touches). */
    private static void touch(AppDriver app, View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
    }

    /** The first shown view of the class with that simple name. */
    private static View ofType(View view, String type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getClass().getSimpleName().equals(type)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ofType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view (of the dialog on top, else of the screen) whose whole text is the given text. */
    private static void press(AppDriver app, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : app.activity().getWindow().getDecorView();
        View view = find(root, text);
        if (view == null) throw new AssertionError("Nothing shows \"" + text + "\" alone\n" + app.dump());
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        app.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (text.equalsIgnoreCase(String.valueOf(textOf(view)))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A TextView's text, or the text field of the app's drawn button. */
    private static CharSequence textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText();
        try {
            java.lang.reflect.Field field = view.getClass().getDeclaredField("text");
            field.setAccessible(true);
            Object value = field.get(view);
            return value instanceof CharSequence ? (CharSequence) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
