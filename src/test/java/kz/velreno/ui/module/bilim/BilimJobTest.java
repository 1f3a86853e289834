package kz.velreno.ui.module.bilim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.security.MessageDigest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import kz.velreno.App;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.navigation.BaseView;

/** J29: a client subscribes a pupil to a school's service, pays the subscription and sees the payment. */
@RunWith(AppTestRunner.class)
public class BilimJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** Taps the first shown view of the type (a picker that shows no text until something is picked). */
    private static void click(AppDriver app, Class<? extends android.view.View> type) {
        android.view.View view = find(app.activity().getWindow().getDecorView(), type);
        if (view == null) throw new AssertionError("No " + type.getSimpleName() + "\n" + app.dump());
        view.performClick();
        app.idle();
    }

    /** Picks the item with the text in the shown dialog's list. */
    private static void pick(AppDriver app, String text) {
        android.widget.ListView list = (android.widget.ListView) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                app.idle();
                return;
            }
        }
        throw new AssertionError("No item " + text + "\n" + app.dump());
    }

    private static android.view.View find(android.view.View view, Class<? extends android.view.View> type) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void paysSchoolSubscription() throws Exception {
        Store.User user = server.store().addClient("77011234567", "Secret123", "Асель", "Нурланова");
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal("50000.00");
        AppDriver home = AppDriver.launch();
        AppDriver.signIn("77011234567", "Secret123");
        setPin("1234");

        // The services tab opens the providers' list.
        AppDriver app = AppDriver.open(BilimNavigationKt.getBilimActivityIntent((BaseView) home.activity(), null));
        app.tap("Школа-гимназия");
        click(app, kz.velreno.ui.widget.form.field.Select.class);
        pick(app, "Горячее питание");
        app.type(0, "150315500123");
        app.type(1, "Нурланов Алихан Асетович");
        app.tap("Continue");
        // The provider bills the new subscription at once: the bill waits in its history.
        app.tap("Горячее питание");
        app.tap("Не оплачен");
        app.tap("Оплатить");
        for (String digit : "1234".split("")) tapKey(app, digit);
        assertEquals(new BigDecimal("38000.00"), account.main);
        app.tap("Close");
        // Back in the subscription's history: the bill is paid.
        assertNotNull(app.findText("Оплачено"));
        assertNull(app.findText("Не оплачен"));
        System.out.println(app.dump());
    }
    /** The PIN the user set after logging in, kept as the app keeps it. */
    private static void setPin(String pin) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(pin.getBytes());
        ((App) RuntimeEnvironment.getApplication()).getComponent().getPinPrefs().setPinCode(new String(hash));
    }

    /** Taps the PIN key showing the digit. */
    private static void tapKey(AppDriver app, String digit) {
        View key = findExact(app.activity().getWindow().getDecorView(), digit);
        if (key == null) throw new AssertionError("No key " + digit + "\n" + app.dump());
        while (!key.isClickable()) key = (View) key.getParent();
        key.performClick();
        app.idle();
    }

    private static View findExact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findExact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
